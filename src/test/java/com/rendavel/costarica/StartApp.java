package com.rendavel.costarica;

import com.rendavel.model.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as it runs here: the stand-in server with the sample site, and MainActivity in
 * Robolectric, its host; prints what the home screen lists. Not part of the test run:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Site.start();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Home screen:");
		for (Home entry : home.homefeatures) {
			System.out.println("  " + entry.name);
		}
	}
}

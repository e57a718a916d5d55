package com.rendavel.costarica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.SiteServer;

import java.io.IOException;
import java.nio.file.Paths;

/**
 * Serves the sample site from the stand-in server once, points the app at it, and has AsyncTasks
 * do their background work at once; their results arrive when the main looper idles.
 */
final class Site {
	static void start() throws IOException {
		if (System.getProperty("costarica.site") == null) {
			String address = "http://localhost:" + SiteServer.start(0, Paths.get("stubs/site"),
					Paths.get("stubs/videos.txt")).getAddress().getPort();
			System.setProperty("costarica.site", address);
			System.setProperty("costarica.videos", address);
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static String page(String path) {
		return System.getProperty("costarica.site") + path;
	}

	/** Taps a row of the list and opens the screen that the tap starts, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, ListView list, int position) throws Exception {
		list.performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}

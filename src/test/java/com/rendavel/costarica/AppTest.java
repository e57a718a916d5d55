/*
 * Drives the app end to end under Robolectric against the local sample site. setUp starts the site
 * once and opens MainActivity; each test taps rows through Site.follow, which opens the screen the
 * tap started, then checks intents, extras and list contents. Lists hold extra rows around their
 * entries, so entry i sits at row i + 1.
 */
package com.rendavel.costarica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.rendavel.model.Fixture;
import com.rendavel.model.Home;
import com.rendavel.youtube.OpenYouTubePlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each job from the home screen on, against the stand-in server's sample site.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	MainActivity home;
	ListView homeList;

	@Before
	public void setUp() throws Exception {
		Site.start();
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		homeList = home.findViewById(R.id.listview);
	}

	@Test
	public void homeListsTheSectionsAndEachTapOpensItsScreen() throws Exception {
		String[] names = { "News", "Cup", "Videos", "First Division", "Premier Cup" };
		Class<?>[] screens = { NewsActivity.class, CopaTableActivity.class, VideoListActivity.class,
				SubActivity.class, SubActivity.class };
		// Only the competition menus get a "compe" extra; the other starts carry none, so
		// getStringExtra gives null.
		String[] competitions = { null, null, null, "premire", "cappremire" };
		// Five sections plus one extra row at each end.
		assertEquals(names.length + 2, homeList.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((Home) homeList.getItemAtPosition(i + 1)).name);
			homeList.performItemClick(null, i + 1, 0);
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(competitions[i], started.getStringExtra("compe"));
		}
	}

	@Test
	public void competitionMenuOpensFixturesResultsAndTable() throws Exception {
		// Row 4 is "First Division", whose pages live under /premire/.
		SubActivity menu = Site.follow(home, homeList, 4);
		ListView list = menu.findViewById(R.id.listview);
		// The table row passes no mode, so its expected "compe" is null.
		String[][] opened = { { "fixtures.html", "fixture" }, { "results.html", "result" },
				{ "table.html", null } };
		for (int i = 0; i < 3; i++) {
			list.performItemClick(null, i, 0);
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(i == 2 ? FixtureActivity.class.getName()
					: DivisionFixtureActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(Site.page("/premire/" + opened[i][0]), started.getStringExtra("divison"));
			assertEquals(opened[i][1], started.getStringExtra("compe"));
		}
	}

	@Test
	public void fixturesShowOneDateAtATime() throws Exception {
		SubActivity menu = Site.follow(home, homeList, 4);
		DivisionFixtureActivity fixtures = Site.follow(menu, menu.findViewById(R.id.listview), 0);
		assertPage(fixtures, "Sat 19 Dec", "Saprissa", "Alajuelense");
		// The first date has no earlier one, so Previous is hidden; Next on the last date leaves
		// the page as it was.
		assertFalse(menuItemVisible(fixtures, R.id.action_previous));
		shadowOf(fixtures).clickMenuItem(R.id.action_next);
		assertPage(fixtures, "Sun 20 Dec", "Limon");
		assertTrue(menuItemVisible(fixtures, R.id.action_previous));
		shadowOf(fixtures).clickMenuItem(R.id.action_next);
		assertPage(fixtures, "Sun 20 Dec", "Limon");
		shadowOf(fixtures).clickMenuItem(R.id.action_previous);
		assertPage(fixtures, "Sat 19 Dec", "Saprissa", "Alajuelense");
		assertFalse(menuItemVisible(fixtures, R.id.action_previous));
	}

	@Test
	public void tappingAPlayedResultPlaysItsFirstVideo() throws Exception {
		SubActivity menu = Site.follow(home, homeList, 4);
		DivisionFixtureActivity results = Site.follow(menu, menu.findViewById(R.id.listview), 1);
		assertPage(results, "Sun 13 Dec", "Saprissa", "Alajuelense");
		ListView list = results.findViewById(R.id.lsComposer);
		// Row 2, the second match, has no score in the sample page, so the tap must start nothing.
		list.performItemClick(null, 2, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("a match without a score searches nothing", shadowOf(results).getNextStartedActivity());
		// Row 1, the played Saprissa match, searches the video site and opens the first hit.
		OpenYouTubePlayerActivity player = Site.follow(results, list, 1);
		assertEquals("ytv://SaP21HeR", player.getIntent().getDataString());
		VideoView video = (VideoView) content(player);
		// The player builds its address from YoutubeRequester, which Site points at the same
		// server, so Site.page gives the expected URL.
		assertEquals(Site.page("/watch?v=SaP21HeR"), shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
	}

	@Test
	public void tableShowsOneRowATableLine() throws Exception {
		SubActivity menu = Site.follow(home, homeList, 5);
		FixtureActivity table = Site.follow(menu, menu.findViewById(R.id.listview), 2);
		ListView list = table.findViewById(R.id.st_tabe);
		// Two table lines plus the extra first row.
		assertEquals(3, list.getCount());
		Fixture first = (Fixture) list.getItemAtPosition(1);
		// Table lines fill Fixture's fields by order, not by name: groupname holds 1, time the
		// team Santos, and firstname, secondname and score the numbers 4, 5 and 10.
		assertEquals("1 Santos 4 5 10", first.groupname + " " + first.time + " " + first.firstname
				+ " " + first.secondname + " " + first.score);
	}

	@Test
	public void cupNewsAndVideoList() throws Exception {
		// Row 2 is the Cup, whose screen reads the cup page in fixture mode.
		assertPage(Site.follow(home, homeList, 2), "Tue 5 Jan", "Cartagines", "Herediano");
		WebView news = (WebView) content(Site.follow(home, homeList, 1));
		assertEquals(Site.page("/news.html"), shadowOf(news).getLastLoadedUrl());
		VideoListActivity videos = Site.follow(home, homeList, 3);
		ListView list = videos.findViewById(R.id.listview);
		// Two catalogue titles hold every word of the query; row 1 is the second of them.
		assertEquals(2, list.getCount());
		assertEquals("Limon 0 - 0 San Carlos | Primera Division", list.getItemAtPosition(1));
		list.performItemClick(null, 1, 0);
		assertEquals("ytv://LiM00sCa", shadowOf(videos).getNextStartedActivity().getDataString());
	}

	/**
	 * Checks the date heading and each match row's first team; one extra row comes ahead of the
	 * matches, so row i + 1 is match i.
	 */
	static void assertPage(Activity screen, String date, String... firstTeams) {
		ListView list = screen.findViewById(R.id.lsComposer);
		assertEquals(date, ((android.widget.TextView) screen.findViewById(R.id.datename)).getText());
		assertEquals(firstTeams.length + 1, list.getCount());
		for (int i = 0; i < firstTeams.length; i++) {
			assertEquals(firstTeams[i], ((Fixture) list.getItemAtPosition(i + 1)).firstname);
		}
	}

	/**
	 * Idles the main looper first so that work posted to it, such as a fetch's result, has run
	 * before the item is read.
	 */
	static boolean menuItemVisible(DivisionFixtureActivity screen, int item) {
		shadowOf(Looper.getMainLooper()).idle();
		return screen.optionsMenu.findItem(item).isVisible();
	}

	/**
	 * The content frame's first child is the view given to setContentView, such as NewsActivity's
	 * WebView.
	 */
	static Object content(Activity screen) {
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}
}

/*
 * Checks how the screens read pages, one hand-written fragment at a time. show and answer parse a
 * fragment into BaseElement.classList themselves, so the screen reads only that fragment.
 */
package com.rendavel.costarica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.elpis.libhtmlparser.HTMLParser;
import com.elpis.libhtmlparser.elements.BaseElement;
import com.rendavel.model.Fixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The rules that the fixtures, results and table screens read pages by.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * One match row in the shape the screens read: a row-gray div holding time, first team, score
	 * and second team.
	 */
	static final String MATCH = "<div class='row-gray'><div>19:00</div><div>A</div><div>1 - 0</div><div>B</div></div>";

	@Before
	public void setUp() throws Exception {
		Site.start();
	}

	/** Shows the content on a DivisionFixtureActivity in the mode, as if its page had held it. */
	static DivisionFixtureActivity show(String mode, String content) {
		// The site answers this address with 404, so the screen's own fetch adds nothing.
		DivisionFixtureActivity screen = Robolectric.buildActivity(DivisionFixtureActivity.class,
				new Intent().putExtra("divison", Site.page("/missing.html")).putExtra("compe", mode))
				.setup().get();
		BaseElement.clearGlobalFilters();
		// onNotifyResults reads classList rather than its argument, so null results are enough.
		HTMLParser.parse("<div class='content'>" + content + "</div>");
		screen.onNotifyResults(null);
		return screen;
	}

	static String header(String cssClass, String date) {
		return "<div class='" + cssClass + "'><div>" + date + "</div></div>";
	}

	@Test
	public void eachModeStartsADateGroupAtItsOwnHeader() {
		// Fixture mode starts groups at plain "row row-tall" headers and results mode at "row
		// row-tall bt0" ones; a header of the other kind ends no group, so Sat holds all three
		// matches.
		String page = header("row row-tall", "Sat") + MATCH + MATCH + header("row row-tall bt0", "Sun") + MATCH;
		DivisionFixtureActivity fixtures = show("fixture", page);
		assertEquals("[Sat]", fixtures.alldata.keySet().toString());
		assertEquals(3, fixtures.alldata.get("Sat").size());
		DivisionFixtureActivity results = show("result", page);
		assertEquals("[Sun]", results.alldata.keySet().toString());
		assertEquals(1, results.alldata.get("Sun").size());
	}

	@Test
	public void groupsWithoutADateOrMatchesAreLeftOut() {
		// The empty-dated group and Sat, which has no match before the next header, are both
		// dropped.
		DivisionFixtureActivity fixtures = show("fixture", header("row row-tall", "") + MATCH
				+ header("row row-tall", "Sat") + header("row row-tall", "Sun") + MATCH);
		assertEquals("[Sun]", fixtures.alldata.keySet().toString());
	}

	@Test
	public void scoresLoseQuestionMarksOrComeFromTheFirstChild() {
		ArrayList<Fixture> day = show("result", header("row row-tall bt0", "Sun")
				+ MATCH.replace("1 - 0", "2?-?1") + MATCH.replace("1 - 0", "<b> 3 - 0 </b>")).alldata.get("Sun");
		// "2?-?1" loses its question marks; the <b>-wrapped score is read from that child without
		// its outer spaces.
		assertEquals("2-1", day.get(0).score);
		assertEquals("3 - 0", day.get(1).score);
	}

	@Test
	public void aPageWithoutTheTableGivesAnEmptyList() {
		FixtureActivity table = Robolectric.buildActivity(FixtureActivity.class,
				new Intent().putExtra("divison", Site.page("/news.html"))).setup().get();
		// news.html holds no table, so no lines are read, yet the list still shows its one extra
		// row.
		assertEquals(0, table.fixtures.size());
		assertEquals(1, ((ListView) table.findViewById(R.id.st_tabe)).getCount());
	}

	@Test
	public void headerAndFooterRowsOpenNothing() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView homeList = home.findViewById(R.id.listview);
		// Position 0 and the last position are the extra rows.
		homeList.performItemClick(null, 0, 0);
		homeList.performItemClick(null, homeList.getCount() - 1, 0);
		assertNull(shadowOf(home).getNextStartedActivity());
		DivisionFixtureActivity results = show("result", header("row row-tall bt0", "Sun") + MATCH);
		((ListView) results.findViewById(R.id.lsComposer)).performItemClick(null, 0, 0);
		assertNull(shadowOf(results).getNextStartedActivity());
	}

	/** A search hit's video is its link's v parameter alone; a hit without one opens nothing. */
	@Test
	public void searchHitsPlayTheirVParameter() {
		// The parser decodes &amp;, so the first link's v is abc and list=x is dropped; the second
		// has no v at all.
		String[] hrefs = { "/watch?v=abc&amp;list=x", "/watch" };
		DivisionFixtureActivity results = show("result", header("row row-tall bt0", "Sun") + MATCH);
		for (String href : hrefs) {
			((ListView) results.findViewById(R.id.lsComposer)).performItemClick(null, 1, 0);
			// The tap started a search fetch; answer swaps in this link before its result is
			// delivered.
			answer(href);
			assertEquals(href.equals(hrefs[0]) ? "ytv://abc" : null, dataOfNextStarted(results));
		}
		VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class).create().get();
		answer(hrefs);
		ListView list = videos.findViewById(R.id.listview);
		// Only the link with a v parameter makes a row, so abc sits at position 0.
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("ytv://abc", dataOfNextStarted(videos));
	}

	/** Has the video site's answer, already read but not yet delivered, hold these links. */
	static void answer(String... hrefs) {
		// The pending task already parsed the site's real answer; clearing and reparsing replaces
		// what onNotifyResults reads once the looper idles.
		BaseElement.clearGlobalFilters();
		for (String href : hrefs) {
			HTMLParser.parse("<div class='yt-lockup-content'><a href='" + href + "'>A</a></div>");
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dataOfNextStarted(android.app.Activity screen) {
		Intent started = shadowOf(screen).getNextStartedActivity();
		// Null when nothing was started, as for a hit without a v parameter.
		return started == null ? null : started.getDataString();
	}
}

/*
 * Shows one competition's fixtures or results as pages grouped by date heading, one page at a
 * time, with next and previous menu actions. onCreate starts a FetchTblFix download for the URL in
 * the "divison" extra. onNotifyResults then walks the children of the first "content" element in
 * the shared BaseElement.classList index, groups match rows under the latest date row into
 * alldata, and shows the page at PageNumber. In result mode, tapping a played match after a fixed
 * cutoff day runs VideoSearch, which parses a search page and opens the first hit in
 * OpenYouTubePlayerActivity.
 */
package com.rendavel.costarica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elpis.libhtmlparser.HTMLParser;
import com.elpis.libhtmlparser.elements.AnchorElement;
import com.elpis.libhtmlparser.elements.BaseElement;
import com.elpis.libhtmlparser.elements.DivElement;
import com.rendavel.adapter.FixtureAdapter;
import com.rendavel.model.Fixture;
import com.rendavel.network.FetchTblFix;
import com.rendavel.network.NetworkManager;
import com.rendavel.network.NetworkNotify;
import com.rendavel.network.YoutubeRequester;
import com.rendavel.youtube.OpenYouTubePlayerActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.apache.http.client.ClientProtocolException;

public class DivisionFixtureActivity extends Activity implements
		NetworkNotify, AdapterView.OnItemClickListener {
	ListView lst, lsComposer;
	/**
	 * Static mode taken from the "compe" extra; "result" changes which date-row class is
	 * recognised and enables the video lookup on tap.
	 */
	static String activ = "fixture";
	/**
	 * Static, so all instances share it; while it is true, setRefreshActionButtonState hides the
	 * spinner even when asked to show it.
	 */
	static Boolean checkingprogress = false;
	/**
	 * Maps each date heading to its fixtures; insertion order is kept, so key index N is the Nth
	 * date group found on the page.
	 */
	LinkedHashMap<String, ArrayList<Fixture>> alldata;
	ArrayList<Fixture> fixtures;
	TextView dateheader;
	/**
	 * Index into alldata's keys of the page shown; at 0 the previous action is hidden.
	 */
	int PageNumber = 0;
	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copa_tbl_main);
		checkingprogress = false;
		dateheader = findViewById(R.id.datename);
		fixtures = new ArrayList<>();
		// getExtras() is dereferenced directly, so the starting Intent must carry both "divison"
		// and "compe".
		String url = getIntent().getExtras().getString("divison");
		activ = getIntent().getExtras().getString("compe");
		lst = findViewById(R.id.lsComposer);

		// Look up the AdView as a resource and load a request.
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = layoutInflater.inflate(R.layout.footer_layout, null);

		adView = view.findViewById(R.id.adMobsfooter);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The ad footer layout is added as a list header before any adapter is set, so list
		// position 0 is the ad and fixtures start at position 1.
		lst.addHeaderView(view);

		alldata = new LinkedHashMap<>();

		// Results come back through onNotifyResults.
		new FetchTblFix(this, url).execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	public Menu optionsMenu;

	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.next_previous_menu, menu);
		// This runs again on each invalidateOptionsMenu, so the previous item tracks the current
		// page.
		if (PageNumber == 0) {
			menu.findItem(R.id.action_previous).setVisible(false);
		} else
			menu.findItem(R.id.action_previous).setVisible(true);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Asks for the spinner on every menu preparation; it shows only while checkingprogress is
		// false, that is before results arrive or during a video search.
		setRefreshActionButtonState(true);
		return super.onPrepareOptionsMenu(menu);
	}

	public void setRefreshActionButtonState(boolean refreshing) {
		if (optionsMenu != null) {
			final MenuItem refreshItem = optionsMenu
					.findItem(R.id.airport_menuRefresh);
			if (refreshItem != null) {
				// Shows the progress view only when both conditions hold; otherwise the item is
				// removed from view entirely.
				if (refreshing && !checkingprogress) {
					refreshItem.setVisible(true);
					refreshItem
							.setActionView(R.layout.actionbar_indeterminate_progress);
				} else {
					refreshItem.setActionView(null);
					refreshItem.setVisible(false);

				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_next) {
			// With 3 date groups, next works only from pages 0 and 1, keeping PageNumber within 0
			// to 2.
			if (PageNumber < alldata.size() - 1) {
				setRefreshActionButtonState(true);
				PageNumber++;
				invalidateOptionsMenu();
				// Keys are copied to an array to index them by position in insertion order.
				final String myKey = (String) alldata.keySet().toArray()[PageNumber];
				dateheader.setText(myKey);
				final FixtureAdapter adapter = new FixtureAdapter(this,
						alldata.get(myKey), lst);
				lst.setAdapter(adapter);
			}
		} else if (item.getItemId() == R.id.action_previous) {
			if (PageNumber > 0) {
				setRefreshActionButtonState(true);
				PageNumber--;
				invalidateOptionsMenu();
				final String myKey = (String) alldata.keySet().toArray()[PageNumber];
				dateheader.setText(myKey);
				final FixtureAdapter adapter = new FixtureAdapter(this,
						alldata.get(myKey), lst);
				lst.setAdapter(adapter);
			}
		} else
			return super.onOptionsItemSelected(item);

		return true;
	}

	@Override
	public void onNotifyNetworkError() {

	}

	@Override
	public void onNotifyMobileDataOnly() {

	}

	@Override
	public void onNotifyDownloadComplete() {

	}

	@Override
	public void onNotifyDownloadStarted() {

	}

	/**
	 * Strings that do not parse as int are dropped; for example ["3", "x", "7"] gives [3, 7].
	 */
	private ArrayList<Integer> getIntegerArray(ArrayList<String> stringArray) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (String stringValue : stringArray) {
			try {
				result.add(Integer.parseInt(stringValue));
			} catch (NumberFormatException nfe) {
			}
		}
		return result;
	}

	public enum Months {
		Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec;
	}

	@Override
	public void onNotifyResults(Object[] results) {
		// Set before the spinner is cleared so later menu preparations keep it hidden.
		checkingprogress = true;
		setRefreshActionButtonState(false);
		// Rebuilt on each delivery; the results argument is not read, and the parsed page is taken
		// from BaseElement.classList.
		alldata = new LinkedHashMap<>();
		String Daterem = "";
		final Vector<BaseElement> DivTagsa = BaseElement.classList
				.get("content");
		try {
			if (DivTagsa != null) {
				// Only the first "content" element is scanned, child by child in document order.
				for (int i = 0; i < DivTagsa.get(0).childNode.size(); i++) {
					BaseElement baseElement = DivTagsa.get(0).childNode.get(i);
					if (baseElement.getAttribute("class") != null) {
						// A date row closes the current group: the collected fixtures are stored
						// under the previous date if both are non-empty, then a new list starts
						// under this row's first child text. Matches seen before any date row are
						// discarded here.
						if (baseElement.getAttribute("class").toString()
								.trim().equals("row row-tall")
								&& !activ.equals("result")) {
							if (!Daterem.equals("") && fixtures.size() > 0) {
								alldata.put(Daterem, fixtures);
							}
							fixtures = new ArrayList<>();
							Daterem = baseElement.childNode.get(0).innerHTML
									.toString().trim();
						} else if (baseElement.getAttribute("class")
								.toString().trim().equals("row row-tall bt0")
								&& activ.equals("result")) {
							if (!Daterem.equals("") && fixtures.size() > 0) {
								alldata.put(Daterem, fixtures);
							}
							fixtures = new ArrayList<>();
							Daterem = baseElement.childNode.get(0).innerHTML
									.toString().trim();
						} else if (baseElement.getAttribute("class")
								.toString().contains("row-gray")
								&& baseElement.childNode.size() > 3) {
							// A "row-gray" row with at least four children becomes one match in
							// the current date group.
							Fixture fix = new Fixture();
							// Cells are positional: 0 time, 1 first team, 2 score, 3 second team.
							// A row with fewer than four children is skipped.
							BaseElement row_DateChild = baseElement.childNode
									.get(0);
							BaseElement row_PlayChild = baseElement.childNode
									.get(1);
							BaseElement row_scr = baseElement.childNode.get(2);
							BaseElement row_PlayChildSecond = baseElement.childNode
									.get(3);
							// A cell that is not a DivElement leaves that field at its Fixture
							// default.
							if (row_PlayChild instanceof DivElement) {
								fix.firstname = row_PlayChild.innerHTML.toString();
							}
							if (row_PlayChildSecond instanceof DivElement) {
								fix.secondname = row_PlayChildSecond.innerHTML.toString();
							}
							if (row_DateChild instanceof DivElement) {
								fix.time = row_DateChild.innerHTML.toString();
							}
							if (row_scr instanceof DivElement) {
								String val = row_scr.innerHTML.toString();
								// A non-blank score loses its "?" characters, so " 2 ? 1 " becomes
								// "2  1"; a blank cell takes its first child's trimmed text
								// instead.
								if (!val.trim().equals(""))
									fix.score = val.replace("?", "").trim();
								else
									fix.score = row_scr.childNode.get(0).innerHTML
											.toString().trim();
							}
							fixtures.add(fix);
						}

					}

				}
				// Keep the fixtures of the last date group as well
				if (!Daterem.equals("") && fixtures.size() > 0) {
					alldata.put(Daterem, fixtures);
				}
			}

			// If no date group was built, this array lookup throws and the catch below absorbs it,
			// leaving the list as it was.
			final String myKey = (String) alldata.keySet().toArray()[PageNumber];
			dateheader.setText(myKey);
			final FixtureAdapter adapter = new FixtureAdapter(this,
					alldata.get(myKey), lst);
			lst.setAdapter(adapter);
			// Tap handling is attached only once data has been shown.
			lst.setOnItemClickListener(this);
		} catch (Exception e) {

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the ad header, so only fixture rows pass.
		if (position > 0) {
			Fixture fix = (Fixture) parent.getItemAtPosition(position);
			// Only matches in result mode whose score is not "-" are searched.
			if (!fix.score.equals("-") && activ.equals("result")) {
				Calendar thatDay = Calendar.getInstance();
				thatDay.set(Calendar.DAY_OF_MONTH, 1);
				thatDay.set(Calendar.MONTH, Calendar.SEPTEMBER);
				thatDay.set(Calendar.YEAR, 2015);
				Calendar today = Calendar.getInstance();

				long diff = thatDay.getTimeInMillis() - today.getTimeInMillis(); // result
																					// in
																					// millis

				long days = diff / (24 * 60 * 60 * 1000);
				// days is negative only once today is a full day past the cutoff, since integer
				// division truncates toward zero; 12 hours past gives -43,200,000 ms, hence 0, and
				// no search.
				if (days < 0) {
					// Trimmed names around the raw score, for example "Team A 2-1 Team B".
					String query = fix.firstname.trim() + " " + fix.score + " "
							+ fix.secondname.trim();
					// Clearing the flag and rebuilding the menu lets the spinner show during the
					// search.
					checkingprogress = false;
					invalidateOptionsMenu();
					new VideoSearch(this).execute(query);
				}
			}
		}

	}

	/**
	 * Searches off the main thread and opens the first hit, calling the enclosing activity's menu
	 * methods from its main-thread callbacks.
	 */
	private class VideoSearch extends AsyncTask<String, Void, BaseElement> {
		private Context context = null;

		public VideoSearch(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setRefreshActionButtonState(true);
		}

		@Override
		protected BaseElement doInBackground(String... params) {
			BaseElement searchPage = null;
			try {

				// Global parser state is reset before this parse, since onPostExecute reads the
				// shared classList rather than the returned element.
				BaseElement.clearGlobalFilters();
				// Spaces and hyphens become "+", so "A 2-1 B" is sent as "A+2+1+B"; on a network
				// error searchPage stays null.
				searchPage = HTMLParser.parse(NetworkManager.getHTML(
						"/results?search_query="
								+ params[0].replace(" ", "+").replace("-", "+"),
						YoutubeRequester.class));
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return searchPage;

		}

		@Override
		protected void onPostExecute(BaseElement result) {
			// Restores the hidden-spinner state that loading the results had set.
			checkingprogress = true;
			setRefreshActionButtonState(false);
			// Only the first hit's first child is used, and only when it is an anchor.
			Vector<BaseElement> hits = BaseElement.classList
					.get("yt-lockup-content");
			if (hits != null) {
				BaseElement link = hits.get(0).childNode.get(0);
				if (link instanceof AnchorElement) {
					// The link's v parameter is the video id. For example, "x?v=abc&t=1"
					// gives "abc"; a link without one opens nothing.
					String videoId = Uri.parse(
							link.getAttribute("href").toString())
							.getQueryParameter("v");
					if (videoId == null)
						return;
					Intent lVideoIntent = new Intent(null, Uri.parse("ytv://"
							+ videoId.trim()), DivisionFixtureActivity.this,
							OpenYouTubePlayerActivity.class);
					startActivity(lVideoIntent);
				}
			}
		}
	}

}

/*
 * Downloads one page with FetchTblFix for the URL in the "divison" extra and lists its match rows
 * through TableAdapter. When results arrive, onNotifyResults reads the first "ltable table"
 * element from the shared BaseElement.classList index, turns each qualifying row into a Fixture
 * numbered in order, and sets a new adapter. The loaded flag ties the menu's refresh spinner to
 * whether that has happened.
 */
package com.rendavel.costarica;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.elpis.libhtmlparser.elements.BaseElement;
import com.elpis.libhtmlparser.elements.DivElement;
import com.rendavel.adapter.TableAdapter;
import com.rendavel.model.Fixture;
import com.rendavel.model.Tables;
import com.rendavel.network.FetchTblFix;
import com.rendavel.network.NetworkNotify;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class FixtureActivity extends Activity implements NetworkNotify {
	ListView lst;
	public ArrayList<Fixture> fixtures;
	public ArrayList<Tables> tables;
	ArrayList<HashMap<String, ArrayList<Tables>>> all;
	String Url = "";
	public Menu optionsMenu;
	// Set once results arrive, so later menu preparations keep the spinner hidden.
	boolean loaded = false;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_st);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = layoutInflater.inflate(R.layout.footer_layout, null);

		adView = view.findViewById(R.id.adMobsfooter);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		lst = findViewById(R.id.st_tabe);
		// The ad header is added before the adapter is set and occupies list position 0.
		lst.addHeaderView(view);

		Url = getIntent().getExtras().getString("divison");

		fixtures = new ArrayList<>();
		tables = new ArrayList<>();
		all = new ArrayList<>();

		// Results come back through onNotifyResults.
		new FetchTblFix(this, Url).execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.fixture_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The spinner shows until results arrive; any later menu rebuild keeps it hidden.
		setRefreshActionButtonState(!loaded);
		return super.onPrepareOptionsMenu(menu);
	}

	public void setRefreshActionButtonState(boolean refreshing) {
		if (optionsMenu != null) {
			final MenuItem refreshItem = optionsMenu
					.findItem(R.id.refresh_ico_fixture);
			if (refreshItem != null) {
				if (refreshing) {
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

	@Override
	public void onNotifyResults(Object[] results) {
		loaded = true;
		setRefreshActionButtonState(false);
		// Replaced on each delivery so repeated results do not pile up rows; the results argument
		// is not read.
		fixtures = new ArrayList<>();
		final Vector<BaseElement> tableTags = BaseElement.classList
				.get("ltable table");
		int datascount = 0;
		if (tableTags != null) {
			BaseElement table = tableTags.get(0);
			// A table with one child or fewer counts as empty and leaves the list with no rows.
			if (table.childNode.size() > 1) {
				Vector<BaseElement> rows = table.childNode;
				int trstart = 1;
				for (BaseElement trElement : rows) {
					// trstart starts at 1 so the first row is skipped, as are rows with fewer
					// than ten cells, such as separators.
					if (trstart > 1 && trElement.childNode.size() > 9) {
						// Only accepted rows are counted, so groupname runs "1", "2", "3" with no
						// gaps for skipped rows.
						datascount++;
						Vector<BaseElement> cells = trElement.childNode;
						Fixture newitems = new Fixture();
						newitems.groupname = datascount + "";
						// Cells are read by position: 1 time, 2 first name, 8 second name, 9
						// score.
						BaseElement GDEle = cells.get(8);

						BaseElement PoEle = cells.get(9);
						BaseElement PLEle = cells.get(2);
						BaseElement matchele = cells.get(1);
						if (matchele instanceof DivElement) {
							newitems.time = matchele.innerHTML.toString();
						}
						if (PLEle instanceof DivElement) {
							newitems.firstname = PLEle.innerHTML.toString();
						}
						if (GDEle instanceof DivElement) {
							newitems.secondname = GDEle.innerHTML.toString();
						}
						// A cell that is not a DivElement leaves that field at its Fixture
						// default.
						if (PoEle instanceof DivElement) {
							newitems.score = PoEle.innerHTML.toString();
						}
						fixtures.add(newitems);
					}
					trstart = trstart + 1;
				}

			}

		}
		// The adapter is set even when no table was found, so the list then shows only its header.
		TableAdapter adapter = new TableAdapter(this, fixtures, lst);
		lst.setAdapter(adapter);
	}
}

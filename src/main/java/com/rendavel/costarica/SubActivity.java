/*
 * Builds a three-row menu for the competition named by the "compe" extra and turns each tap into a
 * page under that competition's folder. Rows 0 and 1 open DivisionFixtureActivity on fixtures.html
 * or results.html with a matching mode; row 2 opens FixtureActivity on table.html.
 */
package com.rendavel.costarica;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rendavel.adapter.SubAdapter;
import com.rendavel.model.Home;
import com.rendavel.network.NetworkManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A competition's menu: its Fixtures, Results and Table. The "compe" extra names the competition.
 */
public class SubActivity extends Activity implements AdapterView.OnItemClickListener {
	ArrayList<Home> items;
	String compe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// getExtras() is null for an intent without extras, so this screen has to be started with
		// "compe" set.
		compe = getIntent().getExtras().getString("compe");
		items = new ArrayList<Home>();
		addItem(R.string.fixtures_item, R.drawable.ico_fixture);
		addItem(R.string.results_item, R.drawable.ico_video);
		addItem(R.string.table_item, R.drawable.ico_postion);
		ListView lst = findViewById(R.id.listview);
		lst.setAdapter(new SubAdapter(this, items, lst));
		lst.setOnItemClickListener(this);
	}

	/**
	 * Keys the icon by the localized name, which is the key SubAdapter looks it up by.
	 */
	void addItem(int name, int icon) {
		Home home = new Home();
		home.name = getResources().getString(name);
		home.image = new HashMap<String, Integer>();
		home.image.put(home.name, icon);
		items.add(home);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For "premire" and row 0 this gives the site address plus "/premire/fixtures.html".
		String pages = NetworkManager.siteAddress() + "/" + compe + "/";
		Intent intent;
		// Positions follow the addItem order in onCreate; the table gets no "compe" extra.
		if (position == 2) {
			intent = new Intent(this, FixtureActivity.class);
			intent.putExtra("divison", pages + "table.html");
		} else {
			intent = new Intent(this, DivisionFixtureActivity.class);
			intent.putExtra("divison", pages + (position == 0 ? "fixtures.html" : "results.html"));
			intent.putExtra("compe", position == 0 ? "fixture" : "result");
		}
		startActivity(intent);
	}
}

/*
 * Builds the home screen: a list of feature entries between an ad header and an ad footer, where
 * tapping an entry opens its screen. LoadHome fills homefeatures before the adapter is built,
 * adding the video entry only once today is past a fixed cutoff day, so the list holds four or
 * five entries. onItemClick maps the tapped position back to homefeatures by skipping the header,
 * then picks the screen by comparing the entry's name with resource strings.
 */
package com.rendavel.costarica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendavel.adapter.SubAdapter;
import com.rendavel.model.Home;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
	public SubAdapter adapter;
	public LinearLayout headerSecond;
	ArrayList<Home> homefeatures;
	ListView lst;
	TextView firstTxt, secondTxt, scoreTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// Must come before setContentView, as requesting a window feature after content is set
    	// throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = layoutInflater.inflate(R.layout.header_layout, null);

		AdView adView = view.findViewById(R.id.adMobsSportRadio);

		headerSecond = view.findViewById(R.id.header_second);
		firstTxt = view.findViewById(R.id.team_one_name);
		secondTxt = view.findViewById(R.id.team_second_name);
		scoreTxt = view.findViewById(R.id.team_score);

		AdRequest adRequest = new AdRequest.Builder().build();
		// Header and footer each load their own ad request.
		adView.loadAd(adRequest);

		// Look up the AdView as a resource and load a request.
		View footerview = layoutInflater.inflate(R.layout.footer_layout,
				null);

		AdView footeradView = footerview
				.findViewById(R.id.adMobsfooter);
		AdRequest footeradRequest = new AdRequest.Builder().build();
		footeradView.loadAd(footeradRequest);

		lst = findViewById(R.id.listview);
		// Header sits at position 0 and footer after the last entry; onItemClick's bounds check
		// relies on this layout.
		lst.addHeaderView(view);
		lst.addFooterView(footerview);
		this.homefeatures = new ArrayList<Home>();

		// Runs before the adapter is built so the adapter sees the full list.
		LoadHome();
		adapter = new SubAdapter(this, homefeatures, lst);
		lst.setAdapter(adapter);
		lst.setOnItemClickListener(this);
	}

	// Load All Menu in home page
	public void LoadHome() {

		// Each entry's image map is keyed by the same string as its name.
		Home home = new Home();
		home.name = getResources().getString(R.string.news_feature);
		home.image = new HashMap<String, Integer>();
		home.image.put(getResources().getString(R.string.news_feature),
				R.drawable.ico_news);
		this.homefeatures.add(home);

		Home home1 = new Home();
		home1.name = getResources().getString(R.string.copa_feature);
		home1.image = new HashMap<String, Integer>();
		home1.image.put(getResources().getString(R.string.copa_feature),
				R.drawable.ico_gallery);
		this.homefeatures.add(home1);

		Home home2 = new Home();
		Calendar thatDay = Calendar.getInstance();
		thatDay.set(Calendar.DAY_OF_MONTH, 1);
		thatDay.set(Calendar.MONTH, Calendar.SEPTEMBER);
		thatDay.set(Calendar.YEAR, 2015);
		Calendar today = Calendar.getInstance();

		long diff = thatDay.getTimeInMillis() - today.getTimeInMillis(); // result
																			// in
																			// millis

		long days = diff / (24 * 60 * 60 * 1000);
		// days is negative only when today is at least a full day past the cutoff; integer
		// division truncates toward zero, so 12 hours past gives 0 and the video entry is left
		// out.
		if (days < 0) {
			home2.name = getResources().getString(R.string.video_feature);
			home2.image = new HashMap<String, Integer>();
			home2.image.put(getResources().getString(R.string.video_feature),
					R.drawable.ico_video);
			this.homefeatures.add(home2);
		}

		// Entries are added in display order: news, copa, video when present, division one, then
		// result.
		Home home3 = new Home();
		home3.name = getResources().getString(R.string.divisionone_feature);
		home3.image = new HashMap<String, Integer>();
		home3.image.put(
				getResources().getString(R.string.divisionone_feature),
				R.drawable.ico_fixture);
		this.homefeatures.add(home3);

		Home home4 = new Home();
		home4.name = getResources().getString(R.string.result_feature);
		home4.image = new HashMap<String, Integer>();
		home4.image.put(getResources().getString(R.string.result_feature),
				R.drawable.ico_postion);
		this.homefeatures.add(home4);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header and footer views are not backed by a menu entry
		if (position < 1 || position > homefeatures.size()) {
			return;
		}
		// Position 1 is the first entry, so position - 1 indexes homefeatures; with 5 entries
		// positions 1 to 5 are valid and 6 is the footer.
		Home hm = homefeatures.get(position - 1);
		// Entries are matched by name against the resource strings LoadHome used, so the branch
		// taken does not depend on list order or on whether the video entry is present.
		if (hm.name.equals(getResources().getString(R.string.news_feature))) {
			Intent intent = new Intent(this, NewsActivity.class);
			startActivity(intent);
		} else if (hm.name.equals(getResources().getString(
				R.string.video_feature))) {
			Intent intent = new Intent(this, VideoListActivity.class);
			startActivity(intent);
		} else if (hm.name.equals(getResources().getString(
				R.string.copa_feature))) {
			Intent intent = new Intent(this, CopaTableActivity.class);
			startActivity(intent);
		} else if (hm.name.equals(getResources().getString(
				R.string.divisionone_feature))) {
			// Division and result entries both open SubActivity; only the "compe" extra differs.
			Intent intent = new Intent(this, SubActivity.class);
			intent.putExtra("compe", "premire");
			startActivity(intent);
		} else if (hm.name.equals(getResources().getString(
				R.string.result_feature))) {
			Intent intent = new Intent(this, SubActivity.class);
			intent.putExtra("compe", "cappremire");
			startActivity(intent);
		} else if (hm.name.equals(getResources().getString(
				R.string.position_feature))) {
			Intent intent = new Intent(this, SubActivity.class);
			intent.putExtra("compe", "secpremire");
			startActivity(intent);
		}

	}

}

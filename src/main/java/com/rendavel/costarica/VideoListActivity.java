/*
 * Searches the video site for the league query, spaces turned into plus signs, lists each hit's
 * title and plays the tapped hit. FetchTblFix fetches and parses the results page in the
 * background; onNotifyResults then reads hits from the shared BaseElement.classList, not from the
 * root it is passed.
 */
package com.rendavel.costarica;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elpis.libhtmlparser.elements.BaseElement;
import com.rendavel.network.FetchTblFix;
import com.rendavel.network.NetworkNotify;
import com.rendavel.network.YoutubeRequester;
import com.rendavel.youtube.OpenYouTubePlayerActivity;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Lists the videos the video site finds for the league; tapping one plays it.
 */
public class VideoListActivity extends Activity implements NetworkNotify,
		AdapterView.OnItemClickListener {
	ListView lst;
	/**
	 * Filled together and kept parallel, so a row's position indexes both lists.
	 */
	ArrayList<String> titles = new ArrayList<>();
	ArrayList<String> videoIds = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		lst = findViewById(R.id.listview);
		lst.setOnItemClickListener(this);
		new FetchTblFix(this, YoutubeRequester.address() + "/results?search_query="
				+ getResources().getString(R.string.video_query).replace(" ", "+")).execute();
	}

	@Override
	public void onNotifyResults(Object[] results) {
		// Null when the page held no element with exactly this class value; the list is then set
		// empty.
		Vector<BaseElement> videos = BaseElement.classList.get("yt-lockup-content");
		if (videos != null) {
			for (BaseElement video : videos) {
				// Each hit's first child is taken as its link, and the link's own text becomes the
				// row title.
				BaseElement link = video.childNode.get(0);
				// The link's v parameter is the video id; a link without one is left out.
				String videoId = Uri.parse(link.getAttribute("href")).getQueryParameter("v");
				if (videoId != null) {
					titles.add(link.innerHTML);
					videoIds.add(videoId);
				}
			}
		}
		// Set even with no hits, so the list always gets an adapter once a fetch succeeds.
		lst.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(null, Uri.parse("ytv://" + videoIds.get(position)), this,
				OpenYouTubePlayerActivity.class));
	}

	/**
	 * Errors and progress are ignored; on a failed fetch onNotifyResults is never called and the
	 * list stays without an adapter.
	 */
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
}

/*
 * Runs one page load as an AsyncTask: onPreExecute reports the start, doInBackground clears
 * BaseElement.classList and parses the fetched HTML into it, and onPostExecute reports an error or
 * completion followed by the results.
 */
package com.rendavel.network;

import android.os.AsyncTask;

import com.elpis.libhtmlparser.HTMLParser;
import com.elpis.libhtmlparser.elements.BaseElement;

import java.io.IOException;

/**
 * Fetches and parses a page, which fills BaseElement.classList, and tells the screen.
 */
public class FetchTblFix extends AsyncTask<Void, Void, BaseElement> {
	private final NetworkNotify notify;
	private final String url;

	public FetchTblFix(NetworkNotify notify, String url) {
		this.notify = notify;
		this.url = url;
	}

	@Override
	protected void onPreExecute() {
		notify.onNotifyDownloadStarted();
	}

	@Override
	protected BaseElement doInBackground(Void... params) {
		try {
			// Clearing first leaves classList holding only this page's elements.
			BaseElement.clearGlobalFilters();
			return HTMLParser.parse(NetworkManager.getHTML(url, FetchTblFix.class));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BaseElement root) {
		// Null means the fetch threw IOException, a non-2xx answer included; the error is then the
		// only callback.
		if (root == null) {
			notify.onNotifyNetworkError();
			return;
		}
		notify.onNotifyDownloadComplete();
		notify.onNotifyResults(new Object[] { root });
	}
}

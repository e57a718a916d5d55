/*
 * Fills the screen with a WebView loading the news page under the address NetworkManager reads at
 * each call.
 */
package com.rendavel.costarica;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.rendavel.network.NetworkManager;

/**
 * Shows the site's news page.
 */
public class NewsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(NetworkManager.siteAddress() + "/news.html");
	}
}

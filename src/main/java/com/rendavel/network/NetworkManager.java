package com.rendavel.network;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.IOException;

public class NetworkManager {
	/** The football site's address, read from the system property "costarica.site". */
	public static String siteAddress() {
		return System.getProperty("costarica.site", "http://localhost:8080");
	}

	/**
	 * Returns the page's body. With YoutubeRequester as requester, url is a path on the video site.
	 * An answer other than 2xx throws ClientProtocolException.
	 */
	public static String getHTML(String url, Class<?> requester) throws ClientProtocolException,
			IOException {
		if (requester == YoutubeRequester.class) {
			url = YoutubeRequester.address() + url;
		}
		return new DefaultHttpClient().execute(new HttpGet(url), new BasicResponseHandler());
	}
}

package com.rendavel.network;

/**
 * Holds the video site's address, read from the system property "costarica.videos".
 */
public class YoutubeRequester {
	public static String address() {
		return System.getProperty("costarica.videos", "http://localhost:8080");
	}
}

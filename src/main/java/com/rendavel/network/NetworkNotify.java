package com.rendavel.network;

/**
 * What a screen hears of a page being fetched.
 */
public interface NetworkNotify {
	void onNotifyNetworkError();

	void onNotifyMobileDataOnly();

	void onNotifyDownloadComplete();

	void onNotifyDownloadStarted();

	void onNotifyResults(Object[] results);
}

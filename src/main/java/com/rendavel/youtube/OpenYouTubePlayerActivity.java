/*
 * Streams the video that the intent's data names into a full-screen VideoView, from the video
 * site's watch path.
 */
package com.rendavel.youtube;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.rendavel.network.YoutubeRequester;

/**
 * Plays the video whose ID its intent's data gives as "ytv://ID".
 */
public class OpenYouTubePlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView video = new VideoView(this);
		setContentView(video);
		String videoId = getIntent().getDataString().substring("ytv://".length());
		video.setVideoURI(Uri.parse(YoutubeRequester.address() + "/watch?v=" + videoId));
		video.start();
	}
}

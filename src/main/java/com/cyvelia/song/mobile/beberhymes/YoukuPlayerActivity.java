/*
 * Full-screen video player activity built on the Youku player SDK. onCreate binds the quality and
 * download buttons, creates the player manager, reads the launching intent and picks the video id.
 * Lifecycle, back and configuration callbacks go to the player manager after the framework call,
 * and search requests go to the manager alone. An intent either names a local video or carries a
 * playlist and start index; in the latter case the chosen video is recorded and a
 * YoukuPlayRunnable is queued on the thread pool.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baseproject.utils.Logger;
import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.http.c.UserAgent;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.youku.player.ApiManager;
import com.youku.player.VideoQuality;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.youku.service.download.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;

public class YoukuPlayerActivity extends Activity {

	private String videoId;

	private PlayRecordStore playRecord;

	private YoukuPlayerView playerView;

	private Button standardButton;
	private Button highButton;
	private Button superButton;
	private Button mostButton;
	private Button downloadButton;

	RelativeLayout rootLayout;

	ArrayList<VideoBean> playlist;
	int playPoint;

	/**
	 * playKey starts empty so that onCreate falls back to the fixed default id when no playlist
	 * entry supplies a key. It is not reset between intents.
	 */
	private String playKey = "";

	private String localVideoId;

	private boolean isFromLocal = false;

	YoukuPlayer player;

	YoukuBasePlayerManager playerManager;

	/**
	 * Returns the play URL of the given type, or the bean's mp4 URL if none is found.
	 */
	final String resolveUrl(VideoBean bean, int quality, String videoType) {
		// cachedUrl stays empty on any failure, including an exception from the API or a missing
		// entry for videoType, and then the mp4 URL is returned instead.
		String cachedUrl = "";
		try {
			System.currentTimeMillis();
			UserAgent.setEnabled(true);
			PlayUrlApi.setCacheEnabled(true);
			PlayUrlApi api = new PlayUrlApi(this.getApplicationContext());
			// Play URLs are requested with the quality passed as a string and looked up by
			// videoType.
			HashMap<String, String> map = api.getPlayUrls(String.valueOf(quality));
			if (map.get(videoType) != null) {
				cachedUrl = map.get(videoType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cachedUrl == null || cachedUrl.equals("") || cachedUrl.isEmpty())
			return bean.getMp4Url();
		return cachedUrl;
	}

	final void playCurrent() {
		if (isFromLocal) {
			// Local playback skips the full-screen and orientation calls that online videos get.
			player.playLocalVideo(localVideoId);
		} else {
			player.playVideo(videoId);
			playerManager.goFullScreen();
			playerManager.setOrientionDisable();
		}
	}

	private void handleIntent(Intent intent) {
		if (null != intent) {
			isFromLocal = intent.getBooleanExtra("isFromLocal", false);
			if (isFromLocal) {
				localVideoId = intent.getStringExtra("video_id");
			} else {

				playlist = (ArrayList<VideoBean>) intent
						.getSerializableExtra("playlist");
				playPoint = intent.getIntExtra("playpoint", 0);
				// The start index must lie inside the playlist. Otherwise playKey, the play record
				// and the background task are all left untouched.
				if (playlist != null && playlist.size() > playPoint) {
					playKey = playlist.get(playPoint).getPlayKey();
					// The chosen video is written to the play record before the background task is
					// queued.
					playRecord.replaceVideoRecord(playlist.get(playPoint));
					ThreadPool.getInstance().execute(new YoukuPlayRunnable(this));
				}
			}
		}
	}

	/**
	 * 切换清晰度代码入口
	 * 
	 * @param quality
	 */
	void changeQuality(VideoQuality quality) {
		try {
			int changeResult = ApiManager.getInstance().changeVideoQuality(
					quality, playerManager);
			// A result of 0 from changeVideoQuality means the quality could not be applied, and a
			// toast says so. If an exception is thrown, its message is shown instead.
			if (changeResult == 0) {
				Toast.makeText(this, "不支持此清晰度", 2000).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), 2000).show();
		}
	}

	private void bindButtons() {
		standardButton = (Button) findViewById(R.id.biaoqing);
		highButton = (Button) findViewById(R.id.gaoqing);
		superButton = (Button) findViewById(R.id.chaoqing);
		mostButton = (Button) findViewById(R.id.most);
		downloadButton = (Button) findViewById(R.id.download);

		// All five buttons share clickListener. That listener is created when the activity is
		// constructed, so it already exists when this runs.
		standardButton.setOnClickListener(clickListener);
		highButton.setOnClickListener(clickListener);
		superButton.setOnClickListener(clickListener);
		mostButton.setOnClickListener(clickListener);
		downloadButton.setOnClickListener(clickListener);
	}

	final void startDownload() {
		DownloadManager.getInstance().createDownload("XNzgyODExNDY4",
				"魔女范冰冰扑倒黄晓明", new YoukuDownloadListener(this));
	}

	public View.OnClickListener clickListener = new YoukuQualityClickListener(this);

	@Override
	public void onBackPressed() {
		Logger.d("sgh", "onBackPressed before super");
		super.onBackPressed();
		Logger.d("sgh", "onBackPressed");
		// The framework handles the back press first, and only then is the player manager told.
		playerManager.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		playerManager.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youku_player);
		bindButtons();
		playerManager = new YoukuPlayerManager(this, this);
		playerManager.onCreate();

		// playRecord must be fetched before handleIntent runs, because handleIntent writes the
		// chosen video to it.
		playRecord = PlayRecordStore.getInstance(this);

		handleIntent(getIntent());

		// An empty playKey selects the fixed default id. That happens after a local-video intent,
		// or when the playlist is missing or too short.
		if (TextUtils.isEmpty(playKey)) {
			videoId = "XODQwMTY4NDg0"; // 没有VideoId跳转使用
		} else {
			videoId = playKey;
		}
		playerView = (YoukuPlayerView) findViewById(R.id.full_holder);
		playerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		playerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Both layouts fill the parent, so small and full screen have the same size. The view is
		// initialized with the manager created above.
		playerView.initialize(playerManager);
		playerView.setFullscreenBack();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		playerManager.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		playerManager.onLowMemory();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
		// videoId changes only when playKey is non-empty. Because playKey keeps its old value, a
		// non-local intent without a playlist plays the previous key again.
		if (!TextUtils.isEmpty(playKey)) {
			videoId = playKey;
		}
		playCurrent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		playerManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		playerManager.onResume();
	}

	@Override
	public boolean onSearchRequested() {
		return playerManager.onSearchRequested();
	}

	@Override
	protected void onStart() {
		super.onStart();
		playerManager.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		playerManager.onStop();
	}

}

package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.http.c.UserAgent;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.VideoListener;
import com.cyvelia.song.mobile.beberhymes.callback.VideoLoader;
import com.cyvelia.song.mobile.beberhymes.loader.VideoListLoader;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.taptwo.android.widget.ViewFlow;

public class PictureBrowseActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
		VideoListener {
	private String playlist;
	private String albumName;
	private String albumUrl;
	private ViewFlow viewFlow;
	private VideoLoader presenter;
	TextView titleView;
	LoadingView loadingView;
	LinearLayout albumContainer;
	private ImageView preButton;
	ImageView playButton;
	private ImageView nextButton;
	private ImageView returnButton;
	private LinearLayout statusBar;
	PictureStoryAdapter adapter;
	List<VideoBean> videos = new ArrayList<VideoBean>();
	int loadedCount;
	Handler handler = new PictureBrowseHandler(this);
	private ServiceConnection connection = new PictureBrowseServiceConnection(this);

	// Falls back to the video's mp4 url when no play url is found
	final String getPlayUrl(VideoBean video, int no, String key) {
		String cachePath = "";
		try {
			System.currentTimeMillis();
			UserAgent.setEnabled(true);
			PlayUrlApi.setCacheEnabled(true);
			PlayUrlApi playUrlApi = new PlayUrlApi(getApplicationContext());
			HashMap<String, String> urlMap = playUrlApi.getPlayUrls(String.valueOf(no));

			if (urlMap.get(key) != null)
				cachePath = urlMap.get(key);
		} catch (Exception e) {
			e.printStackTrace();
			cachePath = "";
		}
		if (cachePath == null || cachePath.equals("") || cachePath.isEmpty()) {
			cachePath = video.getMp4Url();
		}
		return cachePath;
	}

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		returnButton = (ImageView) findViewById(R.id.common_return);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);

		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		albumContainer = (LinearLayout) findViewById(R.id.album_detail_container);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
		preButton = (ImageView) findViewById(R.id.pre_btn);
		playButton = (ImageView) findViewById(R.id.play_btn);
		nextButton = (ImageView) findViewById(R.id.next_btn);
	}

	@Override
	public void onLoaded(List<VideoBean> videoss) {
		if (videoss != null) {
			loadedCount++;
			Message message = Message.obtain();
			message.what = 2004;
			message.obj = videoss;
			handler.sendMessage(message);
		} else
			loadingView.stopLoading();
		if (loadedCount > 0)
			albumContainer.setVisibility(View.GONE);
		else
			albumContainer.setVisibility(View.VISIBLE);

	}

	@Override
	public void initListeners() {
		titleView.setText(albumName);

		adapter = new PictureStoryAdapter(this, this, videos);
		viewFlow.setAdapter(adapter);
		viewFlow.setOnViewSwitchListener(new PictureBrowseClickListener(this));
		viewFlow.setTimeSpan(10 * 1000L);
		viewFlow.a();
		returnButton.setOnTouchListener(this);
		albumContainer.setOnClickListener(this);
		preButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// 跟随系统状态栏走
		AppUtils.fillStatusBarHeight(this, statusBar);
	}

	@Override
	public void onRefreshed(List<VideoBean> list) {
		if (list != null && list.size() > 0) {
			if (loadedCount <= 0) {
				Message message = Message.obtain();
				message.what = 2004;
				message.obj = list;
				handler.sendMessage(message);
			}

		}
	}

	@Override
	public void initData() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.picture_browse_layout);

		playlist = intent.getStringExtra("playlist");
		albumUrl = intent.getStringExtra("albumUrl");
		albumName = intent.getStringExtra("albumName");

		presenter = new VideoListLoader();

		bindService(new Intent(this, MediaPlayer.class), connection, Context.BIND_AUTO_CREATE);
	}

	public void loadVideos() {
		loadingView.startLoading();
		presenter.load(this, albumUrl, playlist, this);
		PluginLoader.getInstance(((Context) this)).showInter(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			viewFlow.b();
			break;
		case R.id.play_btn:
			if (MediaPlayer.controller.isPlaying()) {// 处于播放状态
				MediaPlayer.controller.pause();
				playButton.setBackgroundResource(R.drawable.audio_play_btn_style);
			} else {
				MediaPlayer.controller.resume();
				playButton.setBackgroundResource(R.drawable.audio_pause_btn_style);
			}
			break;
		case R.id.pre_btn:
			viewFlow.c();
			break;
		case R.id.album_detail_container:
			loadingView.startLoading();
			if (hasNetworkConnection()) {
				presenter.load(this, albumUrl, playlist, this);
			} else {
				albumContainer.setVisibility(View.GONE);
				handler.postDelayed(new PictureBrowseDelayedShow(this), 2 * 1000L);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		viewFlow.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PluginLoader.getInstance(this).destroy();
		MediaPlayer.controller.stop();
		unbindService(connection);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = true;
		if (v.getId() == R.id.common_return) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				finish();
			}
		} else
			consume = false;
		return consume;
	}
}

package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.dlna.DLNAProviderFactory;
import com.baidu.cyberplayer.dlna.IDLNAServiceProvider;
import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.ui.BebeCheckBox;
import com.cyvelia.song.mobile.beberhymes.ui.SoundBar;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

/**
 * Full-screen player for a playlist of videos ("playlist", "playpoint"), locally in a BVideoView
 * or on a DLNA renderer.
 */
public class BaiduVideoViewActivity extends BaseActivity implements BVideoView.OnPreparedListener,
		BVideoView.OnCompletionListener, BVideoView.OnErrorListener {

	public static IDLNAServiceProvider dlnaProvider;
	static boolean isPaused;

	ArrayList<VideoBean> videoList;
	int currentIndex;
	BVideoView videoView;
	String currentUrl;
	PlayerStatus playerStatus = PlayerStatus.PLAYER_IDLE;
	final Object playerLock = new Object();
	int lastPosition, savedPosition, seekPosition;
	boolean finishing, exitRequested, controlsVisible, controlsShown, inBackground, isStopped,
			resumeAfterPause, skipNextPending, seekingForward, isAlbumPaid;
	long startTime;
	int screenHeight;
	int restIntervalMinutes;
	int volumeLevel;

	SeekBar progressBar;
	TextView currentTimeView, totalTimeView, videoNameView;
	ImageView lockStateView;
	View playButton, loopButton, unlockAnimView, fullStopView, playGuideView, tControlBar, dControlBar, controlBar, listControlBar, lockButton;
	ListView playListView;
	BebeCheckBox collectCheckBox;
	SoundBar soundBar;

	Handler autoHideHandler = new ControlHideHandler(this);
	Handler controlsHandlerRef = new LockStateHandler(this);
	Handler uiHandler = new PlayerMessageHandler(this);
	Handler shareHandler = new PlayStateHandler(this);
	Handler playbackHandler = new PlayerHandler(this, Looper.getMainLooper());
	Handler controlsHandler = new VideoViewHandler(this);

	CollectDao collectManager;
	DownloadStore playLimitChecker;
	AppPreferences userSettings;

	private PlayRecordStore playRecord;
	private GestureDetector gestureDetector;
	private AudioManager audioManager;
	private int gestureVolume;
	private Timer switchTimer;
	private PhoneStateListener callStateListener;
	private VideoPlayerListener dlnaActionListener;
	private PlaybackCallback dlnaDeviceListener;

	@Override
	protected void initData() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.video_player);
		collectManager = CollectDao.getInstance(this);
		playLimitChecker = DownloadStore.getInstance(this);
		userSettings = new AppPreferences(preferences);
		playRecord = PlayRecordStore.getInstance(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		restIntervalMinutes = getResources().getIntArray(R.array.rest_time_interval)[userSettings.getRestIntervalIndex(AppState.defaultRestIntervalIndex)];
		isPaused = false;
		videoList = (ArrayList<VideoBean>) intent.getSerializableExtra("playlist");
		currentIndex = intent.getIntExtra("playpoint", 0);
		// Started with no playlist (e.g. by OpenAppReceiver): nothing to play.
		if (videoList == null || videoList.isEmpty()) {
			finish();
		}
	}

	@Override
	protected void initViews() {
		videoView = (BVideoView) findViewById(R.id.video_view);
		progressBar = (SeekBar) findViewById(R.id.play_progress);
		currentTimeView = (TextView) findViewById(R.id.current_time);
		totalTimeView = (TextView) findViewById(R.id.total_time);
		videoNameView = (TextView) findViewById(R.id.video_name);
		playButton = findViewById(R.id.play_btn);
		loopButton = findViewById(R.id.loop_btn);
		fullStopView = findViewById(R.id.full_stop);
		playGuideView = findViewById(R.id.play_guide);
		tControlBar = findViewById(R.id.top_control_bar);
		dControlBar = findViewById(R.id.bottom_control_bar);
		controlBar = findViewById(R.id.control_bar);
		listControlBar = findViewById(R.id.list_control_bar);
		playListView = (ListView) findViewById(R.id.play_list);
		lockButton = findViewById(R.id.lock_button);
		unlockAnimView = findViewById(R.id.unlock_anim);
		lockStateView = (ImageView) findViewById(R.id.lock_state);
		collectCheckBox = (BebeCheckBox) findViewById(R.id.player_collect);
		soundBar = (SoundBar) findViewById(R.id.sound_bar);
		loopButton.setBackgroundResource(MediaPlayer.playMode.getIconResources());
	}

	@Override
	protected void initListeners() {
		BVideoView.setAKSK("", "");
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.next_btn).setOnClickListener(new AspectToggleListener(this));
		findViewById(R.id.prev_btn).setOnClickListener(new ScreenToggleListener(this));
		loopButton.setOnClickListener(new PlayModeClickListener(this));
		collectCheckBox.setOnClickListener(new CollectClickListener2(this));
		((BebeCheckBox) findViewById(R.id.player_list_toggle)).setOnCheckedChangeListener(new ListSlideCallback(this));
		playListView.setOnItemClickListener(new PlaylistItemClickListener(this));
		findViewById(R.id.player_download).setOnClickListener(new DownloadClickListener2(this));
		findViewById(R.id.player_back).setOnClickListener(new ExitClickListener(this));
		lockButton.setOnClickListener(new ControlPanelClickListener(this));
		findViewById(R.id.player_root).setOnTouchListener(new PlayerTouchListener(this));
		progressBar.setOnSeekBarChangeListener(new VideoSeekListener(this));
		gestureDetector = new GestureDetector(this, new VideoGestureListener(this));
		callStateListener = new CallStateListener(this);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		dlnaProvider = DLNAProviderFactory.getProviderInstance(this);
		dlnaActionListener = new VideoPlayerListener(this);
		dlnaDeviceListener = new PlaybackCallback(this);
		dlnaProvider.addActionListener(dlnaActionListener);
		dlnaProvider.addDeviceEventListener(dlnaDeviceListener);
		if (!isFinishing()) {
			playRecord.replaceVideoRecord(videoList.get(currentIndex));
			videoNameView.setText(videoList.get(currentIndex).getName());
			scheduleAutoHide();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			gestureVolume = isVideoShowing() ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : volumeLevel;
		}
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isFinishing() && !isPaused) {
			inBackground = false;
			startPlayback();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (playerStatus != PlayerStatus.PLAYER_IDLE) {
			lastPosition = videoView.getCurrentPosition();
			stopVideo();
		}
		resumeAfterPause = true;
		inBackground = true;
	}

	@Override
	protected void onDestroy() {
		finishing = true;
		exitRequested = true;
		uiHandler.removeCallbacksAndMessages(null);
		autoHideHandler.removeCallbacksAndMessages(null);
		playbackHandler.removeCallbacksAndMessages(null);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		if (dlnaProvider != null && dlnaActionListener != null) {
			dlnaProvider.removeActionListener(dlnaActionListener);
			dlnaProvider.removeDeviceEventListener(dlnaDeviceListener);
		}
		super.onDestroy();
	}

	@Override
	public void onPrepared() {
		playerStatus = PlayerStatus.PLAYER_PREPARED;
		playRecord.replaceVideoRecord(videoList.get(currentIndex));
		uiHandler.sendEmptyMessage(11);
	}

	@Override
	public void onCompletion() {
		playerStatus = PlayerStatus.PLAYER_IDLE;
		synchronized (playerLock) {
			playerLock.notify();
		}
		if (skipNextPending || finishing) {
			skipNextPending = false;
			return;
		}
		switch (MediaPlayer.playMode) {
			case SINGLEMODE:
				playbackHandler.sendEmptyMessage(0);
				break;
			case RANDOMMODE:
				currentIndex = new Random().nextInt(videoList.size());
				requestPlay(0);
				break;
			default:
				playbackHandler.sendEmptyMessage(2);
				break;
		}
	}

	@Override
	public boolean onError(int what, int extra) {
		playerStatus = PlayerStatus.PLAYER_IDLE;
		synchronized (playerLock) {
			playerLock.notify();
		}
		return true;
	}

	private void stopVideo() {
		skipNextPending = true;
		videoView.stopPlayback();
	}

	/**
	 * Looks the play URL of the given type ("playurl" or "online") up through PlayUrlApi; falls back
	 * to the video's mp4Url.
	 */
	String fetchVideoUrl(int index, String type) {
		String url = new PlayUrlApi(this).getPlayUrls(String.valueOf(videoList.get(index).getId())).get(type);
		if (url == null || url.isEmpty()) {
			url = videoList.get(index).getMp4Url();
		}
		return url;
	}

	boolean isVideoShowing() {
		return videoView.getVisibility() == View.VISIBLE;
	}

	void switchToNext() {
		scheduleSwitch();
	}

	void switchToPrevious() {
		seekingForward = true;
		scheduleSwitch();
	}

	private void scheduleSwitch() {
		if (switchTimer != null) {
			switchTimer.cancel();
		}
		switchTimer = new Timer();
		switchTimer.schedule(new StatusPollTask(this), 300);
		scheduleAutoHide();
	}

	void moveToNextItem() {
		currentIndex = currentIndex + 1 < videoList.size() ? currentIndex + 1 : 0;
		ThreadPool.getInstance().execute(new MediaUriSetter(this));
	}

	void moveToPreviousItem() {
		currentIndex = currentIndex > 0 ? currentIndex - 1 : videoList.size() - 1;
		ThreadPool.getInstance().execute(new MediaUriSetter(this));
	}

	void loadNextVideoAsync() {
		ThreadPool.getInstance().execute(new MediaUriLoaderTask(this));
	}

	void requestPlay(int dir) {
		if (playerStatus != PlayerStatus.PLAYER_IDLE) {
			stopVideo();
		}
		currentUrl = null;
		playbackHandler.removeMessages(0);
		playbackHandler.sendEmptyMessage(0);
	}

	void startPlayback() {
		playbackHandler.removeMessages(0);
		playbackHandler.sendEmptyMessage(0);
	}

	/**
	 * True when the video may not play now: offline (toast), or on mobile data not yet allowed
	 * (confirm dialog). A downloaded video always plays.
	 */
	boolean showLockIfNeeded(boolean isDownloaded) {
		if (isDownloaded) {
			return false;
		}
		if (!hasNetworkConnection()) {
			uiHandler.sendEmptyMessage(1102);
			return true;
		}
		if (isNetworkConnected() && !userSettings.is3gOn()) {
			uiHandler.sendEmptyMessage(1103);
			return true;
		}
		return false;
	}

	boolean isNetworkConnected() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnected();
	}

	boolean isCurrentCollected() {
		return collectManager.isVideoCollected(videoList.get(currentIndex));
	}

	void scheduleAutoHide() {
		autoHideHandler.removeMessages(1);
		autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
	}

	void resumeControls() {
		int visibility = controlBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		if (visibility == View.VISIBLE) {
			showView(controlBar);
			scheduleAutoHide();
		} else {
			dimissView(controlBar);
		}
		controlBar.setVisibility(visibility);
		tControlBar.setVisibility(visibility);
		dControlBar.setVisibility(visibility);
	}

	void lockScreen() {
		if (userSettings.isAutoLock()) {
			controlsHandlerRef.sendEmptyMessage(1000);
		}
	}

	void requestHideControls() {
		controlsHandlerRef.sendEmptyMessage(1001);
	}

	void showLockIcon() {
		controlsHandlerRef.sendEmptyMessage(1003);
		new Timer().schedule(new LockHideTask(this), 3000);
	}

	void showView(View view) {
		fadeView(view, 0f, 1f, 200L);
	}

	void dimissView(View view) {
		fadeView(view, 1f, 0f, 200L);
	}

	void fadeOut(View view, long duration) {
		fadeView(view, 1f, 0f, duration);
	}

	private void fadeView(View view, float from, float to, long duration) {
		AlphaAnimation anim = new AlphaAnimation(from, to);
		anim.setDuration(duration);
		view.startAnimation(anim);
	}

	void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		if (on) {
			win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * fraction of two thirds of the screen height dragged up (+) or down (-) since the touch began.
	 */
	void adjustVolume(float fraction) {
		if (isVideoShowing()) {
			int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int volume = Math.max(0, Math.min(max, gestureVolume + (int) (fraction * max)));
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			soundBar.syncProgressWithVolume();
			soundBar.setVisibility(View.VISIBLE);
		} else {
			dlnaProvider.setVolume(gestureVolume + (int) (fraction * 100));
		}
	}

	/**
	 * Shows seconds as "mm:ss", or "hh:mm:ss" from one hour on.
	 */
	void formatTimeTextView(TextView view, int seconds) {
		if (seconds >= 3600) {
			view.setText(formatSeconds(seconds));
		} else {
			view.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
		}
	}

	String formatSeconds(int seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	void updatePlayState() {
		videoNameView.setText(videoList.get(currentIndex).getName());
		collectCheckBox.setChecked(isCurrentCollected());
		requestPlay(0);
	}
}

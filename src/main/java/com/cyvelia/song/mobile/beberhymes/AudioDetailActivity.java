/*
 * Track list for one audio album, opened with an AudioBean under list_item and a page URL under
 * album_url. initData reads these extras; initListeners wires the pull-up list, starts the first
 * load through TrackListLoader and binds the MediaPlayer service. Each batch of tracks reaches the
 * UI as message 2004 on the handler. firstLoad doubles as a busy flag so only one load-more
 * request runs at a time, and pageCount decides whether the retry area shows.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.DetailAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.callback.TrackListener;
import com.cyvelia.song.mobile.beberhymes.callback.TrackLoader;
import com.cyvelia.song.mobile.beberhymes.download.PlaylistStore;
import com.cyvelia.song.mobile.beberhymes.loader.TrackListLoader;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.haarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音列表页
 * 
 */
public class AudioDetailActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener, TrackListener {
	private final String tag = getClass().getSimpleName();
	private ImageView returnButton;
	private TextView titleView;
	private PullToRefreshListView refreshList;
	LoadingView loadingView;
	LinearLayout container; // 网络访问失败的时候显示。
	private AppPreferences controller;
	private String albumTitle;
	private String albumUrl;
	private String albumId;
	/**
	 * Starts true, so loadMoreTracks does nothing until the first onLoaded clears it; after that,
	 * true means a load-more request is in flight.
	 */
	private boolean firstLoad = true;
	private TrackLoader detailLoader;
	/**
	 * Number of non-null batches received through onLoaded; zero means nothing has loaded yet,
	 * which keeps the retry area visible and lets onRefreshed deliver its tracks.
	 */
	int pageCount = 0;
	DetailAdapter trackAdapter;
	private AudioBean audio;
	private HandlerThread handlerThread;
	/**
	 * Records whether bindService succeeded, so onDestroy unbinds only a connection that was
	 * actually made.
	 */
	private boolean bound;
	Messenger serviceMessenger;
	private ServiceConnection connection = new AudioDetailServiceConnection(
			this);
	Handler handler = new AudioDetailHandler(this);
	private LinearLayout statusBarContainer;

	ArrayList<TrackBean> tracks = new ArrayList<TrackBean>();
	PlaylistStore helper;

	/**
	 * Sends what 0 with the album id in arg1 and the track index in arg2. Until the service
	 * connection sets serviceMessenger, the message is dropped without notice; a RemoteException
	 * is only printed.
	 */
	void sendMessage(int trackIndex, int albumId) {
		try {
			Message msg = Message.obtain();
			msg.what = 0;
			msg.arg1 = albumId;
			msg.arg2 = trackIndex;
			if (serviceMessenger != null) {
				serviceMessenger.send(msg);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public AudioDetailActivity() {
		helper = PlaylistStore.getInstance(this);
	}

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		returnButton = (ImageView) findViewById(R.id.album_detail_return);
		refreshList = (PullToRefreshListView) findViewById(R.id.album_detail_content);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		container = (LinearLayout) findViewById(R.id.album_detail_container);
		statusBarContainer = (LinearLayout) findViewById(R.id.status_bar);
	}

	@Override
	public void onLoaded(List<TrackBean> tracks) {
		loadingView.stopLoading();
		if (tracks != null) {
			pageCount++;
			Message msg = Message.obtain();
			msg.what = 2004;
			msg.obj = tracks;
			handler.sendMessage(msg);
		}
		/*
		 * 已加载到数据时隐藏重新加载区域，否则显示，供网络异常时点击重试
		 */
		if (pageCount > 0) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
		}
		firstLoad = false;
		refreshList.onRefreshComplete();
	}

	@Override
	public void initListeners() {
		titleView.setText(albumTitle);
		returnButton.setOnTouchListener(this);
		container.setOnClickListener(this);
		trackAdapter = new DetailAdapter(this, handler, tracks);
		ScaleInAnimationAdapter animAdapter = new ScaleInAnimationAdapter(
				trackAdapter, 1f, 200l, 500l);

		animAdapter.setAbsListView(refreshList.getRefreshableView());
		refreshList.getRefreshableView().setAdapter(animAdapter);
		// Only pulling up from the end of the list triggers the refresh listener.
		refreshList.setMode(Mode.PULL_FROM_END);
		refreshList.setOnRefreshListener(new AudioDetailRefreshListener(this));
		refreshList
				.setOnLastItemVisibleListener(new AudioDetailLoadMoreListener(
						this));

		refreshList.getRefreshableView().setOnItemClickListener(
				new AudioDetailItemClickListener(this));
		AppUtils.fillStatusBarHeight(this, statusBarContainer);
		loadTracks();
		Intent intent = new Intent(this, MediaPlayer.class);
		bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onRefreshed(List<TrackBean> tracks) {
		// Delivers refreshed tracks only while no page has come through onLoaded. For example,
		// with pageCount 1 a refreshed list of 10 tracks is ignored, as is an empty or null list.
		if (tracks != null && tracks.size() > 0 && pageCount <= 0) {
			Message msg = Message.obtain();
			msg.what = 2004;
			msg.obj = tracks;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void initData() {
		setContentView(R.layout.detail_layout);
		// preferences and intent are inherited fields that must be set before initData runs; a
		// missing list_item extra makes the getTitle call below throw.
		controller = new AppPreferences(preferences);
		handlerThread = new HandlerThread(tag, Process.THREAD_PRIORITY_BACKGROUND);
		handlerThread.start();
		audio = (AudioBean) intent.getSerializableExtra("list_item");
		albumTitle = audio.getTitle();
		albumId = String.valueOf(audio.getId()); // 专辑ID
		albumUrl = intent.getStringExtra("album_url");

		detailLoader = new TrackListLoader();
	}

	public void loadTracks() {
		loadingView.startLoading();
		/*
		 * 每个专辑下的声音列表分页展示
		 */
		detailLoader.load(this, albumUrl, albumId, this);
		PluginLoader.getInstance(this).showInter(this);
	}

	public void loadMoreTracks() {
		if (!firstLoad) {
			// Setting the flag before calling load means repeated last-item events during one
			// request start no second request.
			firstLoad = true;
			detailLoader.load(this, albumUrl, albumId, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.album_detail_return:
			// If the flag says this screen was reached from album detail, home is reopened at
			// fragment index 1 first; the flag is cleared either way. onKeyDown and onTouch repeat
			// this block, so any change must be made in all three.
			if (controller.isFromAlbumDetail()) {
				controller.setFragIndex(1);
				openActivity(HomeActivity.class, null);
			}
			controller.setFromAlbumDetail(false);
			finish();
			break;
		case R.id.album_detail_container:
			loadingView.startLoading();
			if (hasNetworkConnection()) {
				detailLoader.load(this, albumUrl, albumId, this);
			} else {
				// With no network, the retry area is hidden at once and AudioDetailEmptyRunnable
				// is posted to run two seconds later on the UI handler.
				container.setVisibility(View.GONE);
				handler.postDelayed(new AudioDetailEmptyRunnable(this), 2000);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PluginLoader.getInstance(this).destroy();
		// Stops the background HandlerThread started in initData, which would otherwise keep
		// running after the activity is gone.
		handlerThread.quit();
		if (bound) {
			unbindService(connection);
			bound = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (controller.isFromAlbumDetail()) {
				controller.setFragIndex(1);
				openActivity(HomeActivity.class, null);
			}
			controller.setFromAlbumDetail(false);
			finish();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = true;
		switch (v.getId()) {
		case R.id.album_detail_return:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (controller.isFromAlbumDetail()) {
					controller.setFragIndex(1);
					openActivity(HomeActivity.class, null);
				}
				controller.setFromAlbumDetail(false);
				finish();
			}
			break;
		default:
			handled = false;
		}
		return handled;
	}
}

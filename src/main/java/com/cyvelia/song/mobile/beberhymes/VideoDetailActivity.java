/*
 * Shows the videos of one playlist: the playlist id, album URL and name come from the intent,
 * VideoListLoader fetches the list, and each result goes to VideoDetailHandler as message 2004.
 * The list refreshes only from its end, through VideoDetailRefreshListener and
 * VideoDetailLastItemListener; reloadVideos uses loadPending to avoid overlapping loads. Leaving
 * by the back button, the back key or a touch sets the fragment index to 0 and opens HomeActivity
 * when the from-album-detail preference is set, then clears that preference. A background
 * HandlerThread is started in initData and quit in onDestroy.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.VideoListAdapter2;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.callback.VideoListener;
import com.cyvelia.song.mobile.beberhymes.callback.VideoLoader;
import com.cyvelia.song.mobile.beberhymes.loader.VideoListLoader;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.haarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents detailed video information and manages pagination and refresh helpers.
 */
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, VideoListener {
	private PullToRefreshListView listView;
	private final String tag = getClass().getSimpleName();
	private String playlistId;
	private String albumUrl;
	private VideoLoader videoLoader;

	/**
	 * Data list shared with VideoListAdapter2.
	 */
	ArrayList<VideoBean> videos = new ArrayList<VideoBean>();

	private TextView titleView;
	private LinearLayout statusBar;
	private ImageView backButton;

	Handler handler = new VideoDetailHandler(this);
	private AppPreferences configHelper;
	LoadingView loadingView;

	LinearLayout container;
	VideoListAdapter2 adapter;
	/**
	 * Starts true, so reloadVideos does nothing until the first onLoaded clears it; each reload
	 * sets it again and the next onLoaded clears it.
	 */
	private boolean loadPending = true;
	private HandlerThread workerThread;
	/**
	 * Counts non-null results from onLoaded; while it is 0 the retry container stays visible and
	 * onRefreshed may still post.
	 */
	int pageCount = 0;

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		
		backButton = (ImageView) findViewById(R.id.album_detail_return);
		listView = (PullToRefreshListView) findViewById(R.id.album_detail_content);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		container = (LinearLayout) findViewById(R.id.album_detail_container);
		
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
		
		
	}

	@Override
	public void onLoaded(List<VideoBean> t) {
		// A null result only stops the loading indicator and is not counted.
		if (t != null) {
			pageCount++;
			Message msg = Message.obtain();
			msg.what = 2004;
			msg.obj = t;
			handler.sendMessage(msg);
		} else {
			loadingView.stopLoading();
		}
		// The retry container is visible only when no page has ever arrived.
		if (pageCount > 0) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
		}
		// Runs for null and non-null results alike, so the next reload is allowed and the pull
		// indicator is reset.
		loadPending = false;
		listView.onRefreshComplete();
	}

	@Override
	public void initListeners() {
		playlistId = intent.getStringExtra("playlist");
		albumUrl = intent.getStringExtra("albumUrl");
		String albumName = intent.getStringExtra("albumName");
		titleView.setText(albumName);
		backButton.setOnTouchListener(this);
		container.setOnClickListener(this);
		adapter = new VideoListAdapter2(this, handler, videos);
		// The adapter is wrapped in ScaleInAnimationAdapter, which is given the inner list view
		// and then set as its adapter.
		ScaleInAnimationAdapter e = new ScaleInAnimationAdapter(adapter, 1.0f, 200L, 500L);
		e.setAbsListView(listView.getRefreshableView());
		listView.getRefreshableView().setAdapter(e);
		// Only pulling from the bottom end triggers a refresh.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new VideoDetailRefreshListener(this));
		listView.setOnLastItemVisibleListener(new VideoDetailLastItemListener(this));
		listView.getRefreshableView().setOnItemClickListener(new VideoDetailItemClickListener(this));
		AppUtils.fillStatusBarHeight(this, statusBar);
		loadVideos();

	}

	@Override
	public void onRefreshed(List<VideoBean> t) {
		// Posts only non-empty lists, and only before onLoaded has counted a page.
		if (t != null && t.size() > 0) {
			if(pageCount<=0){
				Message msg = Message.obtain();
				msg.what = 2004;
				msg.obj = t;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void initData() {
		setContentView(R.layout.detail_layout);
		configHelper = new AppPreferences(preferences);
		// Background-priority thread named after the class; quit in onDestroy.
		workerThread = new HandlerThread(tag, Process.THREAD_PRIORITY_BACKGROUND);
		workerThread.start();
		videoLoader = new VideoListLoader();
	}

	public void loadVideos() {
		// Unlike reloadVideos, this is not guarded by loadPending.
		loadingView.startLoading();
		videoLoader.load(this, this.albumUrl, playlistId, this);
	}

	public void reloadVideos() {
		if (!loadPending) {
			loadPending = true;
			videoLoader.load(this, this.albumUrl, playlistId, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_detail_return:
			// Same exit steps as onKeyDown and onTouch: optionally return to HomeActivity, clear
			// the preference, then finish.
			if (configHelper.isFromAlbumDetail()) {
				configHelper.setFragIndex(0);
				openActivity(HomeActivity.class, null);
			}
			configHelper.setFromAlbumDetail(false);
			finish();
			break;
		case R.id.album_detail_container:
			// Retry tap: with a network connection it loads directly, bypassing loadPending;
			// otherwise it hides the container and posts VideoDetailDelayedShow after 2000 ms.
			loadingView.startLoading();
			if (hasNetworkConnection()) {
				videoLoader.load(this, albumUrl, playlistId, this);
			} else {
				container.setVisibility(View.GONE);
				handler.postDelayed(new VideoDetailDelayedShow(this), 2000L);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		workerThread.quit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true stops the default back handling, since finish is already called here.
			if (configHelper.isFromAlbumDetail()) {
				configHelper.setFragIndex(0);
				openActivity(HomeActivity.class, null);
			}
			configHelper.setFromAlbumDetail(false);
			finish();
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN dims the button; ACTION_UP runs the same exit steps as the back key.
		if (v.getId() == R.id.album_detail_return) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (configHelper.isFromAlbumDetail()) {
					configHelper.setFragIndex(0);
					openActivity(HomeActivity.class, null);
				}
				configHelper.setFromAlbumDetail(false);
				finish();
			}
			return true;
		}
		return false;
	}

}

/*
 * Shows a grid of albums for the TabItem passed in grids: AlbumListLoader fetches albums for its
 * category URL and id, and each non-empty result goes to VideoGridHandler as message 1000. Two
 * flags gate loads: loading blocks repeat calls to loadAlbums until a retry tap clears it, and
 * refreshDone blocks reloadAlbums until onLoaded clears it. Tapping an album opens
 * VideoDetailActivity with the album's name and id and the tab's album URL. PluginLoader.showInter
 * is called on each loadAlbums call, and the instance is destroyed in onDestroy.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.adapter.AlbumGridAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumListener;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumLoader;
import com.cyvelia.song.mobile.beberhymes.loader.AlbumListLoader;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderAndFooterGridView;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the album-like grid used to drill into detail pages.
 */
public class VideoGridActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AlbumListener {
	private PullToRefreshHeaderAndFooterGridView gridView;
	/**
	 * Set when loadAlbums starts a load; only the retry tap in onClick clears it.
	 */
	private boolean loading = false;
	private AlbumLoader albumLoader;
	private TextView titleView;
	private ImageView backButton;
	LoadingView loadingView;
	LinearLayout container;
	private LinearLayout statusBar;

	AlbumGridAdapter adapter;
	/**
	 * Starts true, so reloadAlbums does nothing before the first onLoaded; each reload sets it and
	 * the next onLoaded clears it.
	 */
	private boolean refreshDone = true;
	/**
	 * Counts non-empty results; while it is 0 the retry container is shown and message 1002 is
	 * sent.
	 */
	int pageCount = 0;
	List<AlbumItem> albums = new ArrayList<AlbumItem>();
	Handler handler = new VideoGridHandler(this);
	private TabItem tabItem;

	void openAlbumDetail(AlbumItem item) {
		Intent toAlbumDetailIntent = new Intent(this, VideoDetailActivity.class);
		toAlbumDetailIntent.putExtra("albumName", item.getName());
		toAlbumDetailIntent.putExtra("playlist", String.valueOf(item.getId()));
		// The album URL comes from the tab, not from the album item; playlist is the album id as a
		// string.
		toAlbumDetailIntent.putExtra("albumUrl", this.tabItem.getAlbumUrl());
		toAlbumDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(toAlbumDetailIntent);
	}

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		gridView = (PullToRefreshHeaderAndFooterGridView) findViewById(R.id.lv_album);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		container = (LinearLayout) findViewById(R.id.main_page_container);
		
		backButton = (ImageView) findViewById(R.id.album_detail_return);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);

	}

	@Override
	public void onLoaded(List<AlbumItem> t) {

		// Only non-empty results count. The list goes to the handler as message 1000.
		if (t != null && !t.isEmpty()) {
			
			pageCount++;
			Logger2.log(VideoGridActivity.class, "专辑列表："+t.size());
			Message msg = Message.obtain();
			msg.what = 1000;
			msg.obj = t;
			handler.sendMessage(msg);
		}
		// A null or empty result with no earlier page shows the retry container.
		if (pageCount > 0) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
			handler.sendEmptyMessage(1002);
		}
		// Cleared for every result, even an empty one, so a later pull or last-item event may
		// reload; onRefreshComplete then ends the pull indicator.
		refreshDone = false;
		gridView.onRefreshComplete();
	}

	@Override
	public void initListeners() {
		// tabItem must be read here because loadAlbums, called at the end of this method, uses its
		// category URL and id.
		tabItem = (TabItem) intent.getSerializableExtra("grids");
		String albumName = tabItem.getTag();
		titleView.setText(albumName);
		albumLoader = new AlbumListLoader();
		adapter = new AlbumGridAdapter(getApplicationContext(), handler, albums);
		gridView.getRefreshableView().setAdapter(adapter);
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridView.setOnRefreshListener(new VideoGridRefreshListener(this));
		gridView.setOnLastItemVisibleListener(new VideoGridLoadMoreListener(this));
		gridView.getRefreshableView().setOnItemClickListener(new VideoGridItemClickListener(this));
		container.setOnClickListener(this);
		backButton.setOnTouchListener(this);
		AppUtils.fillStatusBarHeight(this, statusBar);
		loadAlbums();
	}

	@Override
	public void onRefreshed(List<AlbumItem> t) {
		// Posts only non-empty lists, and only before onLoaded has counted a page.
		if (t != null) {
			if(t.size()>0){
				if(pageCount<=0){
					Logger2.log(VideoGridActivity.class, "专辑列表："+t.size());
					Message msg = Message.obtain();
					msg.what = 1000;
					msg.obj = t;
					handler.sendMessage(msg);
				}
				
			}
		}

	}

	@Override
	public void initData() {
		setContentView(R.layout.anim_grid_layout);
	}

	public void loadAlbums() {
		if (!loading) {
			loading = true;
			// Message 1001 is sent and the container hidden before the loader is called.
			handler.sendEmptyMessage(1001);
			container.setVisibility(View.GONE);
			albumLoader.load(getApplicationContext(), tabItem.getCategoryUrl(), String.valueOf(tabItem.getId()), this);
		}
		// Outside the guard, so it runs on every call, even when a load is already in progress.
		PluginLoader.getInstance((Context) this).showInter(this);
	}

	public void reloadAlbums() {
		if (!refreshDone) {
			refreshDone = true;
			albumLoader.load(getApplicationContext(), tabItem.getCategoryUrl(), String.valueOf(tabItem.getId()), this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_page_container:
			// Without a network connection no load starts and VideoGridEmptyRunnable is posted
			// after 2000 ms; with one, loading is cleared so loadAlbums is not skipped.
			if (!hasNetworkConnection()) {
				handler.sendEmptyMessage(1001);
				container.setVisibility(View.GONE);
				handler.postDelayed(new VideoGridEmptyRunnable(this), 2000L);
			} else {
				loading = false;
				loadAlbums();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls destroy on the PluginLoader instance that loadAlbums used.
		PluginLoader.getInstance((Context) this).destroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN dims the back button and ACTION_UP finishes; returning true consumes the
		// gesture for this view.
		if (v.getId() == R.id.album_detail_return) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				finish();
			}
			return true;
		}
		return false;
	}

}

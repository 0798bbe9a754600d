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
import com.cyvelia.song.mobile.beberhymes.adapter.AlbumAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumListener;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumLoader;
import com.cyvelia.song.mobile.beberhymes.loader.AlbumListLoader;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.util.ArrayList;
import java.util.List;

public class PictureListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
		AlbumListener {

	private PullToRefreshListView listView;
	private ImageView returnButton;
	private AlbumLoader presenter;
	private TextView titleView;
	LoadingView loadingView;
	private LinearLayout statusBar;
	private boolean loading = true;
	private TabItem tab;

	private boolean requested = false;

	AlbumAdapter adapter;

	LinearLayout pageContainer;

	int pageCount = 0;
	List<AlbumItem> albums = new ArrayList<AlbumItem>();
	Handler handler = new PictureListHandler(this);

	void openAlbum(AlbumItem item) {
		Intent intent = new Intent(this, PictureBrowseActivity.class);
		intent.putExtra("albumName", item.getName());
		intent.putExtra("playlist", String.valueOf(item.getId()));
		intent.putExtra("albumUrl", tab.getAlbumUrl());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		listView = (PullToRefreshListView) findViewById(R.id.lv_album);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		pageContainer = (LinearLayout) findViewById(R.id.main_page_container);
		returnButton = (ImageView) findViewById(R.id.album_detail_return);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
	}

	@Override
	public void onLoaded(List<AlbumItem> list) {
		if (list != null && !list.isEmpty()) {
			pageCount++;
			Logger2.log(PictureListActivity.class, "专辑列表：" + list.size());
			Message message = Message.obtain();
			message.what = 1000;
			message.obj = list;
			handler.sendMessage(message);
		}
		if (pageCount > 0)
			pageContainer.setVisibility(View.GONE);
		else {
			pageContainer.setVisibility(View.VISIBLE);
			handler.sendEmptyMessage(1002);
		}
		loading = false;
		listView.onRefreshComplete();
	}

	@Override
	public void initListeners() {
		tab = (TabItem) intent.getSerializableExtra("grids");
		String tag = tab.getTag();
		titleView.setText(tag);
		presenter = new AlbumListLoader();
		adapter = new AlbumAdapter(getApplicationContext(), handler, albums);
		listView.getRefreshableView().setAdapter(adapter);
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PictureListRefreshListener(this));
		listView.setOnLastItemVisibleListener(new PictureListLastItemListener(this));
		listView.getRefreshableView().setOnItemClickListener(new PictureListItemClickListener(this));
		pageContainer.setOnClickListener(this);
		returnButton.setOnTouchListener(this);
		// 跟随系统状态栏走
		AppUtils.fillStatusBarHeight(this, statusBar);
		loadAlbums();
	}

	@Override
	public void onRefreshed(List<AlbumItem> list) {
		if (list != null && list.size() > 0)
			if (pageCount <= 0) {
				Message message = Message.obtain();
				message.what = 1000;
				message.obj = list;
				handler.sendMessage(message);
			}
	}

	@Override
	public void initData() {
		setContentView(R.layout.search_album_layout);
	}

	public void loadAlbums() {
		if (!requested) {
			requested = true;
			handler.sendEmptyMessage(1001);
			pageContainer.setVisibility(View.GONE);
			presenter.load(getApplicationContext(), tab.getCategoryUrl(), String.valueOf(tab.getId()), this);
		}
		PluginLoader.getInstance((((Context) this))).showInter(this);
	}

	public void refreshAlbums() {
		if (!loading) {
			loading = true;
			presenter.load(getApplicationContext(), tab.getCategoryUrl(), String.valueOf(tab.getId()), this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_page_container:
			if (hasNetworkConnection()) {
				requested = false;
				loadAlbums();
			} else {
				handler.sendEmptyMessage(1001);
				pageContainer.setVisibility(View.GONE);
				handler.postDelayed(new PictureListDelayedShow(this), 2 * 1000L);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PluginLoader.getInstance(this).destroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.adapter != null)
			this.adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = true;
		if (v.getId() == R.id.album_detail_return) {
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

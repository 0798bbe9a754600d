/*
 * Lists the albums of one category tab in a pull-to-refresh list, with a grid of the tab's
 * sub-entries as header; subclasses choose the tab through findTab. onViewCreated binds views and
 * wires adapters and listeners. loadAlbums starts the first load once the fragment is visible, and
 * loadMore fetches later pages. Results reach onLoaded, which counts pages and posts them to
 * AlbumListHandler; the handler merges them into the shared albums list. The container serves as a
 * tap-to-reload area while nothing has loaded.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.PictureBrowseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.AlbumAdapter;
import com.cyvelia.song.mobile.beberhymes.adapter.CategoryHeaderAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.AlbumListLoader;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumListener;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumLoader;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabListFragment extends BaseFragment2 implements
		android.view.View.OnClickListener, AlbumListener {
	
	/**
	 * Starts true, so loadMore does nothing until the first onLoaded clears it. After that it
	 * blocks overlapping requests.
	 */
	private boolean loadingMore = true;

	PullToRefreshListView listView;

	LoadingView loadingView;

	TabItem tab;

	/**
	 * Makes onActivityCreated and setUserVisibleHint start only one load between them. Only a
	 * container tap resets it.
	 */
	private boolean started = false;

	/**
	 * Counts received results, including empty ones, because onLoaded increments it for any
	 * non-null list.
	 */
	int page = 0;

	private MyGridView gridView;

	private AlbumLoader albumLoader;
	CategoryHeaderAdapter tabAdapter;
	AlbumAdapter albumAdapter;

	LinearLayout container;

	View headerView;

	/**
	 * The handler and listeners read and change these lists directly, and the adapters are built
	 * over the same instances. Change them in place; do not reassign them.
	 */
	List<AlbumItem> albums = new ArrayList<AlbumItem>();
	List<TabItem> tabs = new ArrayList<TabItem>();

	private Handler handler = new AlbumListHandler(this);

	private void initViews(View view) {
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.grid_layout, null);
		gridView = (MyGridView) headerView.findViewById(R.id.gridView);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_album);
		loadingView = (LoadingView) view.findViewById(R.id.loading_reminder);
		container = (LinearLayout) view.findViewById(R.id.main_page_container);
	}

	void openAlbum(AlbumItem album) {
		Intent i = new Intent(getActivity(), PictureBrowseActivity.class);
		i.putExtra("albumName", album.getName());
		i.putExtra("playlist", String.valueOf(album.getId()));
		i.putExtra("albumUrl", tab.getAlbumUrl());
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getActivity().startActivity(i);
	}

	private void setupList() {

		tab = findTab();
		// findTab must return a tab here, because its grid items are read at once. A null parse
		// leaves tabs empty, and the handler then keeps the header off.
		List<TabItem> tags = JSONObject.parseArray(tab.getGridItems(),
				TabItem.class);
		tabs.clear();
		if (tags != null) {
			tabs.addAll(tags);
		}

		albumLoader = new AlbumListLoader();

		tabAdapter = new CategoryHeaderAdapter(getActivity(), tabs);
		gridView.setAdapter(tabAdapter);
		gridView.setOnItemClickListener(new AlbumGridItemClickListener2(this));

		albumAdapter = new AlbumAdapter(getActivity(), handler, albums);
		listView.getRefreshableView().setAdapter(albumAdapter);

		// Set a listener to be invoked when the list should be refreshed.
		listView.setMode(Mode.PULL_FROM_END);
		// In PULL_FROM_END mode, a pull at the bottom asks for the next page rather than reloading
		// from the top.
		listView.setOnRefreshListener(new AlbumRefreshListener(this));

		listView.setOnLastItemVisibleListener(new AlbumLastItemListener(this));
		listView.getRefreshableView().setOnItemClickListener(
				new AlbumItemClickListener(this));

		container.setOnClickListener(this);
	}

	/**
	 * A non-null result counts as a page and goes to the handler. The container stays visible only
	 * while page is 0; for example, a null first result leaves it shown for a retry.
	 */
	@Override
	public void onLoaded(List<AlbumItem> cs) {
		loadingView.stopLoading();
		if (cs != null) {
			page++;
			Message msg = Message.obtain();
			msg.what = 1002;
			msg.obj = cs;
			handler.sendMessage(msg);
		}
		if (page > 0) {
			container.setVisibility(View.GONE);
		} else
			container.setVisibility(View.VISIBLE);
		// Clearing the flag lets loadMore run again. onRefreshComplete ends the pull animation.
		loadingMore = false;
		listView.onRefreshComplete();
	}

	public void loadAlbums() {
		// Waits for an attached activity and a tab, and runs only once per started cycle.
		if (getActivity() == null || started || tab == null)
			return;
		started = true;
		loadingView.startLoading();
		container.setVisibility(View.GONE);
		albumLoader.load(getActivity(), tab.getCategoryUrl(),
				String.valueOf(tab.getId()), this);
	}

	/**
	 * Posts a non-empty refresh only while no page has been counted. Once onLoaded has counted
	 * one, refresh results are dropped.
	 */
	@Override
	public void onRefreshed(List<AlbumItem> cs) {
		if (cs != null && cs.size() > 0 && page <= 0) {
			Message msg = Message.obtain();
			msg.what = 1002;
			msg.obj = cs;
			handler.sendMessage(msg);
		}
	}

	public void loadMore() {
		// Only one request runs at a time. The call matches loadAlbums, and no page number is
		// passed.
		if (loadingMore)
			return;
		loadingMore = true;
		albumLoader.load(getActivity(), tab.getCategoryUrl(),
				String.valueOf(tab.getId()), this);
	}

	/**
	 * Returns the tab item whose albums this fragment lists.
	 */
	protected abstract TabItem findTab();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getUserVisibleHint())
			loadAlbums();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_page_container:
			// With a network, clearing started lets loadAlbums run again. Without one, the spinner
			// shows for 2000 ms before ShowGridRunnable restores the container.
			if (isNetworkAvailable()) {
				if (getUserVisibleHint()) {
					started = false;
					loadAlbums();
				}
			} else {
				loadingView.startLoading();
				container.setVisibility(View.GONE);
				handler.postDelayed(new ShowGridRunnable(this), 2000);
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_child_frag_layout, null);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (loadingView.getVisibility() == View.VISIBLE)
			loadingView.stopLoading();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must come first, because setupList attaches to the views it finds.
		initViews(view);
		setupList();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// loadAlbums still returns early without an activity or tab; onActivityCreated calls it
		// again later.
		if (isVisibleToUser) {
			loadAlbums();
		}
	}

}

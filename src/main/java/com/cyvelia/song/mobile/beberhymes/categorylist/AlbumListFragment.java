/*
 * Base for a category screen: a pull-to-refresh album list under an optional grid of
 * sub-categories, for the category that the abstract findTabItem returns. onViewCreated finds the
 * views and wires up the adapters and listeners. Loads start when the fragment is visible and go
 * through an AlbumLoader, with this fragment as the callback. The callbacks post each batch as
 * message 1002 to AlbumListHandler2, which merges it into albums. Fields are package-private so
 * the helper listeners, handler and runnable in this package can use them directly.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.cyvelia.song.mobile.beberhymes.VideoDetailActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.AlbumListAdapter;
import com.cyvelia.song.mobile.beberhymes.adapter.CategoryHeaderAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.AlbumListLoader;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumListener;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumLoader;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

public abstract class AlbumListFragment extends BaseFragment2 implements
		OnClickListener, AlbumListener {

	PullToRefreshListView refreshList;
	TabItem category;
	private AlbumLoader albumService;
	LoadingView loadingView;
	AlbumListAdapter adapter;
	CategoryHeaderAdapter gridAdapter;
	private MyGridView gridView;

	View gridHeader;
	LinearLayout container;
	/**
	 * Starts true, so refreshAlbums does nothing until onLoaded has run. refreshAlbums sets it
	 * again, so only one refresh runs at a time.
	 */
	private boolean needsRefresh = true;
	/**
	 * Only the retry click clears it, so apart from retries loadAlbums starts at most one load.
	 */
	private boolean loading = false;
	/**
	 * Counts the non-null batches seen by onLoaded. AlbumListHandler2 empties albums when it reads
	 * 1, so the first batch replaces the list and later ones append.
	 */
	int pageIndex = 0;
	List<AlbumItem> albums = new ArrayList<AlbumItem>();
	List<TabItem> gridItems = new ArrayList<TabItem>();

	private Handler handler = new AlbumListHandler2(this);

	private void findViews(View rootView) {
		gridHeader = LayoutInflater.from(getActivity()).inflate(
				R.layout.grid_layout, null);
		gridView = (MyGridView) gridHeader.findViewById(R.id.gridView);
		refreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_album);
		loadingView = (LoadingView) rootView
				.findViewById(R.id.loading_reminder);
		container = (LinearLayout) rootView
				.findViewById(R.id.main_page_container);
	}

	void openAlbum(AlbumItem alb) {
		Intent intent = new Intent(getActivity(), VideoDetailActivity.class);

		intent.putExtra("albumName", alb.getName());
		intent.putExtra("playlist", String.valueOf(alb.getId()));
		intent.putExtra("albumUrl", category.getAlbumUrl());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getActivity().startActivity(intent);
	}

	/**
	 * Needs findViews to have run first. If the category's grid JSON parses to null, gridItems
	 * stays empty, which keeps the header off the list.
	 */
	private void initList() {
		category = findTabItem();
		List<TabItem> items = JSONObject.parseArray(category.getGridItems(),
				TabItem.class);
		gridItems.clear();
		if (items != null) {
			gridItems.addAll(items);
		}
		albumService = new AlbumListLoader();
		gridAdapter = new CategoryHeaderAdapter(getActivity(), gridItems);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener2(this));
		adapter = new AlbumListAdapter(getActivity(), handler, albums);
		refreshList.getRefreshableView().setAdapter(adapter);
		refreshList.setMode(Mode.PULL_FROM_END);
		refreshList.setOnRefreshListener(new AlbumRefreshListener2(
				AlbumListFragment.this));
		refreshList.setOnLastItemVisibleListener(new AlbumLastItemListener2(
				AlbumListFragment.this));
		refreshList.getRefreshableView().setOnItemClickListener(
				new AlbumItemClickListener2(this));
		container.setOnClickListener(this);
	}

	protected abstract TabItem findTabItem();

	/**
	 * Counts and posts a non-null batch. If nothing has arrived yet (pageIndex 0), the container
	 * is shown as a tap-to-retry view. needsRefresh is cleared and the pull gesture ended on every
	 * call, null or not.
	 */
	@Override
	public void onLoaded(List<AlbumItem> albs) {
		loadingView.stopLoading();
		if (albs != null) {
			pageIndex++;
			Message loadMsg = Message.obtain();
			loadMsg.what = 1002;
			loadMsg.obj = albs;
			handler.sendMessage(loadMsg);
		}
		if (pageIndex > 0) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
		}
		needsRefresh = false;
		refreshList.onRefreshComplete();
	}

	/**
	 * Posts a non-empty batch only while onLoaded has counted nothing (pageIndex 0 or less). Any
	 * other result is dropped.
	 */
	@Override
	public void onRefreshed(List<AlbumItem> found) {
		if (found != null) {
			if (found.size() > 0) {
				if (pageIndex <= 0) {
					Message loadMsg = Message.obtain();
					loadMsg.what = 1002;
					loadMsg.obj = found;
					handler.sendMessage(loadMsg);
				}
			}
		}
	}

	/**
	 * category is set only in initList, after findViews, so a visibility call made before the view
	 * exists does nothing here.
	 */
	public void loadAlbums() {
		if (getActivity() != null && !loading) {
			if (category != null) {
				loading = true;
				loadingView.startLoading();
				container.setVisibility(View.GONE);
				albumService.load(getActivity(), category.getCategoryUrl(),
						String.valueOf(category.getId()),
						AlbumListFragment.this);
			}
		}
	}

	public void refreshAlbums() {
		if (!needsRefresh) {
			needsRefresh = true;
			albumService.load(getActivity(), category.getCategoryUrl(),
					String.valueOf(category.getId()), this);
		}
	}

	/**
	 * Catches a fragment that was already visible before its views existed.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (this.getUserVisibleHint()) {
			this.loadAlbums();
		}
	}

	/**
	 * Offline: show the spinner, and after 2000 ms AlbumReloadRunnable restores the retry view.
	 * Online and visible: clear loading so that loadAlbums may run again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_page_container:
			if (!isNetworkAvailable()) {
				loadingView.startLoading();
				container.setVisibility(View.GONE);
				handler.postDelayed(new AlbumReloadRunnable(AlbumListFragment.this),2000);
			} else if (this.getUserVisibleHint()) {
				loading = false;
				this.loadAlbums();
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.search_child_frag_layout, null);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (loadingView.getVisibility() == View.VISIBLE) {
			loadingView.stopLoading();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews(view);
		initList();
	}

	/**
	 * Tries to load each time the fragment is marked visible. The guards in loadAlbums make repeat
	 * calls no-ops.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			loadAlbums();
		}
	}

}

/*
 * Shows a pull-to-refresh list of special-topic briefs for the first manga playlist entry whose
 * tag contains a fixed marker. Views and listeners are set up in onViewCreated. Loads start when
 * the fragment is visible and go through a SpecialLoader, with this fragment as the callback.
 * Results are posted as message 1002 to SpecialListHandler, which merges them into briefs through
 * addBriefs. Unlike the album list, pageIndex is counted in onRefreshed, and onLoaded delivers
 * results only while nothing has been counted.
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
import com.cyvelia.song.mobile.beberhymes.H5Activity;
import com.cyvelia.song.mobile.beberhymes.SpecialDetailActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.SpecialAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialBrief;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.SpecialBriefRepository;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialListener;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialLoader;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class SpecialListFragment extends BaseFragment2 implements OnClickListener, SpecialListener {

	private PullToRefreshListView listView;
	private TabItem category;
	private SpecialLoader specialService;
	SpecialAdapter adapter;
	LoadingView loadingView;
	LinearLayout container;
	/**
	 * Cleared by onRefreshed and set by refreshSpecials, so a new refresh waits for the previous
	 * one to finish.
	 */
	private boolean needsRefresh = true;
	/**
	 * Only the retry click clears it, so otherwise loadSpecials starts at most one load.
	 */
	private boolean loading = false;
	/**
	 * Counts the non-null batches seen by onRefreshed. SpecialListHandler empties briefs when it
	 * reads 1.
	 */
	int pageIndex = 0; 
	List<SpecialBrief> briefs = new ArrayList<SpecialBrief>();
	private Handler handler = new SpecialListHandler(this);

	private void findViews(View rootView) {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_album);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_reminder);
		container = (LinearLayout) rootView
				.findViewById(R.id.main_page_container);
	}
	
	/**
	 * Page type "3" opens SpecialDetailActivity with the id and title. Type "2" opens H5Activity
	 * with the page URL and title. Any other type does nothing.
	 */
	void openBrief(SpecialBrief spno) {
		if (spno.getPage_type().equals("3")) {
			Intent intent = new Intent(getActivity(), SpecialDetailActivity.class);
			intent.putExtra("subject_id", spno.getId());
			intent.putExtra("subject_title", spno.getTitle());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		} else if (spno.getPage_type().equals("2")){ //H5
			Intent intent = new Intent(getActivity(), H5Activity.class);
			intent.putExtra("comic_url", spno.getPage_url());
			intent.putExtra("comic_title", spno.getTitle());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		}
	}
	
	/**
	 * Appends each brief that containsSpecial does not find and reports whether any was added.
	 * With briefs [A, B], adding [B, C] appends C and returns true; adding [A] returns false.
	 */
	final boolean addBriefs(List<SpecialBrief> newItems) {
		boolean result = false;
		for (SpecialBrief group : newItems) {
			if (!containsSpecial(briefs, group)) {
				briefs.add(group);
				result = true;
			}
		}
		return result;
	}

	private void initList() {
		category = findSpecialTab();
		specialService = new SpecialBriefRepository();
		adapter = new SpecialAdapter(getActivity(), handler, briefs);
		listView.getRefreshableView().setAdapter(adapter);
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new SpecialRefreshListener(SpecialListFragment.this));
		listView.setOnLastItemVisibleListener(new SpecialLastItemListener(SpecialListFragment.this));
		listView.getRefreshableView().setOnItemClickListener(new SpecialItemClickListener(this));
		container.setOnClickListener(this);
	}

	/**
	 * Posts a non-empty batch only while pageIndex is 0 or less, that is, before any onRefreshed
	 * batch. Null, empty or later results are dropped.
	 */
	@Override
	public void onLoaded(List<SpecialBrief> groups) {
		if (groups != null && groups.size() > 0) {
			if (pageIndex <= 0) {
				Message loadMsg = Message.obtain();
				loadMsg.what = 1002;
				loadMsg.obj = groups;
				handler.sendMessage(loadMsg);
			}
		}
	}

	/**
	 * category exists only after initList, so calls made before the view is set up do nothing.
	 */
	public void loadSpecials() {
		if (getActivity() != null && !loading) {
			if (category != null) {
				loading = true;
				loadingView.startLoading();
				container.setVisibility(View.GONE);
				specialService.load(getActivity(), category.getCategoryUrl(), SpecialListFragment.this);
			}
		}
	}
	
	/**
	 * Stops the spinner, then counts and posts a non-null batch. While pageIndex is still 0, the
	 * container is shown as a tap-to-retry view. Every call, null or not, clears needsRefresh and
	 * ends the pull gesture.
	 */
	@Override
	public void onRefreshed(List<SpecialBrief> found) {
		loadingView.stopLoading();
		if (found != null) {
			pageIndex++;
			Message loadMsg = Message.obtain();
			loadMsg.what = 1002;
			loadMsg.obj = found;
			handler.sendMessage(loadMsg);
		} 
		if (pageIndex > 0) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE); 
		}
		needsRefresh = false;
		listView.onRefreshComplete();
	}

	public void refreshSpecials() {
		if (!needsRefresh) {
			needsRefresh = true;
			specialService.load(getActivity(), category.getCategoryUrl(), this);
		}
	}
	protected TabItem findSpecialTab() {
		if (AppState.config != null) {
			List<TabItem> playlists = JSONObject.parseArray(
					AppState.config.getMangaPlayLists(), TabItem.class);
			for (TabItem item : playlists) {
				if (item.getTag().contains("专题"))
					return item;
			}
		}
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (this.getUserVisibleHint()) {
			this.loadSpecials();
		} 
	}

	/**
	 * Offline: show the spinner, and after 2000 ms SpecialReloadRunnable restores the retry view.
	 * Online and visible: clear loading so that loadSpecials can run again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_page_container:
			if (!isNetworkAvailable()) {
				loadingView.startLoading();
				container.setVisibility(View.GONE);
				handler.postDelayed(new SpecialReloadRunnable(SpecialListFragment.this),2000);
			} else if (this.getUserVisibleHint()) {
				loading = false;
				this.loadSpecials();
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.v_detail_list_layout, null);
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
	 * Tries to load each time the fragment is marked visible. The guards in loadSpecials make
	 * repeat calls no-ops.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			this.loadSpecials();
		}
	}
}

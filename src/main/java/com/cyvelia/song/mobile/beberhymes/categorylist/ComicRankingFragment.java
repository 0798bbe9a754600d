/*
 * Shows a ranked list of comics in a pull-to-refresh list, with its tab taken from the manga
 * playlists in AppState.config. onViewCreated binds views and wires the adapter and listeners.
 * loadComics starts the first request once the fragment is visible, and loadMore asks for more.
 * Loader results come back through the CommicBriefListener callbacks and are posted as message
 * 1002 to the handler for merging into the shared comics list.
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
import com.cyvelia.song.mobile.beberhymes.CartoonInstructionActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.CommicAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.CommicBriefListLoader;
import com.cyvelia.song.mobile.beberhymes.callback.CommicBriefListener;
import com.cyvelia.song.mobile.beberhymes.callback.CommicBriefLoader;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class ComicRankingFragment extends BaseFragment2 implements
		android.view.View.OnClickListener, CommicBriefListener {
	/**
	 * Starts true, so loadMore is ignored until onRefreshed clears it.
	 */
	private boolean loadingMore = true;

	private PullToRefreshListView listView;

	LoadingView loadingView;

	private TabItem tab;

	private boolean started = false;

	/**
	 * Incremented by onRefreshed for each non-null result. onLoaded posts only while it is 0 or
	 * less.
	 */
	int page = 0;

	private CommicBriefLoader comicLoader;
	CommicAdapter comicAdapter;

	LinearLayout container;

	List<CommicBrief> comics = new ArrayList<CommicBrief>();

	private Handler handler = new CommicListHandler(this);

	private void initViews(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_album);
		loadingView = (LoadingView) view.findViewById(R.id.loading_reminder);
		container = (LinearLayout) view.findViewById(R.id.main_page_container);
	}

	void openComic(CommicBrief comic) {
		if (isNetworkAvailable()) {
			Intent i = new Intent(getActivity(),
					CartoonInstructionActivity.class);
			i.putExtra("comic_id", comic.getComic_id());
			i.putExtra("comic_title", comic.getTitle());
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(i);
		} else {
			BebeToast toast = new BebeToast(getActivity());
			toast.setText(R.string.no_internet_error);
			toast.show();
		}
	}

	/**
	 * Appends comics whose id containsComicByComicId does not find. Returns true only if at least
	 * one was added; for an empty or fully duplicate list it returns false.
	 */
	final boolean addNewComics(List<CommicBrief> audios) {
		boolean result = false;
		for (CommicBrief audio : audios) {
			if (containsComicByComicId(comics, audio))
				continue;
			comics.add(audio);
			result = true;
		}
		return result;
	}

	private void setupList() {
		// findTab returns null when no playlist matches, and loadComics then does nothing.
		tab = findTab();
		comicLoader = new CommicBriefListLoader();
		comicAdapter = new CommicAdapter(getActivity(), handler, comics);
		listView.getRefreshableView().setAdapter(comicAdapter);

		// Set a listener to be invoked when the list should be refreshed.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new CommicRefreshListener(this));

		listView.setOnLastItemVisibleListener(new CommicLoadMoreListener(this));
		listView.getRefreshableView().setOnItemClickListener(
				new CommicItemClickListener(this));

		container.setOnClickListener(this);
	}

	/**
	 * Forwards a non-empty result only while no page has been counted. It neither clears
	 * loadingMore nor ends the pull.
	 */
	@Override
	public void onLoaded(List<CommicBrief> cs) {
		if (cs != null && cs.size() > 0 && page <= 0) {
			Message msg = Message.obtain();
			msg.what = 1002;
			msg.obj = cs;
			handler.sendMessage(msg);
		}
	}

	public void loadComics() {
		// Needs an attached activity and a tab, and runs once until a container tap clears
		// started.
		if (getActivity() == null || started || tab == null)
			return;
		started = true;
		loadingView.startLoading();
		container.setVisibility(View.GONE);
		comicLoader.load(getActivity(), tab.getCategoryUrl(), this);
	}

	/**
	 * Counts every non-null result as a page, even an empty one. The container stays visible only
	 * while page is 0; for example, a null first result keeps it shown.
	 */
	@Override
	public void onRefreshed(List<CommicBrief> cs) {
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
		loadingMore = false;
		listView.onRefreshComplete();
	}

	public void loadMore() {
		// One request at a time, using the same URL as the first load.
		if (loadingMore)
			return;
		loadingMore = true;
		comicLoader.load(getActivity(), tab.getCategoryUrl(), this);
	}

	protected TabItem findTab() {
		// Returns the first manga playlist whose tag contains the fixed marker text. Returns null
		// when the config is absent or nothing matches.
		if (AppState.config != null) {
			for (TabItem item : JSONObject.parseArray(
					AppState.config.getMangaPlayLists(), TabItem.class)) {
				if (item.getTag().contains("排行")) {
					return item;
				}
			}
		}
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getUserVisibleHint())
			loadComics();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_page_container:
			// With a network the load restarts. Without one, the spinner shows for 2000 ms before
			// ShowListRunnable runs.
			if (isNetworkAvailable()) {
				if (getUserVisibleHint()) {
					started = false;
					loadComics();
				}
			} else {
				loadingView.startLoading();
				container.setVisibility(View.GONE);
				handler.postDelayed(new ShowListRunnable(this), 2000);
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.v_detail_list_layout, null);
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
		// initViews must come first, because setupList uses the views it finds.
		initViews(view);
		setupList();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			loadComics();
		}
	}

}

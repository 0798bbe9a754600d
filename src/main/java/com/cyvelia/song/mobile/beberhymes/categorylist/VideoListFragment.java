/*
 * Base class for video list pages. A subclass picks a TabItem, and the fragment loads that tab's
 * videos into a pull-to-refresh list while the tab's grid items fill a header grid of sub-tabs.
 * After onViewCreated builds the views and adapters, loadData asks a VideoListLoader for the tab's
 * album URL and id. Answers arrive through onLoaded and onRefreshed, which post message 1002 to
 * VideoListHandler. The page counter and the firstLoad and loading flags decide which answers are
 * posted and when a new request may start, and main_page_container is a tap-to-retry area.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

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
import com.cyvelia.song.mobile.beberhymes.adapter.CategoryHeaderAdapter;
import com.cyvelia.song.mobile.beberhymes.adapter.VideoListAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.loader.VideoListLoader;
import com.cyvelia.song.mobile.beberhymes.callback.VideoListener;
import com.cyvelia.song.mobile.beberhymes.callback.VideoLoader;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分类列表页
 */
public abstract class VideoListFragment extends BaseFragment2 implements
        VideoListener, OnClickListener {
    PullToRefreshListView listView;
    TabItem tab;
    LoadingView loadingView;
    VideoListAdapter adapter;
    CategoryHeaderAdapter gridAdapter;
    private MyGridView gridView;
    View gridLayout;
    LinearLayout container;
    private VideoLoader presenter;
    /**
     * True until onLoaded runs, and true again while reloadData waits for an answer, which blocks
     * a second reload.
     */
    private boolean firstLoad = true;
    /**
     * Set by loadData and cleared only in onClick. While it is true, loadData returns at once.
     */
    private boolean loading = false;
    /**
     * Counts onLoaded calls that brought a non-null list. onRefreshed posts data only while it is
     * 0.
     */
    int page = 0;
    /**
     * Shared with VideoListAdapter, which also receives tab and the handler.
     */
    ArrayList<VideoBean> videoList = new ArrayList<VideoBean>();
    List<TabItem> gridTabs = new ArrayList<TabItem>();
    /**
     * Built along with the fragment, so it runs on the Looper of the thread that created the
     * fragment.
     */
    private Handler handler = new VideoListHandler(this);


    private void initViews(View view) {
        // The grid comes from a separately inflated grid_layout with no parent, not from the
        // fragment's own view.
        gridLayout = LayoutInflater.from(getActivity()).inflate(
                R.layout.grid_layout, null);
        gridView = (MyGridView) gridLayout.findViewById(R.id.gridView);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_album);
        loadingView = (LoadingView) view.findViewById(R.id.loading_reminder);
        container = (LinearLayout) view.findViewById(R.id.main_page_container);
    }

    /**
     * tab is resolved first because the grid items, the list adapter and every later request read
     * it.
     */
    private void initAdapters() {
        // tab must be non-null here.
        tab = getTabItem();
        List<TabItem> list = JSONObject.parseArray(tab.getGridItems(),
                TabItem.class);

        gridTabs.clear();
        // gridTabs is refilled in place, so the adapter built below holds the same instance. A
        // null parse result leaves it empty.
        if (list != null) {
            gridTabs.addAll(list);
        }
        presenter = new VideoListLoader();
        gridAdapter = new CategoryHeaderAdapter(
                getActivity(), gridTabs);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new VideoListItemClickListener(this));
        adapter = new VideoListAdapter(getActivity(), handler, videoList, tab);
        listView.getRefreshableView().setAdapter(adapter);
        // PULL_FROM_END lets the refresh gesture start only from the bottom of the list.
        listView.setMode(Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new VideoListRefreshListener(this));
        // This listener fires when scrolling brings the final row into view, separately from the
        // pull gesture handled by the refresh listener.
        listView.setOnLastItemVisibleListener(new VideoListLastItemListener(this));
        listView.getRefreshableView().setOnItemClickListener(new VideoListPlayClickListener(this));
        container.setOnClickListener(this);
    }


    @Override
    public void onLoaded(List<VideoBean> obj) {
        loadingView.stopLoading();
        if (obj != null) {
            // page is raised before posting, so the handler sees the updated count.
            page++;
            Message msg = Message.obtain();
            msg.what = 1002;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
        // The retry area shows only while no onLoaded call has delivered a list.
        if (page > 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
        firstLoad = false;
        // Ends the pull indicator whether or not data arrived.
        listView.onRefreshComplete();

    }

    public void loadData() {
        // tab is assigned in onViewCreated, so a visibility hint that arrives before the view
        // exists returns here.
        if (getActivity() == null || loading || tab == null) {
            return;
        }
        loading = true;
        loadingView.startLoading();
        container.setVisibility(View.GONE);
        // The tab id is sent as text; for example, id 12 becomes "12".
        presenter.load(getActivity(), tab.getAlbumUrl(),
                String.valueOf(tab.getId()), this);

    }

    @Override
    public void onRefreshed(List<VideoBean> obj) {

        // Only non-empty lists that come before the first delivered onLoaded are posted. Later
        // lists are dropped.
        if (obj != null && obj.size() > 0 && page <= 0) {
            Message msg = Message.obtain();
            msg.what = 1002;
            msg.obj = obj;
            handler.sendMessage(msg);
        }

    }

    public void reloadData() {
        // Skipped before the first onLoaded and while a reload is pending. Unlike loadData, it
        // leaves the spinner and the retry area alone.
        if (firstLoad) {
            return;
        }
        firstLoad = true;
        presenter.load(getActivity(), tab.getAlbumUrl(),
                String.valueOf(tab.getId()), this);

    }


    /**
     * loadData treats a null result as nothing to load.
     */
    protected abstract TabItem getTabItem();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the page is already visible when the activity is created.
        // setUserVisibleHint covers the other order.
        if (getUserVisibleHint()) {
            loadData();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_page_container:
                // When offline, the spinner shows for 2000 ms, then VideoListShowContentRunnable
                // is run. When online and visible, loading is reset so loadData can send a new
                // request.
                if (!this.isNetworkAvailable()) {
                    loadingView.startLoading();
                    container.setVisibility(View.GONE);
                    handler.postDelayed(new VideoListShowContentRunnable(this), 2000);
                } else {
                    if (getUserVisibleHint()) {
                        loading = false;
                        loadData();
                    }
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
        // Stops only the spinner. The flags and page keep their values.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.stopLoading();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        initAdapters();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        if (visible) {
            loadData();
        }
    }

}

/*
 * Base class for audio list pages. A subclass picks a TabItem from the config, and the fragment
 * loads that tab's audio entries into a pull-to-refresh list while the tab's grid items fill a
 * header grid of sub-tabs. onViewCreated finds the views and builds the adapters. loadData runs
 * when the page becomes visible and asks an AudioListLoader for the tab's category URL, category
 * and tag. Results return through onLoaded and onRefreshed, which post message 1002 to
 * AudioListHandler. reloadData repeats the request once a load has finished.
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
import com.cyvelia.song.mobile.beberhymes.AudioDetailActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.AudioListAdapter;
import com.cyvelia.song.mobile.beberhymes.adapter.CategoryHeaderAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.AudioListLoader;
import com.cyvelia.song.mobile.beberhymes.callback.AudioListener;
import com.cyvelia.song.mobile.beberhymes.callback.AudioLoader;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchChildFragment extends BaseFragment2 implements
        AudioListener, OnClickListener {
    PullToRefreshListView listView;
    TabItem tab;
    LoadingView loadingView;
    AudioListAdapter listAdapter;
    private MyGridView gridView;
    View gridLayout;
    LinearLayout container;
    private AudioLoader presenter;
    /**
     * True until onLoaded runs, and true again while a reloadData request is pending, so
     * reloadData cannot start a second request before the first one answers.
     */
    private boolean firstLoad = true;
    /**
     * Set by loadData and cleared only in onClick. While it is true, loadData returns at once.
     */
    private boolean loading = false;
    /**
     * Counts onLoaded calls that brought a non-null list. onRefreshed posts data only while it is
     * still 0.
     */
    int page = 0;
    /**
     * Backing list shared with AudioListAdapter.
     */
    List<AudioBean> audioList = new ArrayList<AudioBean>();
    /**
     * The same instance that CategoryHeaderAdapter shows, refilled in place by initAdapters.
     */
    List<TabItem> gridTabs = new ArrayList<TabItem>();
    private Handler handler = new AudioListHandler(this);

    public SearchChildFragment() {
        super();
    }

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
     * Sends the chosen AudioBean as a Serializable extra under "list_item", together with the
     * tab's album URL. tab must be set before this runs.
     */
    void openAudioDetail(AudioBean audio) {
        Intent intent = new Intent(getActivity(), AudioDetailActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("list_item", audio);
        intent.putExtras(data);
        intent.putExtra("album_url", tab.getAlbumUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }
    CategoryHeaderAdapter gridAdapter;
    private void initAdapters() {
        // The subclass's getTabItem decides which config entry drives the header grid, the list
        // and every request made here.
        tab = getTabItem();
        List<TabItem> list = JSONObject.parseArray(tab.getGridItems(),
                TabItem.class);

        // The list is cleared and refilled rather than replaced, so the adapter built next holds
        // the same instance. A null parse result leaves it empty.
        gridTabs.clear();
        if (list != null) {
            gridTabs.addAll(list);
        }
        presenter = new AudioListLoader();
        gridAdapter = new CategoryHeaderAdapter(
                getActivity(), gridTabs);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        listAdapter = new AudioListAdapter(getActivity(), handler,
                audioList);
        listView.getRefreshableView().setAdapter(listAdapter);
        // PULL_FROM_END lets the refresh gesture start only from the bottom of the list.
        listView.setMode(Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new CollectRefreshListener(this));
        listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
        listView.getRefreshableView().setOnItemClickListener(
                new AudioItemClickListener(this));
        container.setOnClickListener(this);
    }

    @Override
    public void onLoaded(List<AudioBean> obj) {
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
        // tab is assigned in onViewCreated, so calls from setUserVisibleHint that arrive before
        // the view exists return here.
        if (getActivity() == null || loading || tab == null) {
            return;
        }
        loading = true;
        loadingView.startLoading();
        container.setVisibility(View.GONE);
        presenter.load(getActivity(), tab.getCategoryUrl(), tab.getCategory(),
                tab.getTag(), this);
    }

    @Override
    public void onRefreshed(List<AudioBean> obj) {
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
        // Skipped while firstLoad is true, that is, before the first onLoaded or while a reload is
        // still waiting. Unlike loadData, it neither shows the spinner nor hides the retry area.
        if (firstLoad) {
            return;
        }
        firstLoad = true;
        presenter.load(getActivity(), tab.getCategoryUrl(), tab.getCategory(),
                tab.getTag(), this);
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
                // When offline, the spinner shows for 2000 ms and AudioRefreshTask is posted. When
                // online and visible, loading is reset so loadData can send a new request.
                if (!this.isNetworkAvailable()) {
                    loadingView.startLoading();
                    container.setVisibility(View.GONE);
                    handler.postDelayed(new AudioRefreshTask(this), 2000);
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

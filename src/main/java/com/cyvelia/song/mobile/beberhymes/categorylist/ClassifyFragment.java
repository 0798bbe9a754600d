/*
 * Shows a grid of category briefs for the tab whose tag contains "分类" in the config's manga play
 * lists, and opens a filter screen when a brief is tapped. onViewCreated finds the views and
 * builds the adapter. When the fragment becomes visible with an activity and a tab, loadData asks
 * a ClassifyBriefLoader for the tab's category URL. Answers arrive through onLoaded and
 * onRefreshed, which post them as message 1002 to ClassifyHandler, and the handler merges them
 * into classifyList, the list the ClassifyAdapter draws. The main_page_container view is a
 * tap-to-retry area, shown when a refresh ends without any data.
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
import com.cyvelia.song.mobile.beberhymes.ClassifyFilterActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.ClassifyAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.ClassifyBrief;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.ClassifyBriefLoader;
import com.cyvelia.song.mobile.beberhymes.callback.ClassifyListener;
import com.cyvelia.song.mobile.beberhymes.callback.ClassifyLoader;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

/*
 * 分类列表页
 */
public class ClassifyFragment extends BaseFragment2 implements
        ClassifyListener, OnClickListener {
    LoadingView loadingView;
    ClassifyAdapter adapter;
    private MyGridView gridView;
    LinearLayout container;
    private ClassifyLoader presenter;
    private boolean firstLoad = true;
    /**
     * Set by loadData and cleared only in onClick, since the field is private; while it is true,
     * loadData returns at once, so later visibility changes start no second request.
     */
    private boolean loading = false;
    private TabItem tab;
    /**
     * Counts refresh callbacks that delivered a non-null list. It stays 0 until the first one, and
     * both onLoaded and ClassifyHandler check it.
     */
    int page = 0;
    /**
     * The same instance is handed to ClassifyAdapter and changed by ClassifyHandler, so edits here
     * show in the grid after notifyDataSetChanged.
     */
    List<ClassifyBrief> classifyList = new ArrayList<ClassifyBrief>();
    /**
     * Built along with the fragment, so it runs messages on the Looper of the thread that created
     * the fragment. The adapter receives it as well.
     */
    private Handler handler = new ClassifyHandler(this);

    private void initViews(View view) {
        gridView = (MyGridView) view.findViewById(R.id.lv_album);
        loadingView = (LoadingView) view.findViewById(R.id.loading_reminder);
        container = (LinearLayout) view.findViewById(R.id.main_page_container);

    }

    /**
     * Passes the brief's tag id and title and the current tab's album URL to
     * ClassifyFilterActivity. It is reached both from a grid tap and from handler message 2016,
     * and needs tab already set by initAdapters.
     */
    void openClassifyFilter(ClassifyBrief brief) {
        Intent intent = new Intent(getActivity(), ClassifyFilterActivity.class);
        intent.putExtra("tag_id", brief.getTag_id());
        intent.putExtra("tag_name", brief.getTitle());
        intent.putExtra("tag_url", tab.getAlbumUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * Appends each brief that containsClassify does not find in classifyList and reports whether
     * anything was added, so the caller can skip a redraw. Example: with A and B in the list,
     * input [B, C] appends only C and returns true, while input [A] returns false.
     */
    final boolean addNewBriefs(List<ClassifyBrief> briefs) {
        boolean added = false;
        for (ClassifyBrief b : briefs) {
            if (containsClassify(classifyList, b) == false) {
                classifyList.add(b);
                added = true;
            }
        }
        return added;
    }

    private void initAdapters() {
        // tab is null when AppState.config is unset or no tag matches, and loadData then does
        // nothing.
        tab = getTabItem();
        presenter = new ClassifyBriefLoader();
        adapter = new ClassifyAdapter(getActivity(), handler, classifyList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ClassifyItemClickListener(this));
        container.setOnClickListener(this);
    }

    @Override
    public void onLoaded(List<ClassifyBrief> obj) {
        // Posts only non-empty lists that arrive before any refresh has delivered data, while page
        // is still 0. Once page is above 0, these results are dropped.
        if (obj != null && obj.size() > 0 && page <= 0) {
            Message msg = Message.obtain();
            msg.what = 1002;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    public void loadData() {
        // tab is assigned in initAdapters during onViewCreated, so a visibility hint that arrives
        // before the view exists returns here and never touches the null loadingView.
        if (getActivity() == null || loading || tab == null) {
            return;
        }
        loading = true;
        loadingView.startLoading();
        container.setVisibility(View.GONE);
        // The fragment passes itself as the listener, so the loader answers through onLoaded and
        // onRefreshed.
        presenter.load(getActivity(), tab.getCategoryUrl(), this);

    }

    @Override
    public void onRefreshed(List<ClassifyBrief> obj) {

        loadingView.stopLoading();

        if (obj != null) {
            // page is raised before the message is sent. The handler reads page when the message
            // runs, sees 1 for the first delivered refresh, and clears classifyList, so this batch
            // replaces anything onLoaded added earlier.
            page++;
            Message msg = Message.obtain();
            msg.what = 1002;
            msg.obj = obj;
            handler.sendMessage(msg);
        }

        // Example: a first refresh with null leaves page at 0, which shows the retry area. Any
        // earlier non-null refresh keeps the area hidden.
        if (page > 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
        firstLoad = false;

    }

    /**
     * Parses the manga play-list JSON with fastjson and returns the first tab whose tag contains
     * "分类". It returns null when there is no config or no tag matches.
     */
    protected TabItem getTabItem() {
        if (AppState.config != null) {
            List<TabItem> list = JSONObject.parseArray(
                    AppState.config.getMangaPlayLists(), TabItem.class);
            for (TabItem item : list) {
                if (item.getTag().contains("分类")) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This call and setUserVisibleHint cover both orders in which visibility and activity
        // creation can arrive. The guards in loadData keep this to one request.
        if (getUserVisibleHint()) {
            loadData();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.main_page_container:
                // When offline, no request is made: the spinner shows for 2000 ms, then
                // ClassifyRetryRunnable brings the retry area back.
                if (!this.isNetworkAvailable()) {
                    loadingView.startLoading();
                    container.setVisibility(View.GONE);
                    handler.postDelayed(new ClassifyRetryRunnable(this), 2000);
                } else {
                    if (getUserVisibleHint()) {
                        // loading is reset here so that loadData can issue a fresh request after
                        // the earlier one.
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
        View view = inflater.inflate(R.layout.m_page_frag_grid_layout, null);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops only the spinner. loading and page keep their values.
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

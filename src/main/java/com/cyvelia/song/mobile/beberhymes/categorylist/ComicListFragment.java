/*
 * Shows a pull-to-refresh list of comic briefs for the first tab in AppState.config's manga
 * playlists whose tag contains a fixed substring. Views are bound in onViewCreated, and the first
 * load starts from onActivityCreated or setUserVisibleHint once the page is visible. The loader
 * answers through onLoaded and onRefreshed, which send each batch to ComicListHandler as message
 * 1002. Here onRefreshed counts pages and updates the view, while onLoaded forwards data only
 * before the first counted page. The isLoading, isIdle and loadedPages flags gate the first load
 * and the load-more requests.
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
import com.cyvelia.song.mobile.beberhymes.adapter.CommicBriefListAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.CommicBriefListLoader;
import com.cyvelia.song.mobile.beberhymes.callback.CommicBriefListener;
import com.cyvelia.song.mobile.beberhymes.callback.CommicBriefLoader;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class ComicListFragment extends BaseFragment2 implements View.OnClickListener,CommicBriefListener {
    //视图显示
    LinearLayout contentContainer;

    private PullToRefreshListView refreshList;
    LoadingView loadingView;

    //数据适配器
    CommicBriefListAdapter comicAdapter;

    //数据加载器
    private CommicBriefLoader comicProvider;

    //数据源
    List<CommicBrief> comics = new ArrayList<CommicBrief>();
    private TabItem currentTab;

    //加载状态
    private boolean isIdle = true;
    /**
     * Set by loadComics and cleared only in onClick, so the loader starts once until the retry
     * area is tapped.
     */
    private boolean isLoading = false;
    /**
     * Counts the non-null batches passed to onRefreshed; onLoaded drops its data once this is
     * above 0.
     */
    int loadedPages = 0;

    //响应器
    private Handler handler = new ComicListHandler(this);

    //初始化
    private void initViews(View view){
        refreshList = (PullToRefreshListView) view.findViewById(R.id.lv_album);
        loadingView = (LoadingView)view.findViewById(R.id.loading_reminder);
        contentContainer = (LinearLayout) view.findViewById(R.id.main_page_container);
    }

    //启动新窗口
    void openComic(CommicBrief brief) {
        // With no network, a toast is shown and no activity is started.
        if(isNetworkAvailable()) {
            Intent intent = new Intent(getActivity(), CartoonInstructionActivity.class);
            intent.putExtra("comic_id", brief.getId());
            intent.putExtra("comic_title", brief.getTitle());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }else{
            BebeToast toast = new BebeToast(getActivity());
            toast.setText(R.string.no_internet_error);
            toast.show();
        }
    }

    //添加漫画到列表中
    final boolean appendComics(List<CommicBrief> comicList) {
        // Adds each brief that containsComic does not find in comics and reports whether anything
        // was added. Example: a batch of 3 with 2 already present adds 1 and returns true; an
        // empty batch returns false.
        boolean isModified = false;
        for (CommicBrief comic : comicList) {
            if (!containsComic(comics, comic)) {
                comics.add(comic);
                isModified = true;
            }
        }

        return isModified;
    }

    //添加数据到系列列表中
    private void setupViews(){
        //找到相应的Tab
        currentTab = findComicTab();

        //生成内容数据加载器
        comicProvider = new CommicBriefListLoader();

        //加载数据到漫画列表中
        comicAdapter = new CommicBriefListAdapter(getActivity(), handler, comics);
        refreshList.getRefreshableView().setAdapter(comicAdapter);
        // Pulls are accepted only at the bottom of the list.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshList.setOnRefreshListener(new ComicRefreshListener(this));
        refreshList.setOnLastItemVisibleListener(new ComicLastItemListener(this));
        refreshList.getRefreshableView().setOnItemClickListener(new ComicItemClickListener(this));

        contentContainer.setOnClickListener(this);
    }

    //加载数据
    @Override
    public void onLoaded(List<CommicBrief> comicItemList) {
        // Only non-empty data that arrives before any counted page is forwarded; later onLoaded
        // results are dropped.
        if(comicItemList == null || comicItemList.size() <= 0 || loadedPages > 0){
            return;
        }

        Message message = Message.obtain();
        message.what = 1002;
        message.obj = comicItemList;
        handler.sendMessage(message);
    }

    //加载漫画
    public void loadComics(){
        // getActivity is null once the fragment is detached, and currentTab is null when
        // findComicTab found no match, so then no load starts.
        if(getActivity() == null || isLoading || currentTab == null){
            return;
        }

        isLoading = true;
        loadingView.startLoading();
        contentContainer.setVisibility(View.GONE);
        // Only the category URL is passed; the loader reports back to this fragment as its
        // listener.
        comicProvider.load(getActivity(), currentTab.getCategoryUrl(), this);
    }

    //刷新数据
    @Override
    public void onRefreshed(List<CommicBrief> comicItemList) {
        // Example: a first non-null batch raises loadedPages to 1 and hides the retry area. A null
        // first result leaves it at 0 and shows contentContainer so the user can tap to retry.
        loadingView.stopLoading();
        if (comicItemList != null) {
            loadedPages ++;
            Message message = Message.obtain();
            message.what = 1002;
            message.obj = comicItemList;
            handler.sendMessage(message);
        }

        if(loadedPages > 0){
            contentContainer.setVisibility(View.GONE);
        }else{
            contentContainer.setVisibility(View.VISIBLE);
        }
        // Clearing isIdle lets one loadMoreComics call through; that call sets isIdle again until
        // the next onRefreshed.
        isIdle = false;
        refreshList.onRefreshComplete();
    }

    public void loadMoreComics(){
        // isIdle starts true, so no load-more request is made before the first onRefreshed.
        if(isIdle){
            return;
        }

        isIdle = true;
        comicProvider.load(getActivity(), currentTab.getCategoryUrl(), this);
    }

    /**
     * Parses the manga playlists JSON and returns the first tab whose tag contains the fixed
     * substring. It returns null when config is unset or no tab matches.
     */
    protected TabItem findComicTab() {
        if(AppState.config != null){
            List<TabItem> tabItems = JSONObject.parseArray(AppState.config.getMangaPlayLists(), TabItem.class);
            for(TabItem item : tabItems){
                if(item.getTag().contains("更新")){
                    return item;
                }
            }
        }

        return null;
    }


    //延时读取
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // This covers a page that is already visible when its activity is created; later
        // visibility changes arrive through setUserVisibleHint.
        if(this.getUserVisibleHint()){
            loadComics();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.main_page_container:
                // With no network, the spinner is shown and ShowEmptyRunnable is posted to run
                // 2000 ms later. With a network and a visible page, isLoading is reset so that
                // loadComics can run again.
                if(!isNetworkAvailable()) {
                    loadingView.startLoading();
                    contentContainer.setVisibility(View.GONE);
                    handler.postDelayed(new ShowEmptyRunnable(this), 2000);
                }else if(this.getUserVisibleHint()){
                    isLoading = false;
                    loadComics();
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.v_detail_list_layout, null);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The spinner is stopped only if it is currently shown.
        if(loadingView.getVisibility() == View.VISIBLE){
            loadingView.stopLoading();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because setupViews uses the list and the container it finds.
        initViews(view);
        setupViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // loadComics' guards stop repeated visibility changes from starting a second load.
            loadComics();
        }
    }
}

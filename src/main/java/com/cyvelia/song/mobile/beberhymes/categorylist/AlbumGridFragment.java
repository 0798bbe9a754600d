/*
 * Shows a pull-to-refresh grid of albums for one category tab that a subclass picks in
 * findCategoryTab, with an optional grid of sub-categories added as a header above it. Views are
 * bound in onViewCreated, and the first load starts from onActivityCreated or setUserVisibleHint
 * once the page is visible to the user. The loader answers through onLoaded or onRefreshed, and
 * both send each batch to AlbumGridHandler as message 1002; the handler merges the batch into
 * albums. The isLoading, isIdle and loadedPages fields are shared with the handler and listeners
 * in this package, and they gate the first load and the load-more requests.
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
import com.cyvelia.song.mobile.beberhymes.VideoDetailActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.AlbumGridAdapter;
import com.cyvelia.song.mobile.beberhymes.adapter.CategoryHeaderAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.AlbumListLoader;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumListener;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumLoader;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderAndFooterGridView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

public  abstract  class AlbumGridFragment extends BaseFragment2 implements View.OnClickListener,AlbumListener {
    //视图显示
	View headerView;
	/**
	 * Retry area: it is hidden while a load runs and shown again when a load ends with no page
	 * counted, and a tap on it reaches onClick.
	 */
	LinearLayout contentContainer;

	private MyGridView categoryGrid;
	PullToRefreshHeaderAndFooterGridView refreshGrid;
	LoadingView loadingView;

	//数据适配器
	CategoryHeaderAdapter categoryAdapter;
	AlbumGridAdapter albumAdapter;
	
	//数据加载器
	private AlbumLoader albumProvider;

	//数据源
	List<TabItem> categories = new ArrayList<TabItem>();
	/**
	 * Backing list of albumAdapter; in the code shown only AlbumGridHandler adds to it or clears
	 * it.
	 */
	List<AlbumItem> albums = new ArrayList<AlbumItem>();
	TabItem currentTab;

	//加载状态
	private boolean isIdle = true;
	/**
	 * Set by loadAlbums and cleared only in onClick, so loadAlbums starts the loader at most once
	 * until the user taps contentContainer.
	 */
	private boolean isLoading = false;
	/**
	 * Counts the non-null batches received by onLoaded; the handler clears albums when it equals
	 * 1, and onRefreshed drops its data once it is above 0.
	 */
	int loadedPages = 0;


	//响应器
	private Handler handler = new AlbumGridHandler(this);
	
	//初始化
	private void initViews(View view){
		// The header is inflated with no parent so that AlbumGridHandler can add it to the album
		// grid later; categoryGrid is looked up inside this header, not in the fragment's view.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.grid_layout,null);
		categoryGrid = (MyGridView) headerView.findViewById(R.id.gridView);
		refreshGrid = (PullToRefreshHeaderAndFooterGridView) view.findViewById(R.id.lv_album);

		loadingView = (LoadingView)view.findViewById(R.id.loading_reminder);
		contentContainer = (LinearLayout) view.findViewById(R.id.main_page_container);
	}

	//启动新窗口
	void openAlbum(AlbumItem albumItem) {
		// currentTab must be set here, because albumUrl comes from the tab and not from the album;
		// the album id is passed as a string under "playlist".
		Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
		intent.putExtra("albumName",albumItem.getName());
		intent.putExtra("playlist",String.valueOf(albumItem.getId()));
		intent.putExtra("albumUrl",currentTab.getAlbumUrl());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getActivity().startActivity(intent);
	}

	//添加数据到系列列表中
	private void setupViews(){
        //找到当前Tab
        currentTab = findCategoryTab();
		// With no tab, categories stays empty, so the handler leaves the category header out.
		if(currentTab != null){
			// The tab's grid items are a JSON array of sub-category tabs; a null parse result
			// leaves categories empty instead of failing.
			List<TabItem> categoryTabs = JSONObject.parseArray(currentTab.getGridItems(), TabItem.class);
			categories.clear();
			if(categoryTabs != null){
				categories.addAll(categoryTabs);
			}
		}

		//生成内容数据加载器
		albumProvider = new AlbumListLoader();

		//加载数据到Category表中
		categoryAdapter = new CategoryHeaderAdapter(getActivity(), categories);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new CategoryGridClickListener(this));

		//加载数据到Album列表中
		albumAdapter = new AlbumGridAdapter(getActivity(), handler, albums);
		refreshGrid.getRefreshableView().setAdapter(albumAdapter);
		// Pulls are accepted only at the bottom, where AlbumGridRefreshListener asks for more
		// albums.
		refreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshGrid.setOnRefreshListener(new AlbumGridRefreshListener(this));
		refreshGrid.setOnLastItemVisibleListener(new AlbumGridLastItemListener(this));
		refreshGrid.getRefreshableView().setOnItemClickListener(new AlbumGridItemClickListener(this));

		
		contentContainer.setOnClickListener(this);
	}

	//指定初始Tab的位置
	protected abstract TabItem findCategoryTab();

	//加载数据
	@Override
	public void onLoaded(List<AlbumItem> albumItemList) {
		// Example: a first batch of 12 albums raises loadedPages to 1, the handler clears albums
		// and adds the 12, and contentContainer is hidden. A null first result leaves loadedPages
		// at 0 and shows contentContainer so the user can retry.
		loadingView.stopLoading();
		if (albumItemList != null) {
		    loadedPages ++;
			Message message = Message.obtain();
			message.what = 1002;
			message.obj = albumItemList;
			handler.sendMessage(message);
		}

		if(loadedPages > 0){
		    contentContainer.setVisibility(View.GONE);
        }else{
            contentContainer.setVisibility(View.VISIBLE);
        }
		// Clearing isIdle lets one loadMoreAlbums call through; that call sets isIdle again, so
		// only one load-more request is pending until the next onLoaded.
		isIdle = false;
		refreshGrid.onRefreshComplete();
	}

	//刷新数据
	@Override
	public void onRefreshed(List<AlbumItem> albumItemList) {
	    // Data from onRefreshed is used only while no onLoaded batch has been counted, and empty
	    // lists are skipped.
	    if(albumItemList == null || albumItemList.size() <= 0  || loadedPages > 0){
			return;
		}

		Message message = Message.obtain();
		message.what = 1002;
		message.obj = albumItemList;
		handler.sendMessage(message);
	}

	//加载专辑
	public void loadAlbums(){
		// getActivity is null once the fragment is detached, and currentTab is null when the
		// subclass found no tab.
		if(getActivity() == null || isLoading || currentTab == null){
			return;
		}

		isLoading = true;
		loadingView.startLoading();
		// The retry area stays hidden while the spinner runs; onLoaded decides whether to show it
		// again.
		contentContainer.setVisibility(View.GONE);
		albumProvider.load(getActivity(), currentTab.getCategoryUrl(), String.valueOf(currentTab.getId()), this);

	}

	public void loadMoreAlbums(){
		// isIdle starts true, so scrolling or pulling before the first onLoaded does nothing.
		if(isIdle){
			return;
		}

		isIdle = true;
		albumProvider.load(getActivity(), currentTab.getCategoryUrl(), String.valueOf(currentTab.getId()), this);

	}

	//延时读取
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
        // This covers a page that is already visible when its activity is created; later
        // visibility changes arrive through setUserVisibleHint.
        if(this.getUserVisibleHint()){
            loadAlbums();
        }
	}
	@Override
	public void onClick(View view) {
        switch (view.getId()){
            case R.id.main_page_container:
                // With no network, the spinner is shown for 2000 ms and then
                // AlbumGridShowContentRunnable brings the retry area back. With a network and a
                // visible page, isLoading is reset so that loadAlbums can run again.
                if(!isNetworkAvailable()) {
                    loadingView.startLoading();
                    contentContainer.setVisibility(View.GONE);
                    handler.postDelayed(new AlbumGridShowContentRunnable(this), 2000);
                }else if(this.getUserVisibleHint()){
                    isLoading = false;
                    loadAlbums();
                }
        }
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.v_detail_grid_layout, null);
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
		// initViews must run first, because setupViews uses the grids and the container it finds.
		initViews(view);
		setupViews();
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // loadAlbums' own guards stop repeated visibility changes from starting a second load.
            loadAlbums();
        }
    }
}

/*
 * Shows every audio item of one album in a pull-to-refresh list and opens a detail page when an
 * item is tapped. initViews binds the views, and initListeners reads the TabItem from the intent,
 * builds the loader and adapter, and starts the first load. The loader calls back onLoaded or
 * onRefreshed, and each result list goes to the handler as message 1002. The loadingInProgress
 * flag gates first-page loads and loadCompleted gates next-page loads, so loader requests do not
 * stack. initListeners needs the views bound by initViews.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.AudioListAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.callback.AudioListener;
import com.cyvelia.song.mobile.beberhymes.callback.AudioLoader;
import com.cyvelia.song.mobile.beberhymes.loader.AudioListLoader;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑活动页面，显示一个列表，其中包含了一个专辑的全部音频
 */
public class AudioListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AudioListener {

    private PullToRefreshListView listView;
    private TextView titleView;

    LinearLayout mainContainer;
    LoadingView loadingView;
    private LinearLayout statusBar;
    private ImageView returnButton;

    /**
     * Starts true, so loadNextPage does nothing until the first onLoaded clears it. loadNextPage
     * sets it again while a request is out, so repeated scroll or pull events start only one
     * request.
     */
    private boolean loadCompleted = true;
    /**
     * Set by loadFirstPage and cleared only by the online retry branch of onClick, so
     * loadFirstPage cannot start a second load on its own.
     */
    private boolean loadingInProgress = false;

    AudioListAdapter adapter;
    private AudioLoader loader;
    private String category;
    private String categoryUrl;
    private String tag;
    private TabItem tab;

    List<AudioBean> audioList = new ArrayList<AudioBean>();
    /**
     * Counts the non-null results delivered to onLoaded; zero means nothing has loaded yet, which
     * decides whether the retry container is shown.
     */
    int page;

    /**
     * Handles message 1002, whose obj is the loaded list; the adapter is given this same handler.
     */
    private Handler handler = new AudioListHandler(this);

    /**
     * 跳转到音频详情页面，传递选择的列表项和所在专辑的地址
     */
    void openDetail(AudioBean audio){
        // Uses the tab set in initListeners, so this must not run before initListeners.
        Intent intent = new Intent(this, AudioDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_item", audio);
        intent.putExtras(bundle);
        intent.putExtra("album_url", this.tab.getAlbumUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        titleView = (TextView)findViewById(R.id.album_detail_title);
        listView = (PullToRefreshListView)findViewById(R.id.lv_album);
        loadingView = (LoadingView)findViewById(R.id.loading_reminder);
        mainContainer = (LinearLayout)findViewById(R.id.main_page_container);
        returnButton = (ImageView)findViewById(R.id.album_detail_return);
        statusBar = (LinearLayout)findViewById(R.id.status_bar);
                
        // Tapping the container retries the load; see onClick.
        mainContainer.setOnClickListener(this);
        returnButton.setOnTouchListener(this);
    }

    @Override
    public void onLoaded(List<AudioBean> audios) {
    	// Stops the spinner first, even when the result is null.
    	loadingView.stopLoading();
    	
        if (audios != null) {
            // page rises once per non-null result. Once anything has loaded, the retry container
            // stays hidden even if a later page comes back null; for example, page 1 followed by a
            // null keeps page at 1 and the container gone.
            page++;
            Message message = Message.obtain();
            message.what = 1002;
            message.obj = audios;
            handler.sendMessage(message);
        }
        if (page > 0){
            mainContainer.setVisibility(View.GONE);
        } else {
            mainContainer.setVisibility(View.VISIBLE);
        }

        // Re-arms loadNextPage whether or not this call got data, then ends the pull-from-end
        // refresh indicator.
        loadCompleted = false;
        listView.onRefreshComplete();
    }

    @Override
    public void initListeners() {
        // A missing "grids" extra leaves tab null, and the next line then throws.
        tab = (TabItem) intent.getSerializableExtra("grids");
        tag = tab.getTag();
        category = tab.getCategory();
        categoryUrl = tab.getCategoryUrl();
        titleView.setText(tag);

        loader = new AudioListLoader();
        adapter = new AudioListAdapter(getApplicationContext(), handler, audioList);
        // 为ListView设置适配器
        listView.getRefreshableView().setAdapter(adapter);
        // 添加刷新和加载事件监听器
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // With PULL_FROM_END, pulling up at the bottom is the only refresh gesture, and it is used
        // for paging.
        listView.setOnRefreshListener(new AudioListRefreshListener(this));
        listView.setOnLastItemVisibleListener(new AudioListScrollListener(this));
        // 列表项的点击事件处理器
        listView.getRefreshableView().setOnItemClickListener(new AudioListItemClickListener(this));
        //填充状态烂
        AppUtils.fillStatusBarHeight(this, statusBar);
        // Runs only after loader, adapter and tag exist, because loadFirstPage needs all three.
        loadFirstPage();
    }

    @Override
    public void onRefreshed(List<AudioBean> audios) {
        // Refreshed data is posted only while page is still zero, so it cannot add to pages that
        // onLoaded has already delivered.
        if (audios != null && audios.size() > 0 && page <= 0) {
            Message message = Message.obtain();
            message.what = 1002;
            message.obj = audios;
            handler.sendMessage(message);
        }
    }

    @Override
    public void initData() {
        setContentView(R.layout.search_album_layout);
    }

    public void loadFirstPage() {
        // A null tag skips the load entirely, leaving the retry container as it was.
        if (!loadingInProgress && tag != null) {
    	  loadingInProgress = true;
          loadingView.startLoading();
        
            mainContainer.setVisibility(View.GONE);
            loader.load(getApplicationContext(), categoryUrl, category, tag, this);
        }
        // Runs on every call, even when the guard skips the load.
        PluginLoader.getInstance(this).showInter(this);
    }

    public void loadNextPage() {
        if (!loadCompleted) {
            loadCompleted = true;
            loader.load(getApplicationContext(), categoryUrl, category, tag, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.main_page_container:
                // When offline, the code shows the spinner and hides the container for 2 seconds,
                // then AudioListResetRunnable runs on the handler and no load starts. When online,
                // it clears the guard so loadFirstPage loads again.
                if (!hasNetworkConnection()) {
                    loadingView.startLoading();
                    
                    mainContainer.setVisibility(View.GONE);
                    handler.postDelayed(new AudioListResetRunnable(this), 2000);
                } else {
                    loadingInProgress = false;
                    loadFirstPage();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginLoader.getInstance(this).destroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        // adapter is null until initListeners has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Handles only the return button: it dims to half alpha on press and finishes on release.
        // Other views return false so their default handling continues.
        boolean flag = true;
        if(v.getId() == R.id.album_detail_return) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha((float) 0.5);
            } else if(event.getAction() == MotionEvent.ACTION_UP) {
                finish();
            }
        } else {
          flag = false;
        }
        return flag;
    }
}

/*
 * Shows the album list for one tab, taking the TabItem from the launching intent's "grids" extra
 * and requesting pages through an AlbumLoader with that tab's category URL and id. Results arrive
 * in onLoaded, which counts successful pages and forwards each non-empty list to the handler as
 * message 1000. While nothing has loaded yet, onLoaded shows the tap-to-retry container and sends
 * 1002, and message 1001 is sent before a request starts. initData must set the layout before
 * initViews looks up views, and initListeners needs those views before it starts the first load.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.AlbumListAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.AlbumListLoader;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumListener;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumLoader;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AlbumListener {
    private PullToRefreshListView albumList;
    AlbumListAdapter albumAdapter;
    LinearLayout contentContainer;
    LoadingView loadingView;
    private LinearLayout statusBar;
    private ImageView returnButton;
    private TextView titleView;
    private TabItem tabItem;
    /**
     * Also guards load-more: it is false only between a finished onLoaded and the next
     * loadMoreAlbums, so at most one load-more request is pending.
     */
    private boolean firstLoad = true;
    /**
     * Set by loadAlbums and cleared only by the retry click, so loadAlbums sends one request per
     * retry and later calls skip the request.
     */
    private boolean requesting = false;
    private AlbumLoader albumRequester;
    /**
     * Counts loads that returned a non-empty list. While it is 0, the retry container stays
     * visible.
     */
    int pageCount = 0;
    List<AlbumItem> albums = new ArrayList<AlbumItem>();
    /**
     * Receives the list and status messages (1000, 1001, 1002) and the delayed offline runnable,
     * and is also handed to the adapter.
     */
    Handler handler = new VideoListHandler(this);

    /**
     * Reads tabItem, so it can only run after initListeners. The album id travels as a string
     * under "playlist", together with the tab's album URL.
     */
    void openAlbumDetail(AlbumItem albumItem) {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("albumName", albumItem.getName());
        intent.putExtra("playlist", String.valueOf(albumItem.getId()));
        intent.putExtra("albumUrl", tabItem.getAlbumUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.album_detail_title);
        albumList = (PullToRefreshListView) findViewById(R.id.lv_album);
        loadingView = (LoadingView) findViewById(R.id.loading_reminder);
        contentContainer = (LinearLayout) findViewById(R.id.main_page_container);
        returnButton = (ImageView) findViewById(R.id.album_detail_return);
        statusBar = (LinearLayout) findViewById(R.id.status_bar);
    }

    @Override
    public void onLoaded(List<AlbumItem> newAlbums) {
        // A null or empty list counts as a failed load, so pageCount does not move.
        if (newAlbums != null && !newAlbums.isEmpty()) {
            pageCount++;
            Logger2.log(VideoListActivity.class, "专辑列表：" + newAlbums.size());
            Message message = Message.obtain();
            message.what = 1000;
            message.obj = newAlbums;
            handler.sendMessage(message);
        }
        // Example: a first load that returns an empty list leaves pageCount at 0, so the retry
        // container shows and 1002 is sent; once one page has arrived, a later empty load-more
        // keeps the container hidden.
        if (pageCount > 0) {
            contentContainer.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(1002);
        }
        // Clearing firstLoad re-enables loadMoreAlbums, and onRefreshComplete ends the pull
        // indicator even when the load brought nothing.
        firstLoad = false;
        albumList.onRefreshComplete();
    }

    @Override
    public void initListeners() {
        // The launching intent must carry a TabItem under "grids", since it is dereferenced on the
        // next line.
        tabItem = (TabItem) intent.getSerializableExtra("grids");
        String tag = tabItem.getTag();
        titleView.setText(tag);
        albumRequester = new AlbumListLoader();
        albumAdapter = new AlbumListAdapter(this.getApplicationContext(), handler, albums);
        albumList.getRefreshableView().setAdapter(albumAdapter);
        // Only a pull from the end of the list triggers the refresh listener.
        albumList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        albumList.setOnRefreshListener(new VideoListRefreshListener(this));
        albumList.setOnLastItemVisibleListener(new VideoListLoadMoreListener(this));
        albumList.getRefreshableView().setOnItemClickListener(new VideoListItemClickListener(this));
        contentContainer.setOnClickListener(this);
        returnButton.setOnTouchListener(this);
        AppUtils.fillStatusBarHeight(this, statusBar);
        loadAlbums();
    }

    @Override
    public void onRefreshed(List<AlbumItem> pAlbums) {
        // Lists are forwarded only while no page has come through onLoaded; once pageCount is
        // positive they are dropped.
        if (pAlbums != null && pAlbums.size() > 0 && pageCount <= 0) {
            Message message = Message.obtain();
            message.what = 1000;
            message.obj = pAlbums;
            handler.sendMessage(message);
        }
    }

    @Override
    public void initData() {
        setContentView(R.layout.search_album_layout);
    }

    public void loadAlbums() {
        if (!requesting) {
            requesting = true;
            handler.sendEmptyMessage(1001);
            // The retry container stays hidden while the request runs, and onLoaded shows it again
            // if nothing came back.
            contentContainer.setVisibility(View.GONE);
            albumRequester.load(getApplicationContext(), tabItem.getCategoryUrl(), String.valueOf(tabItem.getId()), this);
        }
        // The interstitial is shown on every call, even when a request is already pending and
        // nothing new is sent.
        PluginLoader.getInstance(this).showInter(this);
    }

    public void loadMoreAlbums() {
        if (!firstLoad) {
            firstLoad = true;
            albumRequester.load(getApplicationContext(), tabItem.getCategoryUrl(), String.valueOf(tabItem.getId()), this);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.main_page_container:
                // Offline, the screen shows the loading state, hides the retry container and runs
                // VideoListEmptyRunnable two seconds later instead of requesting.
                if (!hasNetworkConnection()) {
                    handler.sendEmptyMessage(1001);
                    contentContainer.setVisibility(View.GONE);
                    handler.postDelayed(new VideoListEmptyRunnable(this), 2000);
                } else {
                    // Clearing requesting is what lets loadAlbums issue a new request.
                    requesting = false;
                    loadAlbums();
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
    public void onResume() {
        super.onResume();
        // The adapter exists only after initListeners, so this check covers a resume that comes
        // earlier.
        if (albumAdapter != null)
            albumAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.album_detail_return:
                // The press dims the button and the release closes the screen; returning true
                // consumes the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    finish();
                }
                return true;
            default:
        }
        return false;
    }
}

/*
 * Shows one author's comics in a pull-to-refresh grid and opens a comic page when one is tapped.
 * initListeners reads the author id and title from the intent, builds the loader and adapter, and
 * starts the first load. Loaded author info goes to the handler as message 1000, and loading-state
 * display is requested with empty message 1001. Paging and retry follow two flags:
 * loadingInProgress gates the first load and loadCompleted gates later pages. addNewComics merges
 * results into the shared comics list without repeating ids.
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
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.CartoonGridAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.bean.UserCenterUserInfo;
import com.cyvelia.song.mobile.beberhymes.callback.UserInfoListener;
import com.cyvelia.song.mobile.beberhymes.callback.UserInfoLoader;
import com.cyvelia.song.mobile.beberhymes.loader.UserCenterLoader;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderAndFooterGridView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作者介绍页面，以网格显示该作者的全部漫画
 */
public class AuthorIntroductionActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, UserInfoListener {

    LinearLayout mainContainer;
    LoadingView loadingView;
    
    private String authorId;

    private PullToRefreshHeaderAndFooterGridView gridView;
    private TextView titleView;
    private LinearLayout statusBar;
    private ImageView returnButton;

    /**
     * Starts true, so loadNextPage waits for the first onLoaded; loadNextPage sets it again until
     * the next result arrives.
     */
    private boolean loadCompleted = true;
    /**
     * Set by loadFirstPage and cleared only by the online retry in onClick.
     */
    private boolean loadingInProgress = false;

    CartoonGridAdapter adapter;
    private UserInfoLoader loader;

    UserCenterUserInfo userInfo;
    /**
     * Counts non-null results; zero means nothing has loaded yet, which keeps the retry container
     * visible.
     */
    int page = 0;
    /**
     * Shared with the adapter, so adding here changes what the grid shows once the adapter is
     * notified.
     */
    List<CommicBrief> comics = new ArrayList<CommicBrief>();

    /**
     * Handles message 1000 carrying author info and message 1001, which needs no payload.
     */
    Handler handler = new AuthorMessageHandler(this);

    /**
     * 跳转到漫画介绍页面，传递漫画的id和名称
     */
    void openComic(CommicBrief comic){
        Intent intent = new Intent(this, CartoonInstructionActivity.class);
        intent.putExtra("comic_id", comic.getId());
        intent.putExtra("comic_title", comic.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Appends, in order, only comics whose id is not already in the list, and returns whether
     * anything was added. For example, with existing ids [a, b] and new ids [b, c, c], only c is
     * added, once, because each add is visible to the next check. Returns true. An empty input
     * returns false.
     */
    boolean addNewComics(List<CommicBrief> newComics) {
        boolean hasChange = false;
        for (CommicBrief newComic : newComics) {
            if (!containsComic(comics, newComic)) {
                comics.add(newComic);
                hasChange = true;
            }
        }
        return hasChange;
    }

    private boolean containsComic(List<CommicBrief> comics, CommicBrief newComic) {
        boolean flag = false;
        for(CommicBrief comic : comics){
            // Compares ids with equals, so a stored comic with a null id throws here.
            if (comic.getId().equals(newComic.getId())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void initViews() {
        titleView = (TextView)findViewById(R.id.album_detail_title);
        gridView = (PullToRefreshHeaderAndFooterGridView)findViewById(R.id.lv_album);
        loadingView = (LoadingView)findViewById(R.id.loading_reminder);
        mainContainer = (LinearLayout)findViewById(R.id.main_page_container);
        returnButton = (ImageView)findViewById(R.id.album_detail_return);
        statusBar = (LinearLayout)findViewById(R.id.status_bar);
    }

    @Override
    public void onLoaded(UserCenterUserInfo userInfo) {

        if (userInfo != null) {
            // As in paging, page rises only on non-null results, so one success keeps the retry
            // container hidden afterwards.
            page++;
            Message message = Message.obtain();
            message.what = 1000;
            message.obj = userInfo;
            handler.sendMessage(message);
        }
        if (page > 0){
            mainContainer.setVisibility(View.GONE);
        } else {
            mainContainer.setVisibility(View.VISIBLE);
        }

        // Re-arms paging whether or not data came back, then ends the refresh indicator.
        loadCompleted = false;
        this.gridView.onRefreshComplete();
    }

    @Override
    public void initListeners() {
        // A missing extras bundle throws here, and a missing "author_id" leaves authorId null for
        // the loader.
        authorId = (String) intent.getExtras().getString("author_id");
        String title = (String) intent.getExtras().getString("author_title");
        titleView.setText(title);

        loader = new UserCenterLoader();
        adapter = new CartoonGridAdapter(getApplicationContext(), handler, comics);
        // 为ListView设置适配器
        gridView.getRefreshableView().setAdapter(adapter);
        // 添加刷新和加载事件监听器
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.setOnRefreshListener(new AuthorRefreshListener(this));
        gridView.setOnLastItemVisibleListener(new AuthorLastItemListener(this));
        // 列表项的点击事件处理器
        gridView.getRefreshableView().setOnItemClickListener(new AuthorItemClickListener(this));
        mainContainer.setOnClickListener(this);
        returnButton.setOnTouchListener(this);
        //填充状态烂
        AppUtils.fillStatusBarHeight(this, statusBar);
        loadFirstPage();
    }

    @Override
    public void onRefreshed(UserCenterUserInfo userInfo) {
        // Refreshed info is posted only before any onLoaded result has counted, so it does not
        // repeat loaded pages.
        if (userInfo != null && page <= 0) {
            Message message = Message.obtain();
            message.what = 1000;
            message.obj = userInfo;
            handler.sendMessage(message);
        }
    }

    @Override
    public void initData() {
        setContentView(R.layout.cartoon_classify_grid_layout);
    }

    public void loadFirstPage() {
        // Unlike the guard on paging, there is no check on authorId here. The loading display is
        // requested through the handler with message 1001.
        if (!loadingInProgress) {
      	  loadingInProgress = true;
          handler.sendEmptyMessage(1001);
        
            mainContainer.setVisibility(View.GONE);
            loader.load(getApplicationContext(), authorId, this);
        }
    }

    public void loadNextPage() {
        // Requires a completed earlier result; see loadCompleted.
        if (!loadCompleted) {
            loadCompleted = true;
            loader.load(getApplicationContext(), authorId, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.main_page_container:
                // When offline, the code requests the loading display and hides the container for
                // 2 seconds, then runs ShowContentRunnable. When online, it clears the guard so
                // loadFirstPage loads again.
                if (!hasNetworkConnection()) {
                	handler.sendEmptyMessage(1001);
                    
                    mainContainer.setVisibility(View.GONE);
                    handler.postDelayed(new ShowContentRunnable(this), 2000);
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
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the return button is handled: it dims on press and finishes on release. Other views
        // get false and keep their default handling.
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

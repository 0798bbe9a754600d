/*
 * Shows the page images of one comic chapter in a swipeable ViewFlow. initData reads comicId,
 * chapterId and chapterIndex from the launching intent and creates the chapter loader, and
 * initViews looks up the views. initListeners then wires the adapter and listeners and starts the
 * first load, so it depends on both having run. Results come back through the ChapterListener
 * callbacks, which hand each non-null ChapterImgInfo to the handler as message 2004. pageCount
 * counts successful loads and decides whether the tap-to-retry container is shown.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.bean.ChapterImgInfo;
import com.cyvelia.song.mobile.beberhymes.callback.ChapterListener;
import com.cyvelia.song.mobile.beberhymes.callback.ChapterLoader;
import com.cyvelia.song.mobile.beberhymes.loader.ChapterImgLoader;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.ViewFlow;

public class CartoonBrowseActivity extends BaseActivity 
		implements View.OnClickListener, View.OnTouchListener, ChapterListener{

	private ImageView returnButton;
	private TextView titleView;
	private ViewFlow viewFlow;
	private LinearLayout statusBar;
	private RelativeLayout controlBar;
	/**
	 * Retry area: it is visible only while no load has succeeded, and tapping it reloads the
	 * chapter.
	 */
	LinearLayout container;
	TextView indicator;
	
	LoadingView loadingView;
	
	private String comicId;
	private String chapterId;
	String chapterIndex;
	CartoonPageAdapter adapter;
	List<String> items = new ArrayList<String>();
	/**
	 * Receives message 2004 carrying a ChapterImgInfo from onLoaded and onRefreshed, and also runs
	 * the delayed task posted by onClick.
	 */
	Handler handler = new CartoonBrowseHandler(this);
	
	private ChapterLoader loader;
		
	/**
	 * Number of non-null results received by onLoaded; zero means nothing has loaded, which keeps
	 * the retry container visible and lets onRefreshed deliver.
	 */
	int pageCount ;
	
	ChapterImgInfo chapterImgInfo;
	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		returnButton = (ImageView) findViewById(R.id.common_return);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		container = (LinearLayout) findViewById(R.id.album_detail_container);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
		indicator = (TextView) findViewById(R.id.title_indicator);
		controlBar = (RelativeLayout) findViewById(R.id.dcontrolbar);
	}

	@Override
	public void onLoaded(ChapterImgInfo obj) {
		// A null result only stops the spinner and leaves pageCount as it was, so after a first
		// failure the container below becomes visible.
		if (obj != null) {
			pageCount++;
			Message msg = Message.obtain();
			msg.what = 2004;
			msg.obj = obj;
			handler.sendMessage(msg);
		} else {
			loadingView.stopLoading();
		}
		
		if(pageCount > 0){
			container.setVisibility(View.GONE);
		}else{
			container.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initListeners() {
		String chapterTitle = intent.getStringExtra("albumName");
		titleView.setText(chapterTitle);
		adapter = new CartoonPageAdapter(this, this, items);
        viewFlow.setAdapter(adapter);
        viewFlow.setOnViewSwitchListener(new PageChangeListener(this));
        returnButton.setOnTouchListener(this);
        container.setOnClickListener(this);
        AppUtils.fillStatusBarHeight(this, statusBar);
        PluginLoader.getInstance(this).showBanner(controlBar);
        loadImages();
	}

	@Override
	public void onRefreshed(ChapterImgInfo obj) {
		// Refreshed data is forwarded only while nothing has loaded yet, so it never replaces
		// pages already delivered by onLoaded, and it does not change pageCount.
		if (obj != null && pageCount <= 0) {
			Message msg = Message.obtain();
			msg.what = 2004;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
		
	}

	@Override
	public void initData() {
		// Window flags and the no-title feature are set before setContentView, because requesting
		// a window feature after the content is set throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cartoon_browse_layout);
		comicId = intent.getStringExtra("comicId");
		chapterId = intent.getStringExtra("chapterId");
		chapterIndex = intent.getStringExtra("chapterIndex");
		loader = new ChapterImgLoader();
	}
	
	/**
	 * Shows the spinner, then starts the asynchronous load with this activity as the listener; the
	 * result arrives in onLoaded or onRefreshed.
	 */
	public void loadImages(){
		loadingView.startLoading();
		loader.load(this, comicId, chapterId, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_detail_container:
			loadingView.startLoading();
			// When offline, the container hides at once while the spinner started above stays up,
			// and ShowEmptyStateTask runs on the handler after 2000 ms.
			if (hasNetworkConnection()) {
				loader.load(this, comicId, chapterId, this);
			} else {
				container.setVisibility(View.GONE);
				handler.postDelayed(new ShowEmptyStateTask(this), 2000);
			}
			break;
		}
	}
		
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The ViewFlow is passed the new configuration so it can lay out its pages for the changed
		// size or orientation.
		viewFlow.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		int id = v.getId();
		// Returning true for the return button keeps the later events of the gesture, including
		// ACTION_UP, coming to this listener; the button dims on press and closes the activity on
		// release.
		if (id == R.id.common_return) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				CartoonBrowseActivity.this.finish();
			}
			result = true;
		}

		return result;
	}

}

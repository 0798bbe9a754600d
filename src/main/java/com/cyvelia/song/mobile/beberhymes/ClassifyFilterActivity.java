/*
 * Lists the comic briefs for one tag in a grid that loads more when pulled from its end.
 * initListeners reads tag_id, tag_url and tag_name from the intent, wires the grid and its
 * listeners and starts loadBriefs. Loader results arrive in onLoaded and onRefreshed, which pass a
 * non-empty list to the handler as message 1000, and addBriefs merges lists without repeating ids.
 * The loading flag gates the first load and retries, while the ready flag gates further loads from
 * refreshBriefs. openInstruction opens the detail screen for a brief.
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
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.adapter.CommicBriefGridAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.callback.CommicListener;
import com.cyvelia.song.mobile.beberhymes.callback.CommicLoader;
import com.cyvelia.song.mobile.beberhymes.loader.CommicBriefLoader;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderAndFooterGridView;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFilterActivity extends BaseActivity 
		implements View.OnClickListener, View.OnTouchListener, CommicListener{

	private ImageView returnButton;
	private TextView titleView;
	private PullToRefreshHeaderAndFooterGridView refreshGrid;
	private LinearLayout statusBar;
	LoadingView loadingView;
	LinearLayout container;
	
	CommicBriefGridAdapter adapter;
	
	private String tagId;
	private String tagUrl;
	/**
	 * True while a load may still be pending; onLoaded clears it. It starts true, so refreshBriefs
	 * does nothing until the first result arrives.
	 */
	private boolean ready = true;
	/**
	 * Set by loadBriefs and cleared only by the retry tap, so loadBriefs starts at most one
	 * request until that tap.
	 */
	private boolean loading = false;

	/**
	 * Count of non-empty results; zero keeps the retry container visible and lets onRefreshed
	 * deliver.
	 */
	int pageCount = 0;
	List<CommicBrief> briefs = new ArrayList<CommicBrief>();
	Handler handler = new ClassifyFilterHandler(this);
	
	private CommicLoader loader ;
	
	
	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		refreshGrid = (PullToRefreshHeaderAndFooterGridView) findViewById(R.id.lv_album);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		container = (LinearLayout) findViewById(R.id.main_page_container);
		returnButton = (ImageView) findViewById(R.id.album_detail_return);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
	}

	@Override
	public void onLoaded(List<CommicBrief> obj) {
		// An empty list counts as nothing loaded, the same as null.
		if (obj != null && !obj.isEmpty()) {
			pageCount++;
			Logger2.log(VideoGridActivity.class, "专辑列表："+obj.size());
			Message msg = Message.obtain();
			msg.what = 1000;
			msg.obj = obj;
			handler.sendMessage(msg);
		} 
		if(pageCount > 0){
			container.setVisibility(View.GONE);
		}else{
			container.setVisibility(View.VISIBLE);
			handler.sendEmptyMessage(1002);
		}
		// Clearing ready lets the next refreshBriefs call load again, and onRefreshComplete ends
		// the pull indicator whether or not data arrived.
		ready = false;
		refreshGrid.onRefreshComplete();
	}

	@Override
	public void initListeners() {
		Bundle bundle = intent.getExtras();
		tagId = bundle.getString("tag_id");
		tagUrl = bundle.getString("tag_url");
		String tagName = bundle.getString("tag_name");
		titleView.setText(tagName);
		loader = new CommicBriefLoader();
		
		adapter = new CommicBriefGridAdapter(getApplicationContext(), handler, briefs);
		refreshGrid.getRefreshableView().setAdapter(adapter);
		// Only a pull up from the end of the grid triggers a refresh.
		refreshGrid.setMode(Mode.PULL_FROM_END);
		refreshGrid.setOnRefreshListener(new ClassifyRefreshListener(this));
		refreshGrid.setOnLastItemVisibleListener(new ClassifyLastItemListener(this));
		refreshGrid.getRefreshableView().setOnItemClickListener(new ClassifyItemClickListener(this));
		container.setOnClickListener(this);
		returnButton.setOnTouchListener(this);
		AppUtils.fillStatusBarHeight(this, statusBar);
		loadBriefs();
	}

	@Override
	public void onRefreshed(List<CommicBrief> obj) {
		// A non-empty refresh result is forwarded only while nothing has loaded, and it is not
		// counted in pageCount.
		if (obj != null && obj.size() > 0 && pageCount <= 0) {
			Logger2.log(VideoGridActivity.class, "专辑列表："+obj.size());
			Message msg = Message.obtain();
			msg.what = 1000;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
		
	}

	@Override
	public void initData() {
		setContentView(R.layout.cartoon_classify_grid_layout);
		
	}
			
	public void loadBriefs() {
		if(!loading){
			loading = true;
			handler .sendEmptyMessage(1001);
			container.setVisibility(View.GONE);
			loader.load(getApplicationContext(), tagUrl, tagId, this);
		}
	}
	
	/**
	 * Scans the list in order, comparing ids with equals, and returns true on the first match.
	 */
	private boolean contains(List<CommicBrief> sources,CommicBrief commic){
		boolean result = false;
		for(CommicBrief item:sources){
			if(item.getId().equals(commic.getId())){
				result =  true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Appends each brief whose id is not yet in briefs and returns whether any was added. Because
	 * briefs grows during the loop, an id repeated within one batch is added only once. Example:
	 * with ids {1, 2} held and {2, 3, 3} arriving, one 3 is added and the result is true.
	 */
	final boolean addBriefs(List<CommicBrief> commics){
		boolean result = false;
		for(CommicBrief item:commics){
			if(!contains(briefs, item)){
				briefs.add(item);
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Starts a load only when ready is false, which is after onLoaded has handled the previous
	 * result, and sets ready again to block further calls until the next result.
	 */
	public void refreshBriefs() {
		if (!ready) {
			ready = true;
			loader.load(getApplicationContext(), tagUrl, tagId, this);
		}
	}
	
	void openInstruction(CommicBrief brief){
		// The comic_id and comic_title extras are the keys CartoonInstructionActivity reads in
		// initListeners.
		Intent intent = new Intent(this,CartoonInstructionActivity.class);
		intent.putExtra("comic_id", brief.getId());
		intent.putExtra("comic_title", brief.getTitle());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_page_container:
			// When offline, the tap sends 1001, hides the container and runs
			// ClassifyFinishRunnable after 2000 ms. When online, clearing the loading flag lets
			// loadBriefs start a new request.
			if (!hasNetworkConnection()) {
				handler.sendEmptyMessage(1001);
				container.setVisibility(View.GONE);
				handler.postDelayed(new ClassifyFinishRunnable(this), 2000);
			} else {
				loading = false;
				loadBriefs();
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
		boolean result = false;
		int id = v.getId();
		// Consuming the event keeps ACTION_UP coming after ACTION_DOWN: the button dims on press
		// and closes the screen on release.
		if (id == R.id.album_detail_return) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				ClassifyFilterActivity.this.finish();
			}
			result = true;
		}

		return result;
	}



}

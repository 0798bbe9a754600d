/*
 * Lists the TabItem entries passed in the grids extra under the title from tag_name, and on item
 * selection opens a screen chosen by the category extra. initData sets the header layout,
 * initViews finds its views, and initListeners reads the extras and binds TabListAdapter, so
 * category is set before any item can be opened. The back button closes the screen through
 * onTouch.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.TabListAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a simple list of top-bar entries grouped by the selected category.
 */
public class TopBarListActivity extends BaseActivity implements View.OnTouchListener {
	private ListView listView;
	private TabListAdapter adapter;
	/**
	 * Data list shared with TabListAdapter; filled once from the intent in initListeners.
	 */
	List<TabItem> tabs = new ArrayList<TabItem>();
	private Handler handler = new TopBarListHandler(this);
	private ImageView backButton;
	/**
	 * Holds the category extra; openTab compares it with equals, so it must be set before an item
	 * is opened.
	 */
	private String category = null;
	private LinearLayout statusBar;
	private TextView titleView;

	/**
	 * Opens the right detail screen based on the category metadata provided in the intent.
	 *
	 * @param tabItem represents the selected list element.
	 */
	void openTab(TabItem tabItem) {
		// Only the five category values below open a screen; any other value does nothing.
		Intent intent = null;
		// vdetail passes albumName, playlist and albumUrl, the extras VideoDetailActivity reads;
		// the id is sent as a string.
		if (category.equals("vdetail")) {
			intent = new Intent(this, VideoDetailActivity.class);
			intent.putExtra("albumName", tabItem.getTag());
			intent.putExtra("playlist", String.valueOf(tabItem.getId()));
			intent.putExtra("albumUrl", tabItem.getAlbumUrl());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else if(category.equals("vlist")){
			intent = new Intent(this, VideoListActivity.class);
			intent.putExtra("grids", tabItem);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else if(category.equals("plist")){
			intent = new Intent(this, PictureListActivity.class);
			intent.putExtra("grids", tabItem);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else if(category.equals("vgrid")){
			intent = new Intent(this, VideoGridActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("grids", tabItem);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else if(category.equals("alist")){
			intent = new Intent(this, AudioListActivity.class);
			intent.putExtra("grids", tabItem);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		listView = (ListView) findViewById(R.id.lv_album);
		backButton = (ImageView) findViewById(R.id.album_detail_return);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
		
	}

	@Override
	public void initListeners() {
		// The grids extra is expected to be a serializable List of TabItem; the cast is unchecked,
		// so a wrong element type would only fail when an element is used.
		List<TabItem> items = (List<TabItem>) intent.getSerializableExtra("grids");
		tabs.addAll(items);
		category = intent.getStringExtra("category");
		String tag = intent.getStringExtra("tag_name");
		titleView.setText(tag);
		adapter = new TabListAdapter(getApplicationContext(), handler, tabs);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TopBarListItemClickListener(this));
		backButton.setOnTouchListener(this);
		AppUtils.fillStatusBarHeight(this, statusBar);

	}

	@Override
	public void initData() {
		setContentView(R.layout.header_layout);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN dims the back button and ACTION_UP finishes; returning true consumes the
		// gesture for this view.
		if (v.getId() == R.id.album_detail_return) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				finish();
			}
			return true;
		}
		return false;
	}

}

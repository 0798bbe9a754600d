/*
 * Screen listing recommended apps. initListeners builds an adapter over the apps list, starts the
 * loading indicator and sends an HTTP GET whose response goes to AppRecommendResponseHandler. The
 * back image dims when pressed and finishes the screen when released.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.AppListAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.AppBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;

public class AppRecommendActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	private ImageView returnButton;
	private ListView listView;
	AppListAdapter adapter;
	ArrayList<AppBean> apps = new ArrayList<AppBean>();
	LoadingView loadingView;
	private LinearLayout statusBar;

	/**
	 * These views exist only after initData has set app_recommend_layout, so initData must run
	 * before this.
	 */
	@Override
	public void initViews() {
		returnButton = (ImageView) findViewById(R.id.app_recommend_return);
		listView = (ListView) findViewById(R.id.app_recommend_list);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
	}

	@Override
	public void initListeners() {
		returnButton.setOnTouchListener(this);
		adapter = new AppListAdapter(this, apps);
		listView.setAdapter(adapter);
		AppUtils.fillStatusBarHeight(this, statusBar);
		loadingView.startLoading();
		loadApps();
	}

	@Override
	public void initData() {
		setContentView(R.layout.app_recommend_layout);
	}

	public void loadApps() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("appType", "ALL");
		params.put("dataFlag", "inapp");
		// Up to three retries with a 3000 ms timeout. The URL comes from AppState.config, which
		// must already hold a loaded config, or this call throws before any request is sent.
		client.setMaxRetriesAndTimeout(3, 3000);
		client.get(AppState.config.getHotAppUrl(), params,
				new AppRecommendResponseHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_recommend_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = true;
		// Consuming ACTION_DOWN on the back image keeps the rest of the gesture coming here, so
		// ACTION_UP finishes the screen; any other view returns false.
		switch (v.getId()) {
		case R.id.app_recommend_return:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.finish();
			}
			break;
		default:
			handled = false;
		}
		return handled;
	}
}

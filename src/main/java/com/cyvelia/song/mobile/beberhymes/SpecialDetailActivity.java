/*
 * Shows one special entry: the subject id and title arrive as intent extras, a
 * SpecialDescriptionRepository loads the description, and results reach the UI as messages to
 * SpecialDetailHandler. initData sets the layout, initViews looks up views in it, and
 * initListeners wires the adapter and listeners before calling requestData, so the views must
 * exist before that last step. The loading flag and descriptionCount together decide whether a new
 * load may start and whether the tap-to-retry container is shown.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.CommicSpecialAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialDescription;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialDescriptionListener;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialDescriptionLoader;
import com.cyvelia.song.mobile.beberhymes.loader.SpecialDescriptionRepository;
import com.cyvelia.song.mobile.beberhymes.ui.MyListView;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the detail page of a selected “special” entry.
 */
public class SpecialDetailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
		SpecialDescriptionListener {
	/**
	 * Guards requestData against overlapping loads; it is set true when a load starts and cleared
	 * only by a retry tap in onClick.
	 */
	private boolean loading = false;
	private MyListView listView;
	LoadingView loadingView;

	CommicSpecialAdapter adapter;
	
	LinearLayout container;
	SpecialDescription description;
	/**
	 * Counts non-null descriptions passed to onLoaded; while it is 0 the retry container stays
	 * visible and onRefreshed may still post results.
	 */
	int descriptionCount = 0;
	/**
	 * Data list shared with CommicSpecialAdapter; addNewBriefs appends to it without duplicating
	 * ids.
	 */
	List<CommicBrief> briefs = new ArrayList<CommicBrief>();
	ImageLoader imageLoader2 = ImageLoader.getInstance();
	Handler handler = new SpecialDetailHandler(this);
	private String subjectId;
	private SpecialDescriptionLoader specialLoader;
	private ImageView backButton;
	private LinearLayout statusBar;
	private TextView titleView;
	ImageView coverView;
	TextView descView;
	ScrollView scrollView;

	/**
	 * Launch the comic browsing activity for a specific entry.
	 * 
	 * @param brief describes comic summary so the detail screen can render it.
	 */
	void startCartoonActivity(CommicBrief brief) {
		// Passes the brief's id and name as comic_id and comic_title for
		// CartoonInstructionActivity to read.
		Intent toCartoonActivity = new Intent(this, CartoonInstructionActivity.class);
		toCartoonActivity.putExtra("comic_id", brief.getId());
		toCartoonActivity.putExtra("comic_title", brief.getName());
		toCartoonActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(toCartoonActivity);

	}

	/**
	 * Appends each incoming brief whose id is not already present and returns true if at least one
	 * was added. Each brief is checked against the growing list, so duplicates inside the input
	 * are dropped too: with existing ids [a, b] and input [b, c, c], only one c is added and the
	 * result is true; an empty input returns false.
	 */
	boolean addNewBriefs(List<CommicBrief> entities) {
		boolean add = false;
		for (CommicBrief e : entities) {
			if (!containsBrief(briefs, e)) {
				briefs.add(e);
				add = true;
			}
		}
		return add;
	}

	/**
	 * Linear search comparing ids with equals, so two different objects with equal ids count as
	 * the same brief.
	 */
	private boolean containsBrief(List<CommicBrief> entities, CommicBrief entity) {
		for (CommicBrief e : entities) {
			if (e.getId().equals(entity.getId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		listView = (MyListView) findViewById(R.id.lv_album);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		container = (LinearLayout) findViewById(R.id.main_page_container);
		backButton = (ImageView) findViewById(R.id.album_detail_return);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
		
		descView = (TextView) findViewById(R.id.txt_desc);
		coverView = (ImageView) findViewById(R.id.img_cover);
		scrollView = (ScrollView) findViewById(R.id.intro_scroll_view);
	}

	@Override
	public void onLoaded(SpecialDescription t) {
		// A null result is not counted, so a failed load leaves descriptionCount unchanged.
		if (t != null) {
			descriptionCount++;
			Message msg = Message.obtain();
			msg.what = 1000;
			msg.obj = t;
			handler.sendMessage(msg);
		}
		// Once any description has arrived the retry container stays hidden; otherwise it is shown
		// and message 1002 is sent.
		if (descriptionCount > 0) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
			handler.sendEmptyMessage(1002);
		}
	}

	@Override
	public void initListeners() {
		// The subject id must be read here because requestData, called at the end of this method,
		// passes it to the loader.
		subjectId = intent.getExtras().getString("subject_id");
		String special = intent.getExtras().getString("subject_title");
		titleView.setText(special);
		specialLoader = new SpecialDescriptionRepository();
		adapter = new CommicSpecialAdapter(getApplicationContext(), handler, briefs);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SpecialDetailItemClickListener(this));
		container.setOnClickListener(this);
		backButton.setOnTouchListener(this);
		AppUtils.fillStatusBarHeight(this, statusBar);
		requestData();
	}

	@Override
	public void onRefreshed(SpecialDescription t) {
		// Posts a refreshed description only while no loaded one has been counted, so it is shown
		// only before onLoaded has delivered a result.
		if (t != null && descriptionCount <= 0) {
			Message msg = Message.obtain();
			msg.what = 1000;
			msg.obj = t;
			handler.sendMessage(msg);
		}
	}
	
	

	@Override
	public void initData() {
		setContentView(R.layout.special_description_layout);
	}

	// Starts a load unless one is already running.
	public void requestData() {
		if (!loading) {
			loading = true;
			// Message 1001 is sent and the retry container hidden before the loader is called,
			// with this activity as the listener for the result.
			handler.sendEmptyMessage(1001);
			container.setVisibility(View.GONE);
			specialLoader.load(getApplicationContext(), subjectId, this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_page_container:
			// Without a network connection no load starts; the container is hidden and
			// SpecialDetailDelayedShow is posted to run after 2000 ms.
			if (!hasNetworkConnection()) {
				handler.sendEmptyMessage(1001);
				container.setVisibility(View.GONE);
				handler.postDelayed(new SpecialDetailDelayedShow(this), 2000L);
			} else {
				// Clears the flag first; otherwise requestData would ignore the retry because the
				// earlier load left loading true.
				loading = false;
				requestData();
			}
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
		// ACTION_DOWN dims the back button to half opacity and ACTION_UP closes the screen;
		// returning true consumes the gesture so its later events keep arriving here.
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

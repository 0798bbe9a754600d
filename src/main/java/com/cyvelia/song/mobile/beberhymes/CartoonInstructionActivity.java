/*
 * Shows one comic's detail page: a cover, several text fields, a description and a grid of its
 * chapters. initListeners reads comic_id and comic_title from the intent extras, tints the title
 * bar, wires the chapter grid and then starts loadDetail. The loader reports back through onLoaded
 * and onRefreshed, which pass a non-null CartoonDetail to the handler as message 1000. Message
 * 1001 is sent when a load starts, and 1002 when nothing has loaded. pageCount and the loading
 * flag together decide when the retry container shows and whether a new request may start.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.ChapterAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.CartoonDetail;
import com.cyvelia.song.mobile.beberhymes.bean.ChapterInfo;
import com.cyvelia.song.mobile.beberhymes.callback.CartoonDetailListener;
import com.cyvelia.song.mobile.beberhymes.loader.CartoonDetailLoader;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.util.ArrayList;
import java.util.List;

public class CartoonInstructionActivity extends BaseActivity implements View.OnClickListener,
	View.OnTouchListener, CartoonDetailListener {

	private ImageView returnButton;
	private TextView titleView;
	private MyGridView gridView;
	private LinearLayout statusBar;
	private RelativeLayout titleBar;
	ScrollView scrollView;
	LoadingView loadingView;
	LinearLayout container;
	CartoonDetail detail;
	MyImageView coverImage;
	TextView firstText;
	TextView secondText;
	TextView thirdText;
	TextView fourthText;
	TextView fifthText;
	TextView descText;
	
	ChapterAdapter adapter;
	/**
	 * Set when a request starts and cleared only by the retry tap, so loadDetail starts at most
	 * one request until the user taps the retry container.
	 */
	private boolean loading = false;
	
	String comicId;
	/**
	 * Count of non-null details received; zero keeps the retry container visible and lets
	 * onRefreshed deliver.
	 */
	int pageCount = 0;
	List<ChapterInfo> chapters = new ArrayList<ChapterInfo>();
	/**
	 * Gets message 1000 with a loaded CartoonDetail, 1001 when a load starts, 1002 when nothing
	 * has loaded, and the delayed retry runnable; it is also handed to ChapterAdapter.
	 */
	Handler handler = new InstructionHandler(this);
	
	/**
	 * Declared with the callback-package CartoonDetailLoader type, while initListeners assigns the
	 * loader-package CartoonDetailLoader to it.
	 */
	private com.cyvelia.song.mobile.beberhymes.callback.CartoonDetailLoader loader ;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	
	/**
	 * Five gradient palettes, one for each remainder of the comic id divided by 5; each holds
	 * three packed color ints for the top-to-bottom gradient.
	 */
	private int[] firstColors = {-6928057, -7847358, -7380899};
	private int[] secondColors = {-11770278, -9209755, -10526640};
	private int[] thirdColors = {-9685454, -10603726, -8506301};
	private int[] fourthColors = {-8099461, -7371638, -7371386};
	private int[] fifthColors = {-11654886, -6584287, -11450842};
	/**
	 * Starts with the first palette, which the title bar keeps when the id is not a number or no
	 * remainder branch matches.
	 */
	private android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, firstColors);

	
	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.album_detail_title);
		gridView = (MyGridView) findViewById(R.id.lv_album);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		container = (LinearLayout) findViewById(R.id.main_page_container);
		returnButton = (ImageView) findViewById(R.id.album_detail_return);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
		descText = (TextView) findViewById(R.id.txt_desc);
		firstText = (TextView) findViewById(R.id.txt_first);
		secondText = (TextView) findViewById(R.id.txt_second);
		thirdText = (TextView) findViewById(R.id.txt_third);
		fourthText = (TextView) findViewById(R.id.txt_fourth);
		fifthText = (TextView) findViewById(R.id.txt_fifth);
		coverImage = (MyImageView) findViewById(R.id.img_cover);
		titleBar = (RelativeLayout) findViewById(R.id.layout_inst_title);
		scrollView = (ScrollView) findViewById(R.id.intro_scroll_view);
	}

	/**
	 * A null result leaves pageCount unchanged. If nothing has loaded yet, the retry container
	 * shows and the loading view stops.
	 */
	@Override
	public void onLoaded(CartoonDetail obj) {
		if (obj != null) {
			pageCount++;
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
	}
	
	@Override
	public void initListeners() {
		
		Bundle bundle = intent.getExtras();
		comicId = bundle.getString("comic_id");
		titleView.setText(bundle.getString("comic_title"));
		// Alpha 128 out of 255 draws the gradient at about half opacity.
		gradient.setAlpha(128);
		// the title background gradient is picked by the comic id
		try {
			// Example: comic id 12 gives 12 % 5 = 2 and the third palette. A negative id such as
			// -3 gives -3 in Java, matches no branch and keeps the first palette. A non-numeric id
			// throws NumberFormatException, which is caught.
			if(Integer.parseInt(comicId) % 5 == 0){
				gradient.setColors(firstColors);
			}else if(Integer.parseInt(comicId) % 5 == 1){
				gradient.setColors(secondColors);
			}else if(Integer.parseInt(comicId) % 5 == 2){
				gradient.setColors(thirdColors);
			}else if(Integer.parseInt(comicId) % 5 == 3){
				gradient.setColors(fourthColors);
			}else if(Integer.parseInt(comicId) % 5 == 4){
				gradient.setColors(fifthColors);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		titleBar.setBackgroundDrawable(gradient);
		
		loader = new CartoonDetailLoader();
		adapter = new ChapterAdapter(getApplicationContext(), handler, chapters);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ChapterClickListener(this));
		container.setOnClickListener(this);
		returnButton.setOnTouchListener(this);
		AppUtils.fillStatusBarHeight(this, statusBar);
		// Runs last because it uses the loader, comicId and container set up above.
		loadDetail();
	}

	@Override
	public void onRefreshed(CartoonDetail obj) {
		// Delivers like onLoaded, but only while pageCount is zero, and without counting the
		// result or touching the container.
		if (obj != null && pageCount <= 0) {
			Message msg = Message.obtain();
			msg.what = 1000;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void initData() {
		// Only the layout is set here; the intent extras are read later, in initListeners.
		setContentView(R.layout.cartoon_description_layout);
		
	}
	
	public void loadDetail() {
		// The flag blocks a second request while one may be pending; message 1001 goes out and the
		// container hides only when a request actually starts.
		if(!loading){
			loading = true;
			handler .sendEmptyMessage(1001);
			container.setVisibility(View.GONE);
			loader.load(getApplicationContext(), comicId, this);
		}
		// The interstitial is requested on every call, including calls that start no request.
		PluginLoader.getInstance(this).showInter(this);
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_page_container:
			// When offline, the retry tap sends 1001, hides the container and hands over to
			// ContentReadyRunnable after 2000 ms. When online, clearing the flag first lets
			// loadDetail start a new request.
			if (!hasNetworkConnection()) {
				handler.sendEmptyMessage(1001);
				container.setVisibility(View.GONE);
				handler.postDelayed(new ContentReadyRunnable(this), 2000);
			} else {
				loading = false;
				loadDetail();
			}
		
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// The plugin loader is released before the base class tears the activity down.
		PluginLoader.getInstance(this).destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		int id = v.getId();
		// Consuming the event keeps ACTION_UP coming after ACTION_DOWN: the button dims to half
		// alpha on press and closes the screen on release.
		if (id == R.id.album_detail_return) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				CartoonInstructionActivity.this.finish();
			}
			result = true;
		}

		return result;
	}

	
	
}

/*
 * Hosts a VideoEnabledWebView that shows a page whose URL and title come from the launching
 * intent's extras. initData sets the layout and initViews binds the views. initListeners then
 * configures the WebView, fills the title and loads the page, so it depends on both earlier steps.
 * FullscreenChromeClient is given the video and non-video layouts, the loading view and the web
 * view, and H5WebViewClient is given this activity. handleUrl turns links with a custom scheme
 * into launches of CartoonInstructionActivity, and the back key steps through WebView history
 * before leaving.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.ui.FullscreenChromeClient;
import com.cyvelia.song.mobile.beberhymes.ui.VideoEnabledWebView;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.net.URI;
import java.util.HashMap;

public class H5Activity extends BaseActivity implements View.OnTouchListener {

	private TextView titleView;
	private ImageView backButton;
	private LinearLayout statusBar;
	VideoEnabledWebView webView;

	private RelativeLayout videoLayout;// If you're using a video, this is the view that will contain your video.

	private RelativeLayout nonVideoLayout;// View that will contain the ordinary (non-video) web view.
	private FullscreenChromeClient chromeClient;

	/**
	 * Guards loadComicUrl so the intent's URL is loaded at most once per activity instance.
	 */
	private boolean loaded = false;
	
	LoadingView loadingView;

	/**
	 * Replaces the current page with an error page bundled in the app's assets. It does nothing if
	 * the WebView has not been bound yet.
	 */
	final void showErrorPage() {
		if (webView != null) {
			webView.loadUrl("file:///android_asset/error.html");
		}
	}

	final void startLoading(){
		H5PageLoader loader = new H5PageLoader(this);
		loader.start();
	}
	
	private void bindViews() {
		// Centred WRAP_CONTENT params place the loading view in the middle, layered over the
		// inflated layout by addContentView.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		
		webView = (VideoEnabledWebView) findViewById(R.id.WebView);
		titleView = (TextView) findViewById(R.id.album_detail_title);
		backButton = (ImageView) findViewById(R.id.album_detail_return);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
		videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);
		nonVideoLayout = (RelativeLayout) findViewById(R.id.nonVideoLayout);
		loadingView = new LoadingView(this);
		loadingView.setLayoutParams(params);
		addContentView(loadingView, params);
		backButton.setOnTouchListener(this);
	}

	@Override
	protected void initViews() {
		 bindViews();
	}

	public boolean handleUrl(String url_)
	{
		boolean handled = false;

		// URI.create throws IllegalArgumentException when the string is not a valid URI.
		URI uri = URI.create(url_);
		if (uri.getScheme().equals("dmzjandroid")) {
			String query = uri.getQuery();
			// Each pair is split on '='. A key without '=' maps to an empty string, and for
			// "a=b=c" only "b" is kept. Example: "id=12&title=x" yields {id=12, title=x}.
			String[] queryList = query.split("&");
			HashMap<String, String> values = new HashMap<String, String>();
			for(int i = 0; i < queryList.length; ++i)
			{
				String[] temp = queryList[i].split("=");
				values.put(temp[0], temp.length > 1 ? temp[1] : "");
			}
			
			
			// Both recognised paths start the same activity with the same id and title extras.
			if (uri.getPath().equals("/cartoon_description")) {
				Intent intent = new Intent(this, CartoonInstructionActivity.class);
				intent.putExtra("comic_id", values.get("id"));
				intent.putExtra("comic_title", values.get("title"));
				// FLAG_ACTIVITY_NEW_TASK is added to each launch.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			} else if (uri.getPath().equals("/novel_description")) {
				Intent intent = new Intent(this, CartoonInstructionActivity.class);
				intent.putExtra("comic_id", values.get("id"));
				intent.putExtra("comic_title", values.get("title"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			// Any URL with this scheme counts as handled, even when its path matches neither
			// branch and nothing is launched. Other schemes return false.
			handled = true;
		}

		return handled;
	}

	@Override
	protected void initListeners() {
		initWebView();
		AppUtils.fillStatusBarHeight(this, statusBar);
		titleView.setText(intent.getExtras().getString("comic_title"));
		loadComicUrl();
	}

	@Override
	public void initData() {
		setContentView(R.layout.h5_base_activity);
	}

	public void loadComicUrl() {
		// The intent must carry a comic_url extra. The plugin interstitial below is requested on
		// every call, not just the first.
		if (!loaded && intent != null) {
			loaded = true;
			webView.loadUrl(intent.getExtras().getString("comic_url"));
		}
		PluginLoader.getInstance(this).showInter(this);
	}

	@SuppressWarnings("deprecation")
	protected void initWebView() {
		webView.setBackgroundColor(0);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Network state is checked only here. When offline, cached content is preferred over the
		// network.
		if (hasNetworkConnection()) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// One directory in internal storage serves as both the database path and the application
		// cache path.
		String dir = getFilesDir().getAbsolutePath() + "/webcache";
		webView.getSettings().setDatabasePath(dir);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAppCachePath(dir);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		
		// The chrome client needs both layouts and the loading view, so bindViews must already
		// have run.
		chromeClient = new FullscreenChromeClient(nonVideoLayout, videoLayout, loadingView, webView);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new H5WebViewClient(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PluginLoader.getInstance(this).destroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back first walks the WebView history. Only when there is no earlier page does the key
		// reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

		// WebView.onPause and onResume exist only from API 11 (Honeycomb), hence the version
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.onPause();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.onResume();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent even) {
		// Only the return icon is handled. It is dimmed on press and closes the page on release,
		// and returning true keeps the gesture's later events coming.
		if (v.getId() == R.id.album_detail_return) {
			if (even.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (even.getAction() == MotionEvent.ACTION_UP) {
				finish();
			}
		} else {
			return false;
		}
		return true;
	}
}

/*
 * Plays one entry of a video playlist in a JavaScript-enabled VideoEnabledWebView. initData
 * switches to a full-screen window without a title, sets the layout and reads the "playlist" list
 * and "playpoint" index from the intent. initListeners then configures the web view, takes the
 * title and mp4 URL of the chosen entry, records it in PlayRecordStore, starts
 * WebVideoPlayRunnable on the thread pool and loads the page. resolvePlayUrl maps a quality name
 * to a stream URL, falling back to the mp4 URL, and handleAppUrl opens native screens for links in
 * the app's own scheme.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.http.PlayUrlApi;
import com.cyvelia.song.http.c.UserAgent;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.ui.FullscreenChromeClient;
import com.cyvelia.song.mobile.beberhymes.ui.VideoEnabledWebView;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

public class WebVideoViewActivity extends BaseActivity implements View.OnTouchListener{

    private TextView titleView;
    private LinearLayout statusBar;
    VideoEnabledWebView webView;
    private RelativeLayout topNavLayout;
    private ImageView returnButton;
    private RelativeLayout nonVideoLayout;
    private RelativeLayout videoLayout;
    private FullscreenChromeClient chromeClient;

    private PlayRecordStore playRecorder;
    /**
     * Ensures loadPage loads currentUrl only once per activity instance.
     */
    private boolean pageLoaded = false;
    /**
     * Stays empty when the intent brings no usable playlist entry.
     */
    private String currentUrl = "";
    private String currentTitle = "";

    ArrayList<VideoBean> playlist;
    /**
     * Index into playlist, taken from the "playpoint" extra and defaulting to 0.
     */
    int playIndex;

    /**
     * Asks PlayUrlApi for a map of quality names to URLs for the given type and returns the entry
     * under qualityName. Any exception, including one from a null map, yields an empty string, and
     * an empty or missing URL falls back to the video's mp4 URL. Example: a map holding only "hd",
     * queried for "sd", returns getMp4Url().
     */
    final String resolvePlayUrl(VideoBean videoBean, int playqualityType, String qualityName) {
        String playUrl = "";
        try {
            System.currentTimeMillis();
            UserAgent.setEnabled(true);
            PlayUrlApi.setCacheEnabled(true);
            PlayUrlApi playUrlApi = new PlayUrlApi(getApplicationContext());
            HashMap<String, String> result = null;
            result = playUrlApi.getPlayUrls(String.valueOf(playqualityType));

            if (result.get(qualityName) != null) {
                playUrl = result.get(qualityName);
            } else {
                playUrl = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            playUrl = "";
        }

        if (playUrl == null || playUrl.equals("") || playUrl.isEmpty()) {
            return videoBean.getMp4Url();
        } else {
            return playUrl;
        }
    }

    /**
     * 显示错误信息页面
     */
    final void showErrorPage() {
        // Loads the error page bundled in the app's assets; the null check covers calls made
        // before initViews.
        if (webView != null) {
            webView.loadUrl("file:///android_asset/error.html");
        }
    }

    LoadingView loadingView;

    final void loadVideoUrlAsync() {
        new WebAdFetchThread(this).start();
    }

    private void bindViews() {
        FrameLayout.LayoutParams frameLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.gravity = Gravity.CENTER;
        webView = (VideoEnabledWebView) findViewById(R.id.WebView);
        titleView = (TextView) findViewById(R.id.album_detail_title);
        returnButton = (ImageView) findViewById(R.id.album_detail_return);
        statusBar = (LinearLayout) findViewById(R.id.status_bar);
        videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);
        nonVideoLayout = (RelativeLayout) findViewById(R.id.nonVideoLayout);
        topNavLayout = (RelativeLayout) findViewById(R.id.album_detail_top_nav);
        // The top bar and status bar stay hidden, so the page gets the whole screen.
        topNavLayout.setVisibility(View.GONE);
        statusBar.setVisibility(View.GONE);
        // The loading indicator is built in code and laid over the layout with addContentView,
        // centred through wrap-content FrameLayout parameters.
        loadingView = new LoadingView(this);
        loadingView.setLayoutParams(frameLayoutParams);
        addContentView(loadingView, frameLayoutParams);
        returnButton.setOnTouchListener(this);
    }

    @Override
    protected void initViews() {
        bindViews();
    }

    /**
     * Returns true for any URL in the app's own scheme, even when its path matches neither
     * description page, and false for other schemes. The URL must be absolute and, for this
     * scheme, must carry a query, because the scheme and the query are dereferenced without
     * checks.
     */
    public boolean handleAppUrl(String url) {
        URI uri = URI.create(url);
        if (uri.getScheme().equals("dmzjandroid")) {
            String query = uri.getQuery();
            String[] parts = query.split("&");
            // Example: "id=12&title=abc" gives id 12 and title abc.
            HashMap<String, String> argDict = new HashMap<String, String>();
            for (int i = 0; i < parts.length; i++) {
                // A pair without '=' gets an empty value. Values are used as they appear, without
                // URL decoding.
                String[] keyValue = parts[i].split("=");
                argDict.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            Intent intent;
            if (uri.getPath().equals("/cartoon_description")) {
                intent = new Intent(this, CartoonInstructionActivity.class);
                intent.putExtra("comic_id", argDict.get("id"));
                intent.putExtra("comic_title", argDict.get("title"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (uri.getPath().equals("/novel_description")) {
                intent = new Intent(this, CartoonInstructionActivity.class);
                intent.putExtra("comic_id", argDict.get("id"));
                intent.putExtra("comic_title", argDict.get("title"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void initListeners() {
        configureWebView();
        AppUtils.fillStatusBarHeight(this, statusBar);
        // The bounds check leaves the title and URL empty when the playlist is missing or the
        // index is past its end.
        if (playlist != null && playlist.size() > playIndex) {
            this.currentTitle = playlist.get(playIndex).getName();
            this.currentUrl = playlist.get(playIndex).getMp4Url();
            // The entry is recorded as played before the page loads.
            playRecorder.replaceVideoRecord(playlist.get(playIndex));
            ThreadPool.getInstance().execute(new WebVideoPlayRunnable(this));
        }
        titleView.setText(currentTitle);
        loadPage();
    }

    @Override
    public void initData() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.cyvelia.song.mobile.R.layout.h5_base_activity);
        playRecorder = PlayRecordStore.getInstance(this);
        if (intent != null) {
            // A non-null intent is expected to carry extras, and the playlist is cast unchecked
            // from its serialized form.
            playlist = (ArrayList<VideoBean>) intent.getExtras().getSerializable("playlist");
            playIndex = intent.getExtras().getInt("playpoint", 0);
        }
    }

    public void loadPage() {
        if (pageLoaded == false) {
            pageLoaded = true;
            webView.loadUrl(currentUrl);
        }
        // The interstitial is shown on every call, even when the page was already loaded.
        PluginLoader.getInstance(this).showInter(this);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    protected void configureWebView() {
        webView.setBackgroundColor(0x00000000);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Offline, the web view uses cached content when any exists and tries the network
        // otherwise; online, the normal cache rules apply.
        if (hasNetworkConnection()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases and the application cache share one directory under the app's internal
        // files.
        String appCacheDir = getFilesDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setDatabasePath(appCacheDir);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(appCacheDir);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        chromeClient = new FullscreenChromeClient(nonVideoLayout, videoLayout, loadingView, webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebVideoViewClient(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PluginLoader.getInstance(this).destroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first walks the web view's history, and only when there is none does the default
        // back handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        // WebView.onPause and onResume became public in API 11, hence the version check; they
        // pause and resume the page's work while the activity is hidden.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()) {
        case R.id.album_detail_return:
            // The press dims the button and the release closes the screen; returning true consumes
            // the touch.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            }else if (event.getAction() == MotionEvent.ACTION_UP){
                finish();
            }
            return true;
        }
        return false;
    }
}

/*
 * Runs the video search screen: a history pane with recent keywords and a grid of top searches,
 * plus a result list filled by a keyword query. Keywords are stored through AppPreferences as one
 * string in list toString form, such as "[cat, dog]", and are parsed back by stripping the
 * brackets and splitting on commas. Top searches are filled first from a cached JSON file and then
 * requested again over HTTP. The search button validates the input, appends it to the stored
 * history, redraws the history and calls doSearch, which hides every pane and sends the query.
 * initData must create historyStore before initListeners reads history.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.SearchResultAdapter2;
import com.cyvelia.song.mobile.beberhymes.adapter.VideoGridAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.SearchResultBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.parser.SearchResultParser2;
import com.cyvelia.song.mobile.beberhymes.ui.ScrollableGridView;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.ExternalJsonStorage;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoRetrievalActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {


    /**
     * 返回按钮，关闭Activity
     */
    private ImageView returnButton;
    private ImageView searchButton;
    ScrollView historyScrollView;
    private ScrollableGridView historyGrid, topGrid;
    /**
     * Clickable label that clears all stored history.
     */
    private TextView historyHeaderRight;

    /**
     * 关键字输入
     */
    EditText keywordInput;
    /**
     * 返回的搜索结果
     */
    ListView resultList;
    SearchResultAdapter2 resultAdapter;
    ArrayList<SearchResultBean> searchResults = new ArrayList<SearchResultBean>();
    /**
     * 搜索历史
     */
    ArrayList<String> historyKeywords = new ArrayList<>();
    /**
     * 热门搜索
     */
    VideoGridAdapter topAdapter;
    /**
     * HTTP Clients
     */
    private AsyncHttpClient httpClient;
    /**
     * 进度展示
     */
    LoadingView loadingView;
    /**
     * 网络异常时的提醒信息
     */
    LinearLayout networkFailContainer;
    RelativeLayout parentLayout;
    private KeywordAdapter historyAdapter;
    private LinearLayout statusBar;
    /**
     * Last submitted keyword; doSearch builds its URL from it, so it must be set first.
     */
    String keyword;
    String topSearchFile = "top_search.json";
    /**
     * Backs topAdapter, and loadTopSearch adds to it without clearing.
     */
    ArrayList<VideoBean> topVideos = new ArrayList<>();

    private void loadTopSearch() {
        String json = ExternalJsonStorage.readJsonFile(topSearchFile);
        // The cache is shown at once when it parses, and stopLoading runs only in that case; a
        // missing, empty or malformed file falls through to the network request.
        if (json != null && !"".equals(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                SearchResultParser2 p = new SearchResultParser2();
                topVideos.addAll(p.parse(jsonObject));
                topAdapter.notifyDataSetChanged();
                loadingView.stopLoading();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The network fetch always runs, even after a cached result was shown, and
        // VideoSearchResponseHandler takes its reply.
        String topUrl = AppState.buildTopSearchUrl();
        httpClient.get(topUrl, new VideoSearchResponseHandler(this));
    }

    /**
     * Called once from initListeners. It appends to historyKeywords without clearing it, then
     * chains into loadTopSearch.
     */
    private void loadHistory() {
        String localKeys = historyStore.getLocalKeys();
        if (localKeys != null) {
            // Worked example: "[cat, dog]" becomes "cat, dog", splits into "cat" and " dog", and
            // trim removes the leading space.
            String[] array = localKeys.replace("[", "").replace("]", "").split(",");
            // Only the ten newest are kept, and they sit at the end of the stored list: with 12
            // entries the loop reads indices 2 to 11.
            if (array.length > 10) {
                for (int i = array.length - 10; i < array.length; i++) {
                    String key = array[i];
                    historyKeywords.add(key.trim());
                }
            } else {
                for (int i = 0; i < array.length; i++) {
                    String key = array[i];
                    historyKeywords.add(key.trim());
                }
            }
            // Reversing puts the newest keyword first, so "[cat, dog]" displays as dog, cat.
            Collections.reverse(historyKeywords);
            historyAdapter.notifyDataSetChanged();
        }
        loadTopSearch();
    }

    /**
     * Rebuilds historyKeywords from storage with the same parsing, ten-entry window and reversal
     * as loadHistory. It clears the list first so it can run repeatedly, and it notifies the
     * adapter even when nothing is stored.
     */
    void refreshHistory() {
        String localKeys = historyStore.getLocalKeys();
        if (localKeys != null) {
            String[] array = localKeys.replace("[", "").replace("]", "").split(",");
            historyKeywords.clear();
            if (array.length > 10) {
                for (int i = array.length - 10; i < array.length; i++) {
                    String key = array[i];
                    historyKeywords.add(key.trim());
                }
            } else {
                for (int i = 0; i < array.length; i++) {
                    String key = array[i];
                    historyKeywords.add(key.trim());
                }
            }
            Collections.reverse(historyKeywords);
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps the inherited preferences. It is created in initData, before initListeners uses it.
     */
    AppPreferences historyStore;

    @Override
    public void initViews() {
        returnButton = (ImageView) findViewById(R.id.search_return);
        searchButton = (ImageView) findViewById(R.id.search_trigger);
        keywordInput = (EditText) findViewById(R.id.search_keyword);
        resultList = (ListView) findViewById(R.id.search_result_list);
        loadingView = (LoadingView) findViewById(R.id.loading_reminder);
        parentLayout = (RelativeLayout) findViewById(R.id.search_parent_layout);
        historyScrollView = (ScrollView) findViewById(R.id.search_history_and_top_parent);
        topGrid = (ScrollableGridView) findViewById(R.id.search_top_gv);
        historyGrid = (ScrollableGridView) findViewById(R.id.search_history_gv);
        historyHeaderRight = (TextView) findViewById(R.id.search_history_header_right);
        networkFailContainer = (LinearLayout) findViewById(R.id.network_fail_container);
        statusBar = (LinearLayout) findViewById(R.id.status_bar);
    }

    @Override
    public void initListeners() {
        httpClient = new AsyncHttpClient();
        historyScrollView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        returnButton.setOnTouchListener(this);
        searchButton.setOnClickListener(this);
        findViewById(R.id.search_clear_keyword).setOnClickListener(this);
        keywordInput.addTextChangedListener(new SearchTextWatcher2(this));
        keywordInput.setOnKeyListener(new SearchKeyListener2(this));

        resultAdapter = new SearchResultAdapter2(this, searchResults);
        resultList.setAdapter(resultAdapter);

        topAdapter = new VideoGridAdapter(this, topVideos);
        topGrid.setAdapter(topAdapter);
        historyHeaderRight.setOnClickListener(this);
        historyHeaderRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        historyAdapter = new KeywordAdapter(this, this, historyKeywords);
        historyGrid.setAdapter(historyAdapter);
        // Loading starts before history and top searches load, so a readable cache can stop it
        // inside loadTopSearch.
        loadingView.startLoading();
        loadHistory();
        AppUtils.fillStatusBarHeight(this, statusBar);
    }

    @Override
    public void initData() {
        setContentView(R.layout.rhyme_retrieval_layout);
        historyStore = new AppPreferences(preferences);

    }

    public void doSearch() {
        // History, results and the failure notice are all hidden before the query is sent, and the
        // response handler decides what is shown next.
        loadingView.startLoading();
        parentLayout.setBackgroundResource(R.color.home_frag_bg_color);
        networkFailContainer.setVisibility(View.GONE);
        historyScrollView.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        // The handler is created on the first search and reused for later ones.
        if (searchResponseHandler == null) {
            searchResponseHandler = new VideoListResponseHandler(this);
        }
        httpClient.get(AppState.buildSearchUrl(keyword), searchResponseHandler);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_return:
                finish();
                break;
            case R.id.search_trigger:
                String content = keywordInput.getText().toString().trim();
                // Input that is empty after trimming is refused with an error on the field and no
                // search.
                if ("".equals(content)) {
                    keywordInput.setError(getResources().getString(R.string.search_on_keyword));
                    return;
                }
                keyword = content;
                // Keywords containing % are refused before they reach history or the search URL.
                if (this.keyword.contains("%")) {
                    Toast.makeText(this, "包含非法字符%", Toast.LENGTH_LONG).show();
                    return;
                }
                String localKeys = historyStore.getLocalKeys();
                // The full stored list is read back in stored order and the new keyword is
                // appended. A repeated keyword is appended again rather than moved, and the stored
                // list is not trimmed to ten.
                if (localKeys != null) {
                    String[] split = localKeys.replace("[", "").replace("]", "").split(",");
                    historyKeywords.clear();
                    for (int i = 0; i < split.length; i++) {
                        String key = split[i];
                        historyKeywords.add(key.trim());
                    }
                    historyKeywords.add(this.keyword);
                } else {
                    historyKeywords.add(this.keyword);
                }
                // Saving must come before refreshHistory, because refreshHistory rebuilds the list
                // from storage, trimming and reversing it for display.
                historyStore.setLocalKeys(historyKeywords.toString());
                refreshHistory();
                doSearch();
                break;
            case R.id.search_clear_keyword:
                // Stops the spinner, clears the input and the results, and rebuilds history; the
                // empty view is removed so an empty result list shows nothing.
                loadingView.stopLoading();
                resultList.setEmptyView(null);
                parentLayout.setBackgroundResource(R.color.home_frag_bg_color);
                networkFailContainer.setVisibility(View.GONE);
                keywordInput.setText("");
                searchResults.clear();
                resultAdapter.notifyDataSetChanged();
                refreshHistory();
                break;
            case R.id.search_history_header_right:
                // Clears both storage and the shown list, with storage set to null rather than to
                // an empty list string.
                historyStore.setLocalKeys(null);
                historyKeywords.clear();
                historyAdapter.notifyDataSetChanged();
                break;
        }

    }

    private JsonHttpResponseHandler searchResponseHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.search_return:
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

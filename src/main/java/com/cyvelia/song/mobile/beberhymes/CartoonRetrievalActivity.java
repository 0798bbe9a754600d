/*
 * Runs the cartoon search screen: a keyword box, a grid of recent keywords, a grid of top searches
 * and a result list. initListeners wires the views, then loadHistory fills the recent-keyword grid
 * from preferences and chains into loadTopSearch. loadTopSearch shows the cached top-search JSON
 * file at once and then requests the server copy. A search trigger appends the keyword to the
 * stored history and calls search, which hides the other panels and requests the formatted search
 * URL; results go to CartoonSearchResultHandler. Stored history is the toString form of a string
 * list, and each reader parses it back by stripping the brackets and splitting on commas.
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

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.SearchHotAdapter;
import com.cyvelia.song.mobile.beberhymes.adapter.SearchResultAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.SearchBean;
import com.cyvelia.song.mobile.beberhymes.bean.SearchHot;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.ui.ScrollableGridView;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.ExternalJsonStorage;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sun.fragment.ui.LoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartoonRetrievalActivity extends BaseActivity implements View.OnClickListener,
	View.OnTouchListener{

	private ImageView returnButton;
	private ImageView triggerButton;
	EditText keywordInput;
	ScrollView historyParent;
	
	private AsyncHttpClient httpClient;
	private ScrollableGridView hotGrid;
	private ScrollableGridView historyGrid;
	private TextView historyHeaderRight;
	private LinearLayout statusBar;
	ListView resultList;
	LoadingView loadingView;
	RelativeLayout parentLayout;
	LinearLayout networkFailContainer;
	SearchResultAdapter resultAdapter;
	ArrayList<SearchBean> results = new ArrayList<SearchBean>();
	/**
	 * Recent keywords shown in the history grid, newest first and at most 10 after a load or
	 * refresh. onClick rebuilds it from the full stored history before appending a new keyword.
	 */
	ArrayList<String> history = new ArrayList<String>();
	
	AppPreferences appPreferences ;
	/**
	 * Name of the cached top-search JSON file read by loadTopSearch.
	 */
	String topSearchFile = "cartoon_top_search.json";
	
	SearchHotAdapter hotAdapter;
	ArrayList<SearchHot> hotList = new ArrayList<SearchHot>();
	
	private KeywordGridAdapter keywordAdapter;
	
	String keyword;
	/**
	 * Created on the first search and reused for every later one.
	 */
	private AsyncHttpResponseHandler responseHandler;
	
	@Override
	public void initViews() {
		returnButton = (ImageView) findViewById(R.id.search_return);
		triggerButton = (ImageView) findViewById(R.id.search_trigger);
		keywordInput = (EditText) findViewById(R.id.search_keyword);
		resultList = (ListView) findViewById(R.id.search_result_list);
		loadingView = (LoadingView) findViewById(R.id.loading_reminder);
		parentLayout = (RelativeLayout) findViewById(R.id.search_parent_layout);
		historyParent = (ScrollView) findViewById(R.id.search_history_and_top_parent);
		hotGrid = (ScrollableGridView) findViewById(R.id.search_top_gv);
		historyGrid = (ScrollableGridView) findViewById(R.id.search_history_gv);
		historyHeaderRight = (TextView) findViewById(R.id.search_history_header_right);
		networkFailContainer = (LinearLayout) findViewById(R.id.network_fail_container);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
	}

	@Override
	public void initListeners() {
		httpClient = new AsyncHttpClient();
		// The screen opens on the history and top-search panel with the result list hidden; search
		// hides both while its request runs.
		historyParent.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.GONE);
		returnButton.setOnTouchListener(this);
		triggerButton.setOnClickListener(this);
		findViewById(R.id.search_clear_keyword).setOnClickListener(this);
		keywordInput.addTextChangedListener(new SearchTextWatcher(this));
		keywordInput.setOnKeyListener(new SearchKeyListener(this));
		resultAdapter = new SearchResultAdapter(this, results);
		resultList.setAdapter(resultAdapter);
		
		hotAdapter = new SearchHotAdapter(this, hotList);
		hotGrid.setAdapter(hotAdapter);
		
		historyHeaderRight.setOnClickListener(this);
		historyHeaderRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		keywordAdapter = new KeywordGridAdapter(this, this, history);
		historyGrid.setAdapter(keywordAdapter);
		// The spinner starts here, and loadTopSearch stops it only if a cached top-search file has
		// content.
		loadingView.startLoading();
		loadHistory();
		AppUtils.fillStatusBarHeight(this, statusBar);
	}

	@Override
	public void initData() {
		setContentView(R.layout.rhyme_retrieval_layout);
		appPreferences = new AppPreferences(preferences);
	}
	
	private void loadTopSearch(){
		// The cached copy fills the grid before the network request below completes; null or empty
		// file content skips this step.
		String data = ExternalJsonStorage.readJsonFile(topSearchFile);
		if(data != null && !"".equals(data)){
			hotList.clear();
			List<SearchHot> array = JSON.parseArray(data, SearchHot.class);
			hotList.addAll(array);
			hotAdapter.notifyDataSetChanged();
			loadingView.stopLoading();
		}
		//加载服务器数据
		String serverUrl = AppState.config.getCartoonTopSearchUrl();
		AsyncHttpResponseHandler handler = new CartoonHotSearchHandler(this);
		httpClient.get(serverUrl, handler);
	}
	
	private void loadHistory(){
		// The stored string is ArrayList.toString output such as "[a, b, c]": the brackets are
		// stripped, the rest is split on commas and each part is trimmed.
		String data = appPreferences.getLocalKeys();
		if(data == null){
	
		}else{
			String cleanStr = data.replace("[", "");
			String clearStr = cleanStr.replace("]", "");
			String[] size = clearStr.split(",");
			// Only the last 10 stored keywords are shown. Example: 12 stored keywords give indices
			// 2 to 11, and reversing then puts the most recent, index 11, first.
			if(size.length > 10){
				for(int i = size.length-10;i<size.length;i++){
					String item = size[i];
					history.add(item.trim());
				}
			}else{
				for(int i = 0;i<size.length;i++){
					String item = size[i];
					history.add(item.trim());
				}
			}
			Collections.reverse(history);
			keywordAdapter.notifyDataSetChanged();
		}
		// Called on both paths, so the top-search load always follows the history load.
		loadTopSearch();
	}
	/**
	 * Parses like loadHistory, but it clears the list before refilling and notifies the grid even
	 * when nothing is stored; it does not reload top searches.
	 */
	private void refreshHistory(){
		String data = appPreferences.getLocalKeys();
		if(data == null){
			
		}else{
			String cleanStr = data.replace("[", "");
			String clearStr = cleanStr.replace("]", "");
			String[] size = clearStr.split(",");
			history.clear();
			if(size.length > 10){
				for(int i = size.length-10;i<size.length;i++){
					String item = size[i];
					history.add(item.trim());
				}
			}else{
				for(int i = 0;i<size.length;i++){
					String item = size[i];
					history.add(item.trim());
				}
			}
			Collections.reverse(history);
		}
		keywordAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Hides the history panel, the result list and the fail container, so only the spinner shows
	 * while the request runs.
	 */
	public void search() {
		loadingView.startLoading();
		parentLayout.setBackgroundResource(R.color.home_frag_bg_color);
		networkFailContainer.setVisibility(View.GONE);
		historyParent.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);
		
		if(responseHandler == null){
			responseHandler = new CartoonSearchResultHandler(this);
		}
		
		String baseUrl = AppState.config.getCartoonSearchShowUrl();
		// String.format substitutes the keyword into the configured search URL; onClick rejects
		// keywords containing '%' before this point.
		String formated = String.format(baseUrl, keyword);
		httpClient.get(formated, responseHandler);
	}
	
	@Override
	public void onClick(View v) {
		String keyword = null;
		switch (v.getId()) {
		case R.id.search_return:
			this.finish();
			break;
		case R.id.search_trigger:
			keyword = keywordInput.getText().toString().trim();
			// Input made only of whitespace trims to empty and puts an error on the input instead
			// of searching.
			if ("".equals(keyword)) {
				keywordInput.setError(getResources().getString(R.string.search_on_keyword));
			} else {
				this.keyword = keyword;
				int index = keyword.indexOf("%");
				// A keyword containing '%' shows a toast and is neither stored nor searched,
				// though this.keyword has already been set.
				if(index != -1){
					Toast.makeText(this, "包含非法字符%", Toast.LENGTH_LONG).show();
				}else{
					// History is rebuilt from the full stored list, not just the 10 shown, and
					// then the new keyword is appended. The stored list therefore keeps growing,
					// and a repeated keyword is stored again. Example: stored "[a, b]" plus "c" is
					// saved as "[a, b, c]".
					String data = appPreferences.getLocalKeys();
					if(data == null){
						history.add(this.keyword);
					}else{
						String cleanStr = data.replace("[", "");
						String clearStr = cleanStr.replace("]", "");
						String[] size = clearStr.split(",");
						history.clear();
						for(int i = 0;i<size.length;i++){
							String item = size[i];
							history.add(item.trim());
						}
						history.add(this.keyword);
					}
					appPreferences.setLocalKeys(history.toString());
					search();
				}
			}
			break;
		case R.id.search_clear_keyword:
			// Returns the screen to its state before a search: the spinner stops, the input and
			// results are cleared, and the history is reread from preferences.
			loadingView.stopLoading();
			resultList.setEmptyView(null);
			parentLayout.setBackgroundResource(R.color.home_frag_bg_color);
			networkFailContainer.setVisibility(View.GONE);
			keywordInput.setText("");
			results.clear();
			resultAdapter.notifyDataSetChanged();
			refreshHistory();
			break;
		case R.id.search_history_header_right:
			// Clears both the stored keys and the shown list, so the grid empties at once.
			appPreferences.setLocalKeys(null);
			history.clear();
			keywordAdapter.notifyDataSetChanged();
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
		// Returning true keeps ACTION_UP coming to this listener after ACTION_DOWN; a press dims
		// the button and the release closes the screen.
		if (id == R.id.search_return) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				CartoonRetrievalActivity.this.finish();
			}
			result = true;
		}

		return result;
	}
	
	
	
}

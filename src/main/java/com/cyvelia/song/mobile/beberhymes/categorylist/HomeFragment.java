/*
 * Builds the recommendation home page. After the view is created it binds a banner pager and nine
 * section grids, and gives each grid an adapter with the shared handler and its own item list.
 * When the fragment is visible, loadData asks a repository for the recommend tab's category URL,
 * with this fragment as the listener. List results from onLoaded and onRefreshed are posted to the
 * handler as message 1002, and section clicks are posted with the section number as the message
 * code. The page container also serves as a tap target for retrying.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.AuthorIntroductionActivity;
import com.cyvelia.song.mobile.beberhymes.CartoonInstructionActivity;
import com.cyvelia.song.mobile.beberhymes.H5Activity;
import com.cyvelia.song.mobile.beberhymes.SpecialDetailActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.BannerPagerAdapter;
import com.cyvelia.song.mobile.beberhymes.adapter.RecommendGridAdapter;
import com.cyvelia.song.mobile.beberhymes.adapter.RecommendTripleGridAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.RecommendBiref;
import com.cyvelia.song.mobile.beberhymes.bean.RecommendBirefItem;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.loader.RecommendFetcher;
import com.cyvelia.song.mobile.beberhymes.loader.RecommendRepository;
import com.cyvelia.song.mobile.beberhymes.callback.RecommendItemListener;
import com.cyvelia.song.mobile.beberhymes.callback.RecommendListListener;
import com.cyvelia.song.mobile.beberhymes.callback.RecommendListLoader;
import com.cyvelia.song.mobile.beberhymes.callback.RecommendLoader;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.ui.MyGridView;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.sun.fragment.ui.LoadingView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面Fragment
 * 
 */
public class HomeFragment extends BaseFragment2 implements
		View.OnClickListener, RecommendItemListener, RecommendListListener {

	/* Views */
	ViewPager bannerPager;
	private CirclePageIndicator bannerIndicator;
	LinearLayout pageContainer;
	LinearLayout recentContainer;
	LinearLayout hotSubjectContainer;
	LinearLayout newestContainer;
	LinearLayout loveContainer;
	LinearLayout greatContainer;
	LinearLayout chinaContainer;
	LinearLayout abroadContainer;
	LinearLayout hotContainer;
	LinearLayout barContainer;
	LoadingView loadingView;
	private MyGridView recentGrid;
	private MyGridView hotSubjectGrid;
	private MyGridView newestGrid;
	private MyGridView loveGrid;
	private MyGridView greatGrid;
	private MyGridView chinaGrid;
	private MyGridView abroadGrid;
	private MyGridView hotGrid;
	private MyGridView barGrid;
	TextView recentTitle;
	TextView hotSubjectTitle;
	TextView newestTitle;
	TextView loveTitle;
	TextView greatTitle;
	TextView chinaTitle;
	TextView abroadTitle;
	TextView hotTitle;
	TabItem recommendTab;
	TextView barTitle;

	/* Adapter */
	BannerPagerAdapter bannerAdapter;
	RecommendTripleGridAdapter recentAdapter;
	RecommendGridAdapter hotSubjectAdapter;
	RecommendTripleGridAdapter newestAdapter;
	RecommendTripleGridAdapter loveAdapter;
	RecommendTripleGridAdapter greatAdapter;
	RecommendTripleGridAdapter chinaAdapter;
	RecommendGridAdapter abroadAdapter;
	RecommendTripleGridAdapter hotAdapter;
	RecommendGridAdapter barAdapter;

	/* Data Loader */
	private RecommendListLoader categoryLoader;
	RecommendLoader dataLoader;

	/* State */
	private boolean firstLoad = true;
	/**
	 * Set when a load starts and cleared only by a tap on the page container. After the first
	 * load, loadData therefore does nothing until that tap.
	 */
	private boolean loading = false;
	/**
	 * Counts onRefreshed calls that brought a non-null list. Once it is above zero, onLoaded
	 * results are dropped and the page container stays hidden.
	 */
	int loadCount = 0;

	/* Data */
	List<RecommendBirefItem> items = new ArrayList<RecommendBirefItem>();
	ArrayList<View> bannerViews = new ArrayList<View>();
	List<RecommendBiref> bannerItems = new ArrayList<RecommendBiref>();
	List<RecommendBiref> recentItems = new ArrayList<RecommendBiref>();
	List<RecommendBiref> hotSubjectItems = new ArrayList<RecommendBiref>();
	List<RecommendBiref> loveItems = new ArrayList<RecommendBiref>();
	List<RecommendBiref> greatItems = new ArrayList<RecommendBiref>();
	List<RecommendBiref> chinaItems = new ArrayList<RecommendBiref>();
	List<RecommendBiref> abroadItems = new ArrayList<RecommendBiref>();
	List<RecommendBiref> hotItems = new ArrayList<RecommendBiref>();
	List<RecommendBiref> barItems = new ArrayList<RecommendBiref>();
	List<RecommendBiref> newestItems = new ArrayList<RecommendBiref>();
	/**
	 * Shared by the banner adapter, every grid adapter and the callbacks below. Loaded lists and
	 * section clicks reach the UI through it as messages.
	 */
	Handler handler = new RecommendHandler(this);

	/**
	 * 绑定布局控件
	 * 
	 * @param v
	 */
	private void bindViews(View v) {
		bannerPager = (ViewPager) v
				.findViewById(R.id.home_main_banner_pager);
		bannerIndicator = (CirclePageIndicator) v
				.findViewById(R.id.home_main_banner_indicator);
		recentContainer = (LinearLayout) v.findViewById(R.id.ll_recent);
		recentGrid = (MyGridView) v.findViewById(R.id.lv_recent);
		recentTitle = (TextView) v.findViewById(R.id.tv_recent);
		hotSubjectContainer = (LinearLayout) v.findViewById(R.id.ll_hotsubject);
		hotSubjectGrid = (MyGridView) v.findViewById(R.id.lv_hotsubject);
		hotSubjectTitle = (TextView) v.findViewById(R.id.tv_hotsubject);
		loveContainer = (LinearLayout) v.findViewById(R.id.ll_love);
		loveGrid = (MyGridView) v.findViewById(R.id.lv_love);
		loveTitle = (TextView) v.findViewById(R.id.tv_love);
		greatContainer = (LinearLayout) v.findViewById(R.id.ll_great);
		greatGrid = (MyGridView) v.findViewById(R.id.lv_great);
		greatTitle = (TextView) v.findViewById(R.id.tv_great);
		chinaContainer = (LinearLayout) v.findViewById(R.id.ll_china);
		chinaGrid = (MyGridView) v.findViewById(R.id.lv_china);
		chinaTitle = (TextView) v.findViewById(R.id.tv_china);
		abroadContainer = (LinearLayout) v.findViewById(R.id.ll_abroad);
		abroadGrid = (MyGridView) v.findViewById(R.id.lv_abroad);
		abroadTitle = (TextView) v.findViewById(R.id.tv_abroad);
		hotContainer = (LinearLayout) v.findViewById(R.id.ll_hot);
		hotGrid = (MyGridView) v.findViewById(R.id.lv_hot);
		hotTitle = (TextView) v.findViewById(R.id.tv_hot);
		barContainer = (LinearLayout) v.findViewById(R.id.ll_bar);
		barGrid = (MyGridView) v.findViewById(R.id.lv_bar);
		barTitle = (TextView) v.findViewById(R.id.tv_bar);
		newestContainer = (LinearLayout) v.findViewById(R.id.ll_newest);
		newestGrid = (MyGridView) v.findViewById(R.id.lv_newest);
		newestTitle = (TextView) v.findViewById(R.id.tv_newest);
		loadingView = (LoadingView) v.findViewById(R.id.loading_reminder);
		pageContainer = (LinearLayout) v.findViewById(R.id.main_page_container);
	}

	/**
	 * 打开对应链接
	 * 
	 * @param item
	 */
	void openTarget(RecommendBiref item) {
		// The screen is chosen by item type, and types other than 0, 1, 5, 6, 7 and 8 start
		// nothing. Each intent carries the title and is started with FLAG_ACTIVITY_NEW_TASK.
		Intent intent = null;
		// Type 0 passes the item's own id as the comic id.
		if (item.getType() == 0) {
			intent = new Intent(getActivity(), CartoonInstructionActivity.class);
			intent.putExtra("comic_id", item.getId());
			intent.putExtra("comic_title", item.getTitle());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		} else if (item.getType() == 1) {
			// Type 1 opens the same comic screen but passes obj_id instead of id.
			intent = new Intent(getActivity(), CartoonInstructionActivity.class);
			intent.putExtra("comic_id", item.getObj_id());
			intent.putExtra("comic_title", item.getTitle());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		} else if (item.getType() == 5) {
			// Type 5 opens the subject detail page keyed by obj_id.
			intent = new Intent(getActivity(), SpecialDetailActivity.class);
			intent.putExtra("subject_id", item.getObj_id());
			intent.putExtra("subject_title", item.getTitle());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		} else if (item.getType() == 6) {
			// Types 6 and 7 are handled identically: both open the item's URL in the web page
			// activity.
			intent = new Intent(getActivity(), H5Activity.class);
			intent.putExtra("comic_url", item.getUrl());
			intent.putExtra("comic_title", item.getTitle());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		} else if (item.getType() == 7) {
			intent = new Intent(getActivity(), H5Activity.class);
			intent.putExtra("comic_url", item.getUrl());
			intent.putExtra("comic_title", item.getTitle());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		} else if (item.getType() == 8) {
			// Type 8 opens the author page keyed by obj_id.
			intent = new Intent(getActivity(), AuthorIntroductionActivity.class);
			intent.putExtra("author_id", item.getObj_id());
			intent.putExtra("author_title", item.getTitle());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * 后期初始化
	 */
	private void initialize() {
		// Resolved on each view creation; if it is null, loadData never starts a request.
		recommendTab = findRecommendTab();
		categoryLoader = new RecommendRepository();
		dataLoader = new RecommendFetcher();

		// The container acts as the retry surface. onClick either reloads or, with no network,
		// shows the loader for a moment.
		pageContainer.setOnClickListener(this);
		// Listener numbers do not follow this call order. For example, newest gets the
		// first-section listener, recent the second and hot subject the third.
		initBanner();
		initRecent();
		initHotSubject();
		initLove();
		initGreat();
		initChina();
		initAbroad();
		initHot();
		initBar();
		initNewest();
	}

	private void initBanner() {
		bannerAdapter = new BannerPagerAdapter(getActivity(), handler,
				bannerItems, bannerViews);
		bannerPager.setAdapter(bannerAdapter);
		bannerIndicator.setViewPager(bannerPager);
	}

	private void initRecent() {
		recentAdapter = new RecommendTripleGridAdapter(getActivity(), handler,
				recentItems);
		recentGrid.setAdapter(recentAdapter);
		recentGrid.setOnItemClickListener(new SecondSectionClickListener(this));
	}

	private void initHotSubject() {
		hotSubjectAdapter = new RecommendGridAdapter(getActivity(), handler,
				hotSubjectItems);
		hotSubjectGrid.setAdapter(hotSubjectAdapter);
		hotSubjectGrid
				.setOnItemClickListener(new ThirdSectionClickListener(this));
	}

	private void initNewest() {
		newestAdapter = new RecommendTripleGridAdapter(getActivity(), handler,
				newestItems);
		newestGrid.setAdapter(newestAdapter);
		newestGrid.setOnItemClickListener(new FirstSectionClickListener(this));
	}

	private void initLove() {
		loveAdapter = new RecommendTripleGridAdapter(getActivity(), handler,
				loveItems);
		loveGrid.setAdapter(loveAdapter);
		loveGrid.setOnItemClickListener(new FourthSectionClickListener(this));
	}

	private void initGreat() {
		greatAdapter = new RecommendTripleGridAdapter(getActivity(), handler,
				greatItems);
		greatGrid.setAdapter(greatAdapter);
		greatGrid.setOnItemClickListener(new FifthSectionClickListener(this));
	}

	private void initChina() {
		chinaAdapter = new RecommendTripleGridAdapter(getActivity(), handler,
				chinaItems);
		chinaGrid.setAdapter(chinaAdapter);
		chinaGrid.setOnItemClickListener(new SixthSectionClickListener(this));
	}

	private void initAbroad() {
		abroadAdapter = new RecommendGridAdapter(getActivity(), handler,
				abroadItems);
		abroadGrid.setAdapter(abroadAdapter);
		abroadGrid.setOnItemClickListener(new SeventhSectionClickListener(this));
	}

	private void initHot() {
		hotAdapter = new RecommendTripleGridAdapter(getActivity(), handler,
				hotItems);
		hotGrid.setAdapter(hotAdapter);
		hotGrid.setOnItemClickListener(new EighthSectionClickListener(this));
	}

	private void initBar() {
		barAdapter = new RecommendGridAdapter(getActivity(), handler, barItems);
		barGrid.setAdapter(barAdapter);
		barGrid.setOnItemClickListener(new NinthSectionClickListener(this));
	}

	@Override
	public void onItemSelected(RecommendBirefItem item, int section) {
		// The section number becomes the message code, so the handler tells sections apart by
		// msg.what. obtainMessage already targets this handler.
		Message msg = handler.obtainMessage();
		msg.what = section;
		msg.obj = item;
		handler.sendMessage(msg);
	}

	@Override
	public void onLoaded(List<RecommendBirefItem> items) {
		// Skipped when the list is empty or once onRefreshed has delivered data, so an onLoaded
		// result cannot replace refreshed content. For example, loadCount 1 after a refresh makes
		// this call do nothing.
		if (items != null && items.size() > 0 && loadCount <= 0) {
			final Message msg = Message.obtain();
			msg.what = 1002;
			msg.obj = items;
			handler.sendMessage(msg);
		}
	}

	public void loadData() {
		// Does nothing while detached from an activity or while an earlier load is still flagged.
		if (getActivity() == null || loading) {
			return;
		}
		if (recommendTab != null) {
			// The loader is shown and the retry container hidden before the request, so the
			// container cannot be tapped while the request runs.
			loading = true;
			loadingView.startLoading();
			pageContainer.setVisibility(View.GONE);
			// Passing this fragment as the listener routes the results back through the
			// RecommendListListener methods below.
			categoryLoader.load(getActivity(), recommendTab.getCategoryUrl(),
					this);
		}
	}

	@Override
	public void onRefreshed(List<RecommendBirefItem> data) {
		// The loader is stopped whether or not data arrived.
		loadingView.stopLoading();
		if (data != null) {
			// A non-null list counts here even if it is empty, and it is forwarded as message
			// 1002.
			loadCount++;
			Message msg = Message.obtain();
			msg.what = 1002;
			msg.obj = data;
			handler.sendMessage(msg);
		}
		// Once data has arrived, the content takes the container's place. With no success yet, the
		// container is shown so a tap can retry; for example, a first call with null leaves
		// loadCount at 0 and shows it.
		if (loadCount > 0) {
			pageContainer.setVisibility(View.GONE);
		} else {
			pageContainer.setVisibility(View.VISIBLE);
		}
		firstLoad = false;
	}

	protected TabItem findRecommendTab() {
		// Returns null when no config is loaded or when no tab matches.
		if (AppState.config != null) {
			// The config holds the playlist tabs as a JSON array string, which is parsed into
			// TabItem objects.
			String categories = AppState.config.getMangaPlayLists();
			List<TabItem> categoryItems = JSONObject.parseArray(categories,
					TabItem.class);
			for (TabItem item : categoryItems) {
				// The first tab whose tag contains this text is returned, and any later matches
				// are ignored.
				if (item.getTag().contains("推荐")) {
					return item;
				}
			}
		}
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loads now only if the fragment is already visible; otherwise setUserVisibleHint(true)
		// starts the load later.
		if (getUserVisibleHint()) {
			loadData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_page_container:
			// Without network, no request is made: the loader is shown, the container hidden, and
			// ShowContentRunnable runs after 2000 ms.
			if (!isNetworkAvailable()) {
				loadingView.startLoading();
				pageContainer.setVisibility(View.GONE);
				handler.postDelayed(new ShowContentRunnable(this), 2000);
			} else {
				if (getUserVisibleHint()) {
					// This is the only place the in-progress flag is cleared, which is what lets
					// loadData run again after an earlier load.
					loading = false;
					loadData();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, and the returned view becomes the fragment's
		// view.
		View view = inflater.inflate(R.layout.r_page_frag_grid_layout, null);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the loading animation when the fragment leaves the screen; nothing here restarts
		// it on resume.
		if (loadingView.getVisibility() == View.VISIBLE) {
			loadingView.stopLoading();

		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// bindViews must come before initialize, because the init methods use the bound views to
		// attach adapters and listeners.
		bindViews(view);
		initialize();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible calls loadData, which itself returns early when detached or already
		// loading.
		if (isVisibleToUser) {
			loadData();
		}
	}

}

/*
 * Hosts the video home tabs and a top bar with a search entry and app recommendation entries.
 * getStartPosition builds the tab list from the config's video play lists, mapping each tag to a
 * fragment class by the keyword it contains, and returns the page index last saved in prefs.
 * onPageChanged stores every new index under TAG, so the selection is restored next time.
 * initContent wires the three buttons and shows the recommendation entry only when the plugin
 * loader is active.
 */
package com.cyvelia.song.mobile.beberhymes.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.AppRecommendActivity;
import com.cyvelia.song.mobile.beberhymes.VideoRetrievalActivity;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.categorylist.AnimeTabProvider;
import com.cyvelia.song.mobile.beberhymes.categorylist.EarlyEducationFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.PictureBookTabFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.VideoTabFinder;
import com.cyvelia.song.mobile.beberhymes.categorylist.VideoTabFragment;
import com.sun.fragment.ui.IndicatorFragment;
import com.sun.fragment.ui.TabInfo;
import com.sun.pake.PluginLoader;

import java.util.List;

/**
 * 首页视频的儿歌、故事、绘本、动画和早教标签页的父容器
 * 
 */
public class VideoHomeFragment extends IndicatorFragment implements
		OnClickListener {
	/**
	 * Serves both as the name and as the prefs key for the saved page index.
	 */
	public static String TAG = VideoHomeFragment.class .getSimpleName();
	private ImageView searchButton;
	private RelativeLayout nav; // 应用推荐入口
	private ImageView shopButton;

	@Override
	protected int getStartPosition(List<TabInfo> tabsList) {
		if (AppState.config != null) {
			List<TabItem> list = JSONObject.parseArray(
					AppState.config.getVideoPlayLists(), TabItem.class);
			for (TabItem item : list) {
				// The checks run in order and the first keyword found wins, so a tag containing
				// both "儿歌" and "故事" becomes a VideoTabFinder tab. A tag with none of the keywords
				// adds no tab.
				if(item.getTag().contains("儿歌")){
					tabsList.add(new TabInfo(6, item.getTag(), VideoTabFinder.class));
				}else if(item.getTag().contains("故事")){
					tabsList.add(new TabInfo(7, item.getTag(), VideoTabFragment.class));
				}else if(item.getTag().contains("绘本")){
					tabsList.add(new TabInfo(8, item.getTag(), PictureBookTabFragment.class));
				}else if(item.getTag().contains("动画")){
					tabsList.add(new TabInfo(9, item.getTag(), AnimeTabProvider.class));
				}else if(item.getTag().contains("早教")){
					tabsList.add(new TabInfo(10, item.getTag(), EarlyEducationFragment.class));
				}
			}
		}
		// The saved index is returned even when no config was present to add tabs.
		return prefs.getIntByKey(TAG);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.video_home;
	}

	@Override
	protected void onPageChanged(int cur) {
		prefs.setIntByKey(TAG,cur);
	}

	@Override
	protected void initContent(View view) {
		searchButton = (ImageView) view.findViewById(R.id.home_search_top_search);
		nav = (RelativeLayout) view.findViewById(R.id.home_search_top_nav);
		shopButton = (ImageView) view.findViewById(R.id.home_bebeshop);
		searchButton.setOnClickListener(this);
		nav.setOnClickListener(this);
		shopButton.setOnClickListener(this);
		// The nav entry is hidden unless PluginLoader reports that it is active.
		if (PluginLoader.getInstance(getActivity()).isActive()) {
			nav.setVisibility(View.VISIBLE);
		} else {
			nav.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_search_top_search:
			startActivity(new Intent(getActivity(), VideoRetrievalActivity.class));
			break;
		case R.id.home_search_top_nav:
		// The nav entry and the shop button open the same AppRecommendActivity.
		case R.id.home_bebeshop:
			startActivity(new Intent(getActivity(), AppRecommendActivity.class));
			break;
		default:
			break;
		}

	}
}

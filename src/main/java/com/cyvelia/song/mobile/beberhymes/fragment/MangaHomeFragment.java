/*
 * Builds the comic section's tabbed pager from the remote configuration's manga playlist and opens
 * the search screen from a top button. getStartPosition fills the tab list, using each item's own
 * tag as the tab title, and returns the page saved by onPageChanged, so the last viewed tab
 * reopens.
 */
package com.cyvelia.song.mobile.beberhymes.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.CartoonRetrievalActivity;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.categorylist.ClassifyFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.ComicListFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.ComicRankingFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.HomeFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.SpecialListFragment;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.sun.fragment.ui.IndicatorFragment;
import com.sun.fragment.ui.TabInfo;

import java.util.List;

public class MangaHomeFragment extends IndicatorFragment implements
		View.OnClickListener {

	private ImageView searchButton;

	public static String TAG = MangaHomeFragment.class.getSimpleName();

	@Override
	protected int getStartPosition(List<TabInfo> tabs) {
		// Keywords are checked in a fixed order and the first match wins; e.g. a tag containing
		// both 推荐 and 排行 becomes only the HomeFragment tab with id 1. Tags matching none are
		// skipped, and with no config no tabs are added here.
		if (AppState.config != null) {
			List<TabItem> items = JSONObject
					.parseArray(AppState.config.getMangaPlayLists(),
							TabItem.class);
			for (TabItem item : items) {
				if (item.getTag().contains("推荐")) {
					tabs.add(new TabInfo(1, item.getTag(), HomeFragment.class));
					continue;
				}

				if (item.getTag().contains("更新")) {
					tabs.add(new TabInfo(2, item.getTag(),
							ComicListFragment.class));
					continue;
				}

				if (item.getTag().contains("分类")) {
					tabs.add(new TabInfo(3, item.getTag(),
							ClassifyFragment.class));
					continue;
				}

				if (item.getTag().contains("排行")) {
					tabs.add(new TabInfo(4, item.getTag(),
							ComicRankingFragment.class));
					continue;
				}
				if (item.getTag().contains("专题")) {
					tabs.add(new TabInfo(5, item.getTag(),
							SpecialListFragment.class));
				}
			}
		}

		// Read with the same TAG key that onPageChanged writes.
		return prefs.getIntByKey(TAG);
	}

	@Override
	protected void onPageChanged(int position) {
		prefs.setIntByKey(TAG, position);
	}

	@Override
	protected void initContent(View view) {
		// Only the search button is wired; its click opens CartoonRetrievalActivity.
		searchButton = (ImageView) view.findViewById(R.id.home_search_top_search);
		searchButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.manga_home;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_search_top_search:
			Intent intent = new Intent(getActivity(),
					CartoonRetrievalActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}

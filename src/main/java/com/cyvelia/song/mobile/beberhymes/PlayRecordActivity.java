package com.cyvelia.song.mobile.beberhymes;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.categorylist.RecentPlayFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.RecentPlayFragment2;
import com.cyvelia.song.mobile.beberhymes.ui.PopMenu;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.sun.fragment.ui.IndicatorFragmentActivity;
import com.sun.fragment.ui.TabInfo;

import java.util.List;

public class PlayRecordActivity extends IndicatorFragmentActivity implements View.OnTouchListener {
	public static String tag = PlayRecordActivity.class.getSimpleName();

	private LinearLayout statusBar;
	private ImageView backButton;
	private ImageView moreButton;
	PopMenu popupMenu;
	AdapterView.OnItemClickListener itemClickListener = new PlayRecordMenuListener(this);

	@Override
	protected int getStartPosition(List<TabInfo> tabs) {
		Class<RecentPlayFragment> fragment = RecentPlayFragment.class;
		Bundle bundle = new Bundle();
		tabs.add(new TabInfo(1, "视频", fragment, bundle));
		tabs.add(new TabInfo(2, "音频", RecentPlayFragment2.class, bundle));
		return prefs.getIntByKey(tag);
	}

	@Override
	protected void onPageChanged(int index) {
		prefs.setIntByKey(tag, index);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.play_record_list;
	}

	@Override
	protected void initContent() {
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
		// 跟随系统状态栏走
		AppUtils.fillStatusBarHeight(this, statusBar);

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnTouchListener(this);
		moreButton = (ImageView) findViewById(R.id.iv_more);
		moreButton.setOnTouchListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		popupMenu = new PopMenu(this);
		popupMenu.addItems(new String[] { "收藏全部", "下载全部", "删除全部", "播放全部" }, new Integer[] { R.drawable.collect,
				R.drawable.down, R.drawable.delete, R.drawable.play });
		popupMenu.setOnItemClickListener(itemClickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = true;
		if (v.getId() == R.id.iv_back) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				finish();
			}
		} else if (v.getId() == R.id.iv_more) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setAlpha(1.0f);
				popupMenu.showBelow(v);
			}
		} else
			consume = false;
		return consume;
	}
}

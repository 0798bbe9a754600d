/*
 * Builds the audio section's tabbed pager from the remote configuration and keeps a top player
 * panel animated while audio plays. getStartPosition fills the tab list and returns the page to
 * open first, and onPageChanged saves each new page so the same page reopens next time. A
 * broadcast receiver registered in onCreate and removed in onDestroy starts the panel animation
 * when playback starts, and onResume re-syncs the animation with the player's current state.
 * Tapping the panel opens the audio player screen.
 */
package com.cyvelia.song.mobile.beberhymes.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.AudioPlayerActivity;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.categorylist.AudioTabFinder;
import com.cyvelia.song.mobile.beberhymes.categorylist.AudioTabFinder2;
import com.cyvelia.song.mobile.beberhymes.categorylist.AudioTabFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.EducationAudioFragment;
import com.cyvelia.song.mobile.beberhymes.categorylist.MovieTabFragment;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;
import com.sun.fragment.ui.IndicatorFragment;
import com.sun.fragment.ui.TabInfo;

import java.util.List;

public class AudioHomeFragment extends IndicatorFragment implements
		View.OnClickListener {

	public static String TAG = AudioHomeFragment.class.getSimpleName();
	
	ImageView audioPanelView;
	Animation panelAnimation;
	
	/**
	 * The receiver reads audioPanelView and panelAnimation directly from this fragment, so both
	 * fields must stay package-visible and be set before a start broadcast arrives.
	 */
	BroadcastReceiver playStateReceiver = new AudioStartReceiver(this);
	
	@Override
	protected int getStartPosition(List<TabInfo> tabs) {
		// Adds one tab per playlist item whose tag contains a known keyword, in item order; the
		// keywords are checked in a fixed order and each match continues to the next item, so a
		// tag containing both 儿歌 and 故事 yields only the 儿歌 tab. Items matching no keyword add
		// nothing, and with no config the list is left untouched.
		if (AppState.config != null) {
			List<TabItem> items = JSONObject
					.parseArray(AppState.config.getAudioPlayLists(),
							TabItem.class);
			for (TabItem item : items) {
				if (item.getTag().contains("儿歌")) {
					tabs.add(new TabInfo(6, "儿歌", AudioTabFinder2.class));
					continue;
				}

				if (item.getTag().contains("故事")) {
					tabs.add(new TabInfo(7, "故事", AudioTabFragment.class));
					continue;
				}

				if (item.getTag().contains("胎教")) {
					tabs.add(new TabInfo(8, "胎教", AudioTabFinder.class));
					continue;
				}

				if (item.getTag().contains("教育")) {
					tabs.add(new TabInfo(9, "教育",
							EducationAudioFragment.class));
					continue;
				}
				if (item.getTag().contains("影视")) {
					tabs.add(new TabInfo(10, "影视", MovieTabFragment.class));
				}
			}
		}

		// Returns the page index saved by onPageChanged under TAG, independent of which tabs were
		// added.
		return prefs.getIntByKey(TAG);
	}

	@Override
	protected void onPageChanged(int position) {
		// Written under the same key that getStartPosition reads, so the last viewed page is
		// restored.
		prefs.setIntByKey(TAG, position);
	}

	@Override
	protected void initContent(View view) {
		audioPanelView = (ImageView) view.findViewById(R.id.top_audio_panel);
		audioPanelView.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.audio_home;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_audio_panel:
			Intent intent = new Intent(getActivity(),
					AudioPlayerActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Loaded once here and shared by onResume and the receiver; the linear interpolator keeps
		// the motion at a constant speed.
		panelAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
		panelAnimation.setInterpolator(new LinearInterpolator());

		IntentFilter playStateFilter = new IntentFilter();
		playStateFilter.addAction("com.cyvelia.song.onStart");

		// Registered on the application context, so onDestroy must unregister on that same
		// context.
		BaseApplication.getAppContext().registerReceiver(playStateReceiver,
				playStateFilter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		BaseApplication.getAppContext().unregisterReceiver(playStateReceiver);
	}
	@Override
	public void onPause() {
		super.onPause();
		
		
	}
	@Override
	public void onResume() {
		super.onResume();
		
		try {
			// Starts or clears the animation to match playback, covering starts or stops that
			// happened while the fragment was not resumed; any exception is printed and leaves the
			// panel as it was.
			if (MediaPlayer.controller.isPlaying()) {
				audioPanelView.startAnimation(panelAnimation);
			} else {
				audioPanelView.clearAnimation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

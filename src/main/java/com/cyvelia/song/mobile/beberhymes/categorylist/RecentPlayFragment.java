/*
 * Shows the video play history from PlayRecordStore in a slide-expandable list and acts on it.
 * onViewCreated binds the views, then setupList fetches the store, attaches a VideoListAdapter3
 * over the shared videos list and fills it, so the store is set before refreshList runs. Broadcast
 * actions collect, download, clear or play the whole history, while RecentPlayItemClickListener
 * opens a single record.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment;
import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.WebVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.YoukuPlayerActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.VideoListAdapter3;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.sun.pake.PluginLoader;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import java.util.ArrayList;

/**
 * 历史播放。。
 */
public class RecentPlayFragment extends BaseFragment {
	LinearLayout emptyView;// 容器布局

	private ActionSlideExpandableListView listView;// 显示文件列表的listView
	private PlayRecordStore videoHistory;
	/**
	 * Shared by reference with the adapter and handed to player bundles, so it is refilled in
	 * place instead of reassigned.
	 */
	ArrayList<VideoBean> videos = new ArrayList<VideoBean>();
	private VideoListAdapter3 videoAdapter; // 歌曲列表适配器

	public RecentPlayFragment() {

	}

	/* 加载数据到listView 上 */
	public void refreshList() {
		// Replaces the contents of the existing list in place with the stored records.
		videos.clear();
		videos.addAll(videoHistory.getVideoRecords());
		// An empty history shows the empty view; a non-empty one leaves its visibility unchanged.
		if (videos.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
		PluginLoader.getInstance(getActivity()).showInter(getActivity());
	}

	private Handler handler = new RecentPlayHandler(this);

	public void setupList() {
		videoHistory = PlayRecordStore.getInstance(this.getActivity());
		// The adapter receives the handler, whose only handled message, 1004, shows the empty view
		// when videos is empty.
		videoAdapter = new VideoListAdapter3(getActivity(), videos, listView, preferences, handler);
		listView.setAdapter(videoAdapter);
		listView.setOnItemClickListener(new RecentPlayItemClickListener(this));
		refreshList();
	}

	/* 加载视图 */
	public void bindViews(View view) {
		listView = (ActionSlideExpandableListView) view.findViewById(R.id.swiplv);
		emptyView = (LinearLayout) view.findViewById(R.id.container);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_recentlyplay, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// bindViews must run first, because setupList uses listView and emptyView.
		setupList();
	}

	@Override
	protected void onActionReceived(Context context, String action) {
		// collect.video saves every record that CollectDao does not already report as collected,
		// then redraws the rows.
		if (action.equals("collect.video")) {
			for (VideoBean videoBean : videos) {
				if (!CollectDao.getInstance(context).isVideoCollected(videoBean))
					CollectDao.getInstance(context).saveVideo(videoBean);
			}
			videoAdapter.notifyDataSetChanged();
		} else if (action.equals("download.video")) {
			for (VideoBean videoBean : videos) {
				// indexOf returns the first equal record, so a repeated video passes the earlier
				// index.
				this.downloadMedia(videos.indexOf(videoBean), videoBean, context, null);
			}
		} else if (action.equals("delete.video")) {
			videos.clear();
			// Clears the stored history too, so the list stays empty after the next refresh.
			videoHistory.clearVideoRecords();
			videoAdapter.notifyDataSetChanged();
			emptyView.setVisibility(View.VISIBLE);
		} else if (action.equals("play.video") && !videos.isEmpty()) {

			// Plays from the first record; an empty list plays nothing. The player depends on that
			// record only: a video file URL uses BaiduVideoViewActivity, a "youku" resource type
			// uses YoukuPlayerActivity, and anything else uses WebVideoViewActivity.
			if (AppUtils.isVideoFile(videos.get(0).getMp4Url())) {
				Bundle bundle = new Bundle();
				// 区分本地视频和普通的
				bundle.putBoolean("is_from_downloads", true);
				// Starts at the first record; is_from_downloads is set here but not by
				// RecentPlayItemClickListener.
				bundle.putInt("playpoint", 0);
				// Every history record goes into the bundle as the playlist.
				bundle.putSerializable("playlist", videos);
				openActivity(BaiduVideoViewActivity.class, bundle);
			} else {
				if ("youku".equals(videos.get(0).getResType())) {
					Bundle bundle = new Bundle();
					// 区分本地视频和普通的
					bundle.putBoolean("is_from_downloads", true);
					bundle.putInt("playpoint", 0);
					bundle.putSerializable("playlist", videos);
					openActivity(YoukuPlayerActivity.class, bundle);
				} else {
					Bundle bundle = new Bundle();
					// 区分本地视频和普通的
					bundle.putBoolean("is_from_downloads", true);
					bundle.putInt("playpoint", 0);
					bundle.putSerializable("playlist", videos);
					openActivity(WebVideoViewActivity.class, bundle);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroys the PluginLoader instance obtained for the activity; this fragment binds no
		// service, so there is nothing to unbind.
		PluginLoader.getInstance(getActivity()).destroy();
	}

}

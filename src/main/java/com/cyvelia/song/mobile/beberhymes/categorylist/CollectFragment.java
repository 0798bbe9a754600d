/*
 * Shows the user's collected videos in a slide-expandable list and reacts to broadcast actions for
 * them. onViewCreated binds the views, then initList gets the CollectDao, builds a
 * CollectListAdapter on the shared videos list and loads it. CollectItemClickListener and
 * CollectHandler read videos and emptyView through package access. Download, clear and play
 * actions arrive in onActionReceived, and the play action picks a player activity from the first
 * item's URL and resource type.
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
import com.cyvelia.song.mobile.beberhymes.adapter.CollectListAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.sun.pake.PluginLoader;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import java.util.ArrayList;

public class CollectFragment extends BaseFragment{
	private CollectListAdapter adapter;
	private ActionSlideExpandableListView swipeListView;
	/**
	 * Handed to the adapter in initList. It is created along with the fragment object, so it runs
	 * on the thread that built the fragment.
	 */
	private Handler handler=new CollectHandler(this);
	LinearLayout emptyView;
	/**
	 * One list shared by the adapter, the click listener and the handler. It is refilled in place
	 * and never replaced, so the adapter keeps seeing the current items.
	 */
	ArrayList<VideoBean> videos=new ArrayList<VideoBean>();
	private CollectDao collectManager;
	public void bindViews(View view){
		swipeListView=(ActionSlideExpandableListView)view.findViewById(R.id.swiplv);
		emptyView=(LinearLayout)view.findViewById(R.id.container);
	}
	/**
	 * Refills the list the adapter was built on, so the adapter needs no new list. The list is
	 * cleared first.
	 */
	public void loadVideos(){
		videos.clear();
		videos.addAll(collectManager.getVideos());
		// This method only shows the empty view and never hides it.
		if(videos.size()==0){
			emptyView.setVisibility(View.VISIBLE);
		}
		PluginLoader.getInstance(this.getActivity()).showInter(this.getActivity());
	}
	public void initList(){
		// collectManager must be set before loadVideos reads it. bindViews must already have run,
		// since loadVideos uses emptyView.
		collectManager=CollectDao.getInstance(this.getActivity());
		adapter=new CollectListAdapter(this.getActivity(),videos,this.preferences,handler);
		swipeListView.setAdapter(adapter);
		swipeListView.setOnItemClickListener(new CollectItemClickListener(this));
		loadVideos();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_collect, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// Order matters: initList uses the list view and empty view that bindViews finds.
		initList();
	}

	@Override
	protected void onActionReceived(Context ctx, String action) {
			if(action.equals("download.video")){
				for(VideoBean bean : videos){
					// The index passed is what indexOf returns, the first equal entry, so for a
					// list [A, B, C] the calls get 0, 1 and 2.
					downloadMedia(videos.indexOf(bean), bean, ctx, null);
				}
			} else if(action.equals("delete.video")){
				// Clears both the in-memory list and the stored collection, then redraws. The
				// empty view is shown whatever was there before.
				videos.clear();
				collectManager.clearVideos();
				adapter.notifyDataSetChanged();
				emptyView.setVisibility(View.VISIBLE);
			} else if(action.equals("play.video") && !videos.isEmpty()){
				// An empty list plays nothing. Playback starts at index 0 with the
				// whole list as the playlist.
				if(AppUtils.isVideoFile(videos.get(0).getMp4Url())){
					// Taken when the first item's mp4 URL is a video file. The whole list goes
					// along as the playlist, flagged as coming from downloads.
					Bundle bundle=new Bundle();
					bundle.putBoolean("is_from_downloads",true);
					bundle.putInt("playpoint", 0);
					bundle.putSerializable("playlist", videos);
					openActivity(BaiduVideoViewActivity.class, bundle);
				}else if("youku".equals(videos.get(0).getResType())){
					// Taken when the URL is not a video file and the resource type is youku.
					// Calling equals on the literal copes with a null type.
					Bundle bundle=new Bundle();
					bundle.putBoolean("is_from_downloads",true);
					bundle.putInt("playpoint", 0);
					bundle.putSerializable("playlist", videos);
					openActivity(YoukuPlayerActivity.class, bundle);
				}else{
					// Any other first item goes to the web player.
					Bundle bundle=new Bundle();
					bundle.putBoolean("is_from_downloads",true);
					bundle.putInt("playpoint", 0);
					bundle.putSerializable("playlist", videos);
					openActivity(WebVideoViewActivity.class, bundle);
				}
				
			}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the PluginLoader whose showInter loadVideos called.
		PluginLoader.getInstance(this.getActivity()).destroy();
	}
}

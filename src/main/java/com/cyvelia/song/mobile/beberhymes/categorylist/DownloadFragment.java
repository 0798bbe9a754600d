/*
 * Lists downloads in one slide-expandable list: tasks still held in AppState and finished videos
 * from DownloadStore. Each resume shows the loading view and posts a DownloadListRefresher, which
 * rebuilds allVideos and downloadedVideos. A background HandlerThread running
 * DownloadWorkerHandler does bulk work such as deleting all downloads, and reports back to the
 * UI-side DownloadHandler with message codes. DownloadItemClickListener and
 * DownloadActionClickListener handle item taps and row buttons, reaching the lists, adapter and
 * handler through package access.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment;
import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.WebVideoViewActivity;
import com.cyvelia.song.mobile.beberhymes.YoukuPlayerActivity;
import com.cyvelia.song.mobile.beberhymes.adapter.DownloadAdapter;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.sun.fragment.ui.LoadingView;
import com.sun.pake.PluginLoader;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import java.util.ArrayList;

public class DownloadFragment extends BaseFragment {
	/**
	 * Simple class name, used to name the worker thread.
	 */
	private final String tag=getClass().getSimpleName();
	private ActionSlideExpandableListView listView;
	private RelativeLayout parentLayout;
	private DownloadWorkerHandler workerHandler;
	private HandlerThread workerThread;
	LoadingView loadingView;
	LinearLayout emptyView;
	/**
	 * Created with the fragment, so it runs on the thread that built it. Worker replies and posted
	 * runnables come back through it.
	 */
	Handler handler=new DownloadHandler(this);
	/**
	 * Finished videos only; this is the playlist for play actions and clicks.
	 */
	ArrayList<VideoBean> downloadedVideos=new ArrayList<VideoBean>();
	/**
	 * Tasks still in progress first, then the finished videos. This is the adapter's backing list.
	 */
	ArrayList<VideoBean> allVideos=new ArrayList<VideoBean>();
	DownloadAdapter adapter;
	/**
	 * If the video has a task, its own downloader is started. Otherwise the downloader under the
	 * first key of AppState.downloaders is started.
	 */
	final void startDownload(VideoBean vb){
		Downloader downloader=null;
		if(AppState.downloadTasks.containsKey(vb.getId())){
			downloader=AppState.downloaders.get(vb.getId());
            downloader.download();
         }else{
			 downloader=AppState.downloaders.get(AppState.downloaders.firstKey());
			 downloader.download();
         }
	}
	final void startAllDownloads(){
		// Every downloader is told to download, whatever its current state.
		for(Downloader d:AppState.downloaders.values()){
               
                  d.download();
        }
	}
	final void pauseAllDownloads(){
		for(Downloader d:AppState.downloaders.values()){
            // Only running downloaders are paused; idle or paused ones are left alone.
            if(d.isdownloading()){
               d.pause();
            }
        }
	}
	public void setupList() {
		// allVideos is passed once and later refilled in place, so the adapter sees changes after
		// notifyDataSetChanged.
		adapter=new DownloadAdapter(this.getActivity(),allVideos,handler,parentLayout);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DownloadItemClickListener(this)); 
		// The collect and delete buttons of a row are routed through the adapter.
		listView.setItemActionListener(new DownloadActionClickListener(this),R.id.download_item_collect,R.id.download_item_delete);
	}
	
	public void refresh(){
		// The loading view goes on and the empty view off before the refresher decides which one
		// to show.
		this.loadingView.startLoading();
		emptyView.setVisibility(View.GONE);
		// Posted at the front of the queue, so the list rebuild runs before any messages already
		// waiting on the handler.
		handler.postAtFrontOfQueue(new DownloadListRefresher(this));
		PluginLoader.getInstance(this.getActivity()).showInter(this.getActivity());
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// These views are looked up here, before onActivityCreated builds the adapter from
		// listView and parentLayout.
		listView=(ActionSlideExpandableListView)view.findViewById(R.id.home_download_content);
		loadingView=(LoadingView)view.findViewById(R.id.loading_reminder);
		parentLayout=(RelativeLayout)view.findViewById(R.id.home_download_frag_parent);
		emptyView=(LinearLayout)view.findViewById(R.id.download_container);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.download_frag_layout, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The null check keeps one worker thread per fragment if onActivityCreated runs again.
		// Background priority keeps it below UI work.
		if(workerThread==null){
			workerThread =new HandlerThread(tag+"---EventThread",Process.THREAD_PRIORITY_BACKGROUND);
			workerThread.start();
			workerHandler=new DownloadWorkerHandler(this,workerThread.getLooper());
		}
	    // Runs every time, giving the list a new adapter.
	    setupList();
	}
	@Override
	protected void onActionReceived(Context ctx, String action) {
		if(action.equals("collect.video")){
			// Every item in allVideos, in progress or finished, is added to the collection unless
			// it is already there.
			for(VideoBean bean : allVideos){
				if(!CollectDao.getInstance(ctx).isVideoCollected(bean)){
					CollectDao.getInstance(ctx).saveVideo(bean);
			}
		    }
		    adapter.notifyDataSetChanged();
		} else if(action.equals("delete.video")){
			// delete all downloads
			workerHandler.sendEmptyMessage(1005);
		} else if(action.equals("play.video") && !downloadedVideos.isEmpty()){
			// An empty list plays nothing. Playback starts at the first finished download.
			if(AppUtils.isVideoFile(downloadedVideos.get(0).getMp4Url())){
				// The player is picked from the first finished video: a video-file URL goes to
				// Baidu, the youku type to Youku, anything else to the web player.
				Bundle bundle=new Bundle();
				bundle.putBoolean("is_from_downloads",true);
				bundle.putInt("playpoint", 0);
				bundle.putSerializable("playlist", downloadedVideos);
				openActivity(BaiduVideoViewActivity.class, bundle);
			}else if("youku".equals(downloadedVideos.get(0).getResType())){
				Bundle bundle=new Bundle();
				bundle.putBoolean("is_from_downloads",true);
				bundle.putInt("playpoint", 0);
				bundle.putSerializable("playlist", downloadedVideos);
				openActivity(YoukuPlayerActivity.class, bundle);
			}else{
				Bundle bundle=new Bundle();
				bundle.putBoolean("is_from_downloads",true);
				bundle.putInt("playpoint", 0);
				bundle.putSerializable("playlist", downloadedVideos);
				openActivity(WebVideoViewActivity.class, bundle);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each return to the fragment reloads both lists.
		refresh();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		PluginLoader.getInstance(this.getActivity()).destroy();
		// Ends the worker looper. Messages still queued on workerHandler are not handled after
		// this.
		workerThread.quit();
	}
}

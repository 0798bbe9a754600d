/*
 * Shows downloaded and queued videos, each with an image, a name, a favorite toggle, a delete
 * button and, for queued items, a progress bar. getView binds each row through a
 * DownloadViewHolder that owns a ProgressHandler on the main looper. For a row whose video has a
 * Downloader in AppState, it registers a DownloadProgressListener2. That listener posts progress
 * to the row's ProgressHandler and, on completion, schedules a ResetItemRunnable that returns the
 * row to its finished look. Click listeners and handleItemAction change favorites through
 * CollectDao and delete through confirmation dialogs.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.cyvelia.song.mobile.beberhymes.util.FormatUtils;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.ui.ConfirmDeleteDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DownloadAdapter extends BaseAdapter {

	/**
	 * This and the following package-private fields are read directly by the listener classes in
	 * this package.
	 */
	Context context;
	/**
	 * Shared with the delete listeners, which remove items from it directly.
	 */
	ArrayList<VideoBean> videoList;
	
	/**
	 * Receives message 1004 after favorite changes and deletions.
	 */
	Handler handler;
	CollectDao favorites;
	/**
	 * Anchor view for centering the delete confirmation dialog.
	 */
	View parentView;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public DownloadAdapter(Context context, ArrayList<VideoBean> videos, Handler handler,View layout) {
		super();
		this.context = context;
		this.videoList = videos;
		this.handler = handler;
		this.parentView = layout;
		favorites = CollectDao.getInstance(context);
	}
	
	/**
	 * Expects convertView to be a row made by getView, since the holder comes from its tag. Any id
	 * other than the delete button is treated as a favorite toggle.
	 */
	public void handleItemAction(View convertView,View v, int position){
		VideoBean v2 = (VideoBean)getItem(position);
		DownloadViewHolder holder = (DownloadViewHolder) convertView.getTag();
		int id = v.getId();
		if(id == R.id.download_item_delete){
			ConfirmDeleteDialog deleteDialog = new ConfirmDeleteDialog(context);
			deleteDialog.setButtonsClickListener(new DeleteConfirmListener(this,deleteDialog,v2));
			deleteDialog.showAtCenter(parentView);
		}else{ // toggle favorite
			if (favorites.isVideoCollected(v2)) {
				if (favorites.removeVideo(v2) > 0) {
					holder.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
					holder.collectedIcon.setVisibility(View.GONE);
					BebeToast toast = new BebeToast(context);
					toast.setText(R.string.cancel_collect_success);
					toast.show();
                    handler.sendEmptyMessage(1004);
				}
			} else {
				if (favorites.saveVideo(v2) > 0) {
					holder.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
					
					holder.collectedIcon.setVisibility(View.VISIBLE);
					BebeToast toast = new BebeToast(context);
					toast.setText(R.string.collect_success);
					toast.show();
                    handler.sendEmptyMessage(1004);
				}else{
					BebeToast toast = new BebeToast(context);
					toast.setText(R.string.collect_failure);
					toast.show();
				}
			}
			
		}
	}
	
	@Override
	public int getCount() {
		return videoList!=null?videoList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return videoList!=null?videoList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder = null;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.download_frag_item_layout, null);
			holder = new DownloadViewHolder(this);
			holder.collectButton = (Button) convertView.findViewById(R.id.download_item_collect);
			holder.deleteButton = (Button)convertView.findViewById(R.id.download_item_delete);
			holder.image = (ImageView) convertView.findViewById(R.id.download_item_image);
			holder.nameText = (TextView)convertView.findViewById(R.id.download_item_name);
			holder.collectedIcon = (ImageView) convertView.findViewById(R.id.download_item_is_collected);
			holder.progressBar =(ProgressBar)convertView.findViewById(R.id.download_item_progressbar);
			holder.taskDeleteButton = (ImageView) convertView.findViewById(R.id.download_item_task_delete);
			holder.progressText = (TextView) convertView.findViewById(R.id.download_item_task_text_progress);
			holder.stateText = (TextView) convertView.findViewById(R.id.download_item_task_state);
			
	        // Each row's handler runs on the main looper, so progress messages sent from whatever
	        // thread calls onProgress update the views on the UI thread.
	        holder.handler = new ProgressHandler(this, context.getMainLooper(), holder);
			convertView.setTag(holder);
		}else{
			holder = (DownloadViewHolder)convertView.getTag();
		}
		
        final VideoBean video = (VideoBean)getItem(position);
		
		imageLoader.displayImage(video.getIconUrl(), holder.image);
		holder.nameText.setText(video.getName());
		holder.taskDeleteButton.setOnClickListener(new DeleteTaskClickListener(this, video));
		// The task delete button is hidden on every bind, and no path in getView shows it again.
		holder.taskDeleteButton.setVisibility(View.GONE);
		
		// A video counts as queued when its id is a key in AppState.downloadTasks.
		if (AppState.downloadTasks.containsKey(video.getId())) { // in download queue
			holder.progressBar.setVisibility(View.VISIBLE);
			
			DownloadTask task = AppState.downloadTasks.get(video.getId());
			if(task != null){
				long currentSize = task.getProgress();
                long complete = task.getComplete();
				long totalSize = task.getFileSize();
				// The bar takes ints, so byte counts are narrowed by the cast. The bar shows
				// progress plus complete; for example, progress 300 and complete 200 fill 500 of
				// totalSize.
				holder.progressBar.setMax((int) totalSize);
				holder.progressBar.setProgress((int) (currentSize+complete));
			}
			
			holder.stateText.setVisibility(View.VISIBLE);
			holder.progressText.setVisibility(View.VISIBLE);
			Downloader currentDownloader = AppState.downloaders.get(video.getId());
			// Without a Downloader, the bar is shown but downloading stays as the recycled holder
			// left it, and no listener is attached.
			if(currentDownloader != null){
				holder.downloading = true;
				// An active download leaves the state text as it is here; ProgressHandler sets it
				// when progress arrives.
				if(!currentDownloader.isdownloading()){
					if(currentDownloader.isPaused()){
						holder.stateText.setText(context.getResources().getString(R.string.download_tast_state_paused));
					}else{
						holder.stateText.setText(context.getResources().getString(R.string.download_tast_state_waiting));
					}
				} 
				DownloadProgressListener2 progressListener = new DownloadProgressListener2(this,holder, video);
				// Replaces the downloader's listener with one bound to this holder, so a recycled
				// row stops receiving another video's progress.
				currentDownloader.setProgressListener(progressListener);
			}
		}else{
			holder.downloading = false;
			holder.progressText.setVisibility(View.VISIBLE);
			// A finished or unqueued item shows its total size instead of progress.
			holder.progressText.setText(FormatUtils.formatFileSize(video.getTotalSize()));
			holder.progressBar.setVisibility(View.GONE);
			holder.stateText.setVisibility(View.GONE);
		}
		
		// Favorite state is read from CollectDao on each bind, so rows match stored state after
		// notifyDataSetChanged.
		if (favorites.isVideoCollected(video)) {
			holder.collectButton.setBackgroundResource(R.drawable.detail_cancel_collect);
			holder.collectedIcon.setVisibility(View.VISIBLE);
		}else{
			holder.collectButton.setBackgroundResource(R.drawable.detail_uncollected);
			holder.collectedIcon.setVisibility(View.GONE);
		}
		
		holder.collectButton.setOnClickListener(new CollectClickListener2(this,video, holder));
		holder.deleteButton.setOnClickListener(new DeleteDialogClickListener(this, video));
		return convertView;
	}

}

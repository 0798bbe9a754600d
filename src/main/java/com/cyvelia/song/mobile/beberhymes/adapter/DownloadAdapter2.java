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
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.ui.ConfirmDeleteDialog;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.cyvelia.song.mobile.beberhymes.util.FormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * List of downloaded tracks and tracks still downloading. parentView anchors the delete dialog.
 */
public class DownloadAdapter2 extends BaseAdapter {
    CollectDao collectManager;
    Context context;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    ArrayList<TrackBean> tracks;
    View parentView;

    public DownloadAdapter2(Context paramContext, ArrayList<TrackBean> paramArrayList, Handler paramHandler, View paramview) {
        this.context = paramContext;
        this.tracks = paramArrayList;
        this.handler = paramHandler;
        this.parentView = paramview;
        this.collectManager = CollectDao.getInstance(paramContext);
    }

    /**
     * convertView must be a row from getView, since its holder is read from the tag. A delete
     * click opens a confirm dialog; any other click toggles collect. Message 1004 is sent only
     * when the collect state actually changed.
     */
    public void handleAction(View convertView, View clickedView, int paramInt) {
        TrackBean localTrackBean = (TrackBean) getItem(paramInt);
        // pauseButton holds the view with ID download_item_collect, and coverImage holds
        // download_item_is_collected.
        DownloadItemHolder localDownloadItemHolder = (DownloadItemHolder) convertView.getTag();
        if (clickedView.getId() == R.id.download_item_delete) {
            ConfirmDeleteDialog localCreateCollectionDialg = new ConfirmDeleteDialog(this.context);
            localCreateCollectionDialg.setButtonsClickListener(new DeleteConfirmListener2(this, localCreateCollectionDialg, localTrackBean));
            localCreateCollectionDialg.showAtCenter(this.parentView);
        } else if (this.collectManager.isTrackCollected(localTrackBean)) {
            if (this.collectManager.removeTrack(localTrackBean) > 0) {
                localDownloadItemHolder.pauseButton.setBackgroundResource(R.drawable.detail_uncollected);
                localDownloadItemHolder.coverImage.setVisibility(View.GONE);
                BebeToast localBebeToast = new BebeToast(this.context);
                localBebeToast.setText(R.string.cancel_collect_success);
                localBebeToast.show();
                this.handler.sendEmptyMessage(1004);
            }
        } else if (this.collectManager.saveTrack(localTrackBean) > 0L) {
            localDownloadItemHolder.pauseButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            localDownloadItemHolder.coverImage.setVisibility(View.VISIBLE);
            BebeToast localBebeToast = new BebeToast(this.context);
            localBebeToast.setText(R.string.collect_success);
            localBebeToast.show();
            this.handler.sendEmptyMessage(1004);
        } else {
            BebeToast localBebeToast = new BebeToast(this.context);
            localBebeToast.setText(R.string.collect_failure);
            localBebeToast.show();
        }
    }

    @Override
    public int getCount() {
        if (this.tracks != null) {
            return this.tracks.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int paramInt) {
        if (this.tracks != null) {
            return this.tracks.get(paramInt);
        }
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        // The position serves as the ID, so IDs change whenever the list changes.
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        DownloadItemHolder localDownloadItemHolder;
        // The holder and its ProgressHandler3 on the main looper are made once per inflated view
        // and then reused from the tag.
        if (paramView == null) {
            paramView = LayoutInflater.from(this.context).inflate(R.layout.download_frag_item_layout, null);
            localDownloadItemHolder = new DownloadItemHolder(this);
            localDownloadItemHolder.pauseButton = ((Button) paramView.findViewById(R.id.download_item_collect));
            localDownloadItemHolder.deleteButton = ((Button) paramView.findViewById(R.id.download_item_delete));
            localDownloadItemHolder.statusIcon = ((ImageView) paramView.findViewById(R.id.download_item_image));
            localDownloadItemHolder.speedText = ((TextView) paramView.findViewById(R.id.download_item_name));
            localDownloadItemHolder.coverImage = ((ImageView) paramView.findViewById(R.id.download_item_is_collected));
            localDownloadItemHolder.progressBar = ((ProgressBar) paramView.findViewById(R.id.download_item_progressbar));
            localDownloadItemHolder.actionIcon = ((ImageView) paramView.findViewById(R.id.download_item_task_delete));
            localDownloadItemHolder.sizeText = ((TextView) paramView.findViewById(R.id.download_item_task_text_progress));
            localDownloadItemHolder.titleText = ((TextView) paramView.findViewById(R.id.download_item_task_state));
            localDownloadItemHolder.handler = new ProgressHandler3(this, this.context.getMainLooper(), localDownloadItemHolder);
            paramView.setTag(localDownloadItemHolder);
        } else {
            localDownloadItemHolder = (DownloadItemHolder) paramView.getTag();
        }
        TrackBean localObject1 = (TrackBean) getItem(paramInt);
        // Only the large cover is used here, with no fallback.
        this.imageLoader.displayImage(localObject1.getCoverLarge(), localDownloadItemHolder.statusIcon);
        // Strip a leading 【...】 prefix from the title
        int i = localObject1.getTitle().indexOf("【");
        int j = localObject1.getTitle().indexOf("】");
        // Strips only when 【 is at index 0 and a 】 exists, e.g. "【儿歌】 小星星" gives "小星星". The title
        // must not be null. speedText is the name view.
        if ((i == 0) && (j > 0)) {
            String localObject2 = localObject1.getTitle();
            localDownloadItemHolder.speedText.setText(localObject2.substring(j + 1).trim());
        } else {
            localDownloadItemHolder.speedText.setText(localObject1.getTitle());
        }
        // The icon gets a listener but is hidden on every bind.
        localDownloadItemHolder.actionIcon.setOnClickListener(new DownloadClickListener4(this, localObject1));
        localDownloadItemHolder.actionIcon.setVisibility(View.GONE);
        // A track with a registered task shows the progress bar. Otherwise its total size is
        // shown.
        if (AppState.downloadTasks.containsKey(localObject1.getTrackId())) {
            localDownloadItemHolder.progressBar.setVisibility(View.VISIBLE);
            DownloadTask localDownloadTask = AppState.downloadTasks.get(localObject1.getTrackId());
            if (localDownloadTask != null) {
                long l1 = localDownloadTask.getProgress();
                long l2 = localDownloadTask.getComplete();
                long l3 = localDownloadTask.getFileSize();
                // Both values are narrowed to int. For example, a max of 1048576 with progress
                // 524288 fills half the bar.
                localDownloadItemHolder.progressBar.setMax((int) l3);
                localDownloadItemHolder.progressBar.setProgress((int) (l1 + l2));
            }
            localDownloadItemHolder.titleText.setVisibility(View.VISIBLE);
            localDownloadItemHolder.sizeText.setVisibility(View.VISIBLE);
            Downloader localDownloader = AppState.downloaders.get(localObject1.getTrackId());
            if (localDownloader != null) {
                // The flag is set whenever a downloader exists, whatever its state.
                localDownloadItemHolder.paused = true;
                if (!localDownloader.isdownloading())
                    if (localDownloader.isPaused())
                        localDownloadItemHolder.titleText.setText(this.context.getResources().getString(R.string.download_tast_state_paused));
                    else
                        localDownloadItemHolder.titleText.setText(this.context.getResources().getString(R.string.download_tast_state_waiting));
                // The listener is replaced on each bind, so progress goes to the holder currently
                // showing this track.
                localDownloader.setProgressListener(new DownloadProgressListener4(this, localDownloadItemHolder, localObject1));
            }
        } else {
            localDownloadItemHolder.paused = false;
            localDownloadItemHolder.sizeText.setVisibility(View.VISIBLE);
            // Uses the track's stored total size, which DownloadStarter2 sets for local copies.
            localDownloadItemHolder.sizeText.setText(FormatUtils.formatFileSize(localObject1.getTotalSize()));
            localDownloadItemHolder.progressBar.setVisibility(View.GONE);
            localDownloadItemHolder.titleText.setVisibility(View.GONE);
        }
        if (!this.collectManager.isTrackCollected(localObject1)) {
            localDownloadItemHolder.pauseButton.setBackgroundResource(R.drawable.detail_uncollected);
            localDownloadItemHolder.coverImage.setVisibility(View.GONE);
        } else {
            localDownloadItemHolder.pauseButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            localDownloadItemHolder.coverImage.setVisibility(View.VISIBLE);
        }
        // Listeners are rebuilt every bind because holders are reused for other positions.
        // deleteButton gets a MoreClickListener.
        localDownloadItemHolder.pauseButton.setOnClickListener(new CollectClickListener4(this, localObject1, localDownloadItemHolder));
        localDownloadItemHolder.deleteButton.setOnClickListener(new MoreClickListener(this, localObject1));
        return paramView;
    }
}

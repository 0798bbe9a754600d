/*
 * Binds downloaded or in-progress tracks to rows of a plain list. getView reuses a cached
 * DownloadItemHolder and shows the large cover and a cleaned title. It shows either live progress,
 * taken from AppState.downloadTasks and AppState.downloaders, or the finished file size. It also
 * shows collection state and wires up the row's listeners. handleAction routes a row click either
 * to a delete confirmation dialog or to a collection toggle. After a toggle succeeds it sends code
 * 1004 to the screen handler.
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

public class DownloadAdapter2 extends BaseAdapter {
    CollectDao collectManager;
    Context context;
    Handler handler;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    ArrayList<TrackBean> tracks;
    View parentView;

    public DownloadAdapter2(Context context, ArrayList<TrackBean> tracks, Handler handler, View parentView) {
        this.context = context;
        this.tracks = tracks;
        this.handler = handler;
        this.parentView = parentView;
        this.collectManager = CollectDao.getInstance(context);
    }

    /**
     * convertView must carry the holder that getView stored in its tag. Any clicked view other
     * than the delete button toggles collection.
     */
    public void handleAction(View convertView, View clickedView, int position) {
        TrackBean track = (TrackBean) getItem(position);
        DownloadItemHolder holder = (DownloadItemHolder) convertView.getTag();
        if (clickedView.getId() == R.id.download_item_delete) {
            ConfirmDeleteDialog dialog = new ConfirmDeleteDialog(this.context);
            dialog.setButtonsClickListener(new DeleteConfirmListener2(this, dialog, track));
            dialog.showAtCenter(this.parentView);
        } else if (this.collectManager.isTrackCollected(track)) {
            // A removal result of zero leaves the row unchanged, shows no toast and sends no
            // message.
            if (this.collectManager.removeTrack(track) > 0) {
                holder.pauseButton.setBackgroundResource(R.drawable.detail_uncollected);
                holder.coverImage.setVisibility(View.GONE);
                BebeToast toast = new BebeToast(this.context);
                toast.setText(R.string.cancel_collect_success);
                toast.show();
                // Code 1004 tells the screen the collection changed.
                this.handler.sendEmptyMessage(1004);
            }
        } else if (this.collectManager.saveTrack(track) > 0L) {
            holder.pauseButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            holder.coverImage.setVisibility(View.VISIBLE);
            BebeToast toast = new BebeToast(this.context);
            toast.setText(R.string.collect_success);
            toast.show();
            this.handler.sendEmptyMessage(1004);
        } else {
            BebeToast toast = new BebeToast(this.context);
            toast.setText(R.string.collect_failure);
            toast.show();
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
    public Object getItem(int position) {
        if (this.tracks != null) {
            return this.tracks.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadItemHolder holder;
        if (convertView == null) {
            // Rows are inflated with no parent and then cached with their holder in the tag.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.download_frag_item_layout, null);
            holder = new DownloadItemHolder(this);
            holder.pauseButton = ((Button) convertView.findViewById(R.id.download_item_collect));
            holder.deleteButton = ((Button) convertView.findViewById(R.id.download_item_delete));
            holder.statusIcon = ((ImageView) convertView.findViewById(R.id.download_item_image));
            holder.speedText = ((TextView) convertView.findViewById(R.id.download_item_name));
            holder.coverImage = ((ImageView) convertView.findViewById(R.id.download_item_is_collected));
            holder.progressBar = ((ProgressBar) convertView.findViewById(R.id.download_item_progressbar));
            holder.actionIcon = ((ImageView) convertView.findViewById(R.id.download_item_task_delete));
            holder.sizeText = ((TextView) convertView.findViewById(R.id.download_item_task_text_progress));
            holder.titleText = ((TextView) convertView.findViewById(R.id.download_item_task_state));
            // The holder's handler runs on the main looper so progress callbacks can update the
            // row.
            holder.handler = new ProgressHandler3(this, this.context.getMainLooper(), holder);
            convertView.setTag(holder);
        } else {
            holder = (DownloadItemHolder) convertView.getTag();
        }
        TrackBean track = (TrackBean) getItem(position);
        // Only the large cover is used here, with no fallback to smaller images.
        this.imageLoader.displayImage(track.getCoverLarge(), holder.statusIcon);
        // Strip a leading 【...】 prefix from the title
        int i = track.getTitle().indexOf("【");
        int j = track.getTitle().indexOf("】");
        // The prefix is cut only when 【 is the first character. For example, "【儿歌】小星星" gives i=0
        // and j=3, and the text shown is substring(4), "小星星". Other titles are shown whole.
        if ((i == 0) && (j > 0)) {
            String title = track.getTitle();
            holder.speedText.setText(title.substring(j + 1).trim());
        } else {
            holder.speedText.setText(track.getTitle());
        }
        // The listener is attached, but the icon is hidden straight away on every bind.
        holder.actionIcon.setOnClickListener(new DownloadClickListener4(this, track));
        holder.actionIcon.setVisibility(View.GONE);
        // An entry in downloadTasks marks the track as in progress; otherwise the row shows its
        // finished size.
        if (AppState.downloadTasks.containsKey(track.getTrackId())) {
            holder.progressBar.setVisibility(View.VISIBLE);
            DownloadTask task = AppState.downloadTasks.get(track.getTrackId());
            if (task != null) {
                long progress = task.getProgress();
                long complete = task.getComplete();
                long fileSize = task.getFileSize();
                // The bar spans the whole file, and its fill is the bytes already complete plus
                // this run's progress. For example, a 1000-byte file with 400 complete and 100
                // progress fills to 500.
                holder.progressBar.setMax((int) fileSize);
                holder.progressBar.setProgress((int) (progress + complete));
            }
            holder.titleText.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.VISIBLE);
            Downloader downloader = AppState.downloaders.get(track.getTrackId());
            if (downloader != null) {
                // paused is set true whenever a downloader is registered for the track, whatever
                // state that downloader is in.
                holder.paused = true;
                // A running downloader gets no state text here; its progress listener supplies it.
                if (!downloader.isdownloading())
                    if (downloader.isPaused())
                        holder.titleText.setText(this.context.getResources().getString(R.string.download_tast_state_paused));
                    else
                        holder.titleText.setText(this.context.getResources().getString(R.string.download_tast_state_waiting));
                // The listener is replaced on every bind, so updates reach the holder that now
                // shows this track.
                downloader.setProgressListener(new DownloadProgressListener4(this, holder, track));
            }
        } else {
            holder.paused = false;
            holder.sizeText.setVisibility(View.VISIBLE);
            // The total size is formatted by FormatUtils and shown in place of the progress views.
            holder.sizeText.setText(FormatUtils.formatFileSize(track.getTotalSize()));
            holder.progressBar.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
        }
        if (!this.collectManager.isTrackCollected(track)) {
            holder.pauseButton.setBackgroundResource(R.drawable.detail_uncollected);
            holder.coverImage.setVisibility(View.GONE);
        } else {
            holder.pauseButton.setBackgroundResource(R.drawable.detail_cancel_collect);
            holder.coverImage.setVisibility(View.VISIBLE);
        }
        // Both listeners are rebuilt per bind because the holder may have shown another track
        // before.
        holder.pauseButton.setOnClickListener(new CollectClickListener4(this, track, holder));
        holder.deleteButton.setOnClickListener(new MoreClickListener(this, track));
        return convertView;
    }
}

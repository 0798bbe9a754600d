/*
 * Handles the two buttons of the delete confirmation dialog for one video in the download list,
 * telling them apart by view id. Cancel closes the dialog. Confirm removes the video from the
 * adapter's list, clears its download state or stored record, refreshes the list and closes the
 * dialog. Both paths send message 1004 to the adapter's handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.ui.ConfirmDeleteDialog;

class DeleteConfirmListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    
    private VideoBean video;
    private ConfirmDeleteDialog dialog;
    
    public DeleteConfirmListener(DownloadAdapter downloadAdapter, ConfirmDeleteDialog dialog, VideoBean video) {
		this.adapter = downloadAdapter;
        this.video = video;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The handler is told on cancel as well as on confirm.
            adapter.handler.sendEmptyMessage(1004);
        } else if (id == R.id.confirm) {
            // The row is removed from the shared list before the list refreshes further down, so
            // it disappears even though the stored state is cleared separately.
            adapter.videoList.remove(video);
            // A queued video is stopped and dropped from both AppState maps; any other video has
            // its stored record deleted.
            if (AppState.downloadTasks.containsKey(video.getId())) {
                AppState.downloadTasks.remove(video.getId());
                AppState.downloaders.remove(video.getId()).delete(video.getId());
            }else{
                DownloadStore.getInstance(adapter.context).deleteVideoResult(video);
            }
            // Refreshes before the dialog closes, so the row is gone when the list shows again.
            adapter.notifyDataSetChanged();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            adapter.handler.sendEmptyMessage(1004);
        }
    }
}

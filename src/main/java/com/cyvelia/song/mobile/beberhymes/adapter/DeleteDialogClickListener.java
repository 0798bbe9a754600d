/*
 * Opens a ConfirmDeleteDialog for one video when a row's delete button is tapped. It wires the
 * dialog's buttons to a DeleteConfirmListener that holds the same adapter, dialog and video.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.ui.ConfirmDeleteDialog;

class DeleteDialogClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final VideoBean video;
    DeleteDialogClickListener(DownloadAdapter downloadAdapter,
			VideoBean video2) {
		this.adapter = downloadAdapter;
		this.video = video2;
	}
	@Override
    public void onClick(View v) {
        ConfirmDeleteDialog deleteDialog = new ConfirmDeleteDialog(adapter.context);
        deleteDialog.setButtonsClickListener(new DeleteConfirmListener(adapter,deleteDialog, video));
        // The adapter's parentView is used as the anchor for centering the dialog.
        deleteDialog.showAtCenter(adapter.parentView);
    }
}

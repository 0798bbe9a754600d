/*
 * Main-thread handler owned by one download row that turns what-0 messages into progress-bar,
 * progress-text and state-text updates. DownloadProgressListener2 sends it done and total sizes in
 * arg1 and arg2. Other message codes are ignored.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.util.FormatUtils;

class ProgressHandler extends Handler {
    final DownloadAdapter adapter;

	ProgressHandler(DownloadAdapter downloadAdapter, Looper mainLooper,
			DownloadViewHolder holder) {
		// Tying the handler to the main looper keeps all view changes on the UI thread.
		super(mainLooper);
		this.adapter = downloadAdapter;
		this.holder = holder;
	}
    private final DownloadViewHolder holder;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: { // progress update
                    int current = msg.arg1;
                    int total = msg.arg2;
                    holder.progressBar.setMax((int) total);
                    holder.progressBar.setProgress((int) current);
                    Object[] objs = { FormatUtils.formatFileSize(current), FormatUtils.formatFileSize(total),
                            (current * 100.0F / total) };
                    // The progress-info string is formatted with three arguments: formatted done
                    // size, formatted total size and percentage.
                    holder.progressText.setText(adapter.context.getResources().getString(
                            R.string.download_tast_state_progress_info, objs));
                    holder.stateText.setText(adapter.context.getResources().getString(R.string.download_tast_state_loading));

                break;
            }
        }
    }
}

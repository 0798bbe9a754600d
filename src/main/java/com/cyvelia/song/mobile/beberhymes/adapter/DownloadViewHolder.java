package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of one download row, kept as the row's tag.
 */
class DownloadViewHolder {
    final DownloadAdapter adapter;

	DownloadViewHolder(DownloadAdapter downloadAdapter) {
		this.adapter = downloadAdapter;
	}

	ImageView image;
    TextView nameText;
    Button deleteButton;
    Button collectButton;
    ImageView collectedIcon;
    ProgressBar progressBar;
    ImageView taskDeleteButton;
    TextView progressText;
    TextView stateText;
    /**
     * Set by getView and cleared by ResetItemRunnable. onProgress sends progress only while it is
     * true.
     */
    boolean downloading;
    
    Handler handler;
}

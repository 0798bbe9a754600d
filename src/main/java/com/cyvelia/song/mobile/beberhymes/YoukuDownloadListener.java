/*
 * Receives download-creation callbacks from the Youku download service and does nothing when a
 * download finishes.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.youku.service.download.OnCreateDownloadListener;

class YoukuDownloadListener extends OnCreateDownloadListener {
    final YoukuPlayerActivity activity;

    YoukuDownloadListener(YoukuPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onfinish(boolean finished) {
    }
}

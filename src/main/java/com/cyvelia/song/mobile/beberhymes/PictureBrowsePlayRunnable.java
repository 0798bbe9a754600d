/*
 * Queued on ThreadPool for message 2016, it calls the activity's getPlayUrl for one video with its
 * id and the mode "online", keeping that work off the main thread.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

class PictureBrowsePlayRunnable implements Runnable {

    private final VideoBean video;
    final PictureBrowseHandler handler;

    PictureBrowsePlayRunnable(PictureBrowseHandler handler, VideoBean video) {
        this.handler = handler;
        this.video = video;
    }

    @Override
    public void run() {
        handler.activity.getPlayUrl(video, video.getId(), "online");
    }
}

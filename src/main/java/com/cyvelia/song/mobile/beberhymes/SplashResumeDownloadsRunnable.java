/*
 * Restarts the downloads whose ids were cached under the key savedownloads as a JSON array of
 * strings, calling SplashActivity.startDownload once for each id in array order.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.alibaba.fastjson.JSONArray;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;

import java.util.List;

class SplashResumeDownloadsRunnable implements Runnable {

    final SplashActivity activity;

    SplashResumeDownloadsRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //启动记录的下载
        String savedownloads =
            CacheManager.getInstance(activity).getAsString("savedownloads");
        // A missing cache entry means there is nothing to resume.
        if (null != savedownloads) {
            List<String> downloadIds = JSONArray.parseArray(savedownloads, String.class);
            if (downloadIds.size() > 0) {
                for (String downloadId : downloadIds) {
                    Logger2.log(SplashActivity.class, "记录的下载id:" + downloadId);
                    // Each id must be a decimal integer string; otherwise Integer.parseInt throws
                    // NumberFormatException and the remaining ids are not started.
                    activity.startDownload(Integer.parseInt(downloadId));
                }
            }
        }
    }

}

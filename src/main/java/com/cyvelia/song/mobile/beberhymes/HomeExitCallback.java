/*
 * Runs when the home screen's exit task finishes and shuts the app down. It pauses running
 * downloads, resets the saved tab and filter state, and stores the keys of all known downloaders
 * in the cache. It then clears the shared download maps, exits the player, pops the activity
 * stack, finishes the activity and ends the process. Order matters: the keys must be read from
 * AppState.downloaders before that map is cleared, and System.exit has to come last.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.fragment.AudioHomeFragment;
import com.cyvelia.song.mobile.beberhymes.fragment.MangaHomeFragment;
import com.cyvelia.song.mobile.beberhymes.fragment.VideoHomeFragment;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;
import com.cyvelia.song.mobile.beberhymes.util.TaskCallback;
import com.cyvelia.song.mobile.bebeframework.util.ActivityStack;
import com.sun.pake.a;
import com.youku.player.YoukuPlayerBaseConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退出程序后置任务
 */
class HomeExitCallback implements TaskCallback {

    private final HomeActivity activity;

    HomeExitCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
    @Override
    public void onFinish() {
    	a.a((Context) activity).b();
        // Only active downloaders are paused; idle ones are left alone but are still saved below.
        for (Downloader downloader : AppState.downloaders.values()) {
            if (downloader.isdownloading()) {
                downloader.pause();
            }
        }
        // The next visit starts on tab 0 with both flags reset.
        activity.tabState.setFromAlbumDetail(false);
        activity.tabState.setShownOnce(true);
        activity.tabState.setFragIndex(0);

        //reset filter select condition to default
        activity.tabState.setIntByKey(VideoHomeFragment.TAG, 0);
        activity.tabState.setIntByKey(AudioHomeFragment.TAG, 0);
        activity.tabState.setIntByKey(MangaHomeFragment.TAG, 0);
        activity.tabState.setIntByKey(DownloadActivity.simpleName, 0);
        activity.tabState.setIntByKey(PlayRecordActivity.tag, 0);
        activity.tabState.setIntByKey(CollectActivity.simpleName, 0);

        CacheManager manager = CacheManager.getInstance(activity);
        List<Integer> keys=new ArrayList<Integer>();

        // All downloader keys are saved, not just running ones, as a JSON array such as [3,7]
        // under "savedownloads".
        for(Map.Entry<Integer, Downloader> downloader:AppState.downloaders.entrySet()){
            keys.add(downloader.getKey());
        }

        manager.put("savedownloads", JSONArray.toJSONString(keys));
        // Clearing after saving keeps the saved list; clearing first would store an empty array.
        AppState.downloadTasks.clear();
        AppState.downloaders.clear();
        YoukuPlayerBaseConfiguration.exit();
        ActivityStack.getInstance().popUntil(activity.getClass());
        activity.finish();
        // System.exit ends the process right away, so any step added after it would never run.
        System.exit(0);
    }
}

/*
 * Running it on a Timer does nothing; it only holds a reference to SplashActivity.
 */
package com.cyvelia.song.mobile.beberhymes;

import java.util.TimerTask;

/**
 * 空定时任务
 */
class SplashNoopTimerTask extends TimerTask {
    
    final SplashActivity activity;
    
    SplashNoopTimerTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // 空任务
    }
    
}

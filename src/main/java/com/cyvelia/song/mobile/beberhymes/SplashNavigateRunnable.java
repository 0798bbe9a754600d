/*
 * Opens HomeActivity and then finishes the splash activity, so the splash screen is no longer on
 * the back stack.
 */
package com.cyvelia.song.mobile.beberhymes;

class SplashNavigateRunnable implements Runnable {

    final SplashActivity activity;

    SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openActivity(HomeActivity.class);
        activity.finish();
    }

}

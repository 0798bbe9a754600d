/*
 * Maps taps on the quality buttons to player quality changes and the download button to starting a
 * download. Views with other ids are ignored.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.youku.player.VideoQuality;

class YoukuQualityClickListener implements View.OnClickListener {
    final YoukuPlayerActivity activity;

    YoukuQualityClickListener(YoukuPlayerActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //标清
            case R.id.biaoqing:
                activity.changeQuality(VideoQuality.STANDARD);
                break;
            //高清
            case R.id.gaoqing:
                activity.changeQuality(VideoQuality.HIGHT);
                break;
            //超清
            case R.id.chaoqing:
                activity.changeQuality(VideoQuality.SUPER);
                break;
            //最高
            case R.id.most:
                activity.changeQuality(VideoQuality.P1080);
                break;
            //下载
            case R.id.download:
                activity.startDownload();
                break;

        }
    }
}

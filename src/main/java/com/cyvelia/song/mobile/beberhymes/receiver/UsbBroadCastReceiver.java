/*
 * Reacts to external storage being ejected or mounted by recording the new state in AppState and
 * showing a toast, then rescans the storage paths and announces the change with a
 * "com.cyvelia.song.sdcard_state" broadcast.
 */
package com.cyvelia.song.mobile.beberhymes.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyvelia.song.comm.StorageUtils2;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.enumeration.SDCardState;

/**
 * 当有外置SD卡拔出或插入时，处理状态
 */
public class UsbBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Intent outerIntent = new Intent();
        outerIntent.setAction("com.cyvelia.song.sdcard_state");
        if (action.equals(Intent.ACTION_MEDIA_EJECT)) {// SD卡被移除
            Logger2.log(UsbBroadCastReceiver.class, "SD卡被移除");
            Toast.makeText(context, "SD卡被移除", Toast.LENGTH_SHORT).show();
            AppState.storageState = SDCardState.OUT;

        } else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {// SD卡插入
            Logger2.log(UsbBroadCastReceiver.class, "SD卡插入");
            Toast.makeText(context, "SD卡插入", Toast.LENGTH_SHORT).show();
            AppState.storageState = SDCardState.IN;
        }

        // Runs for every delivered action, including ones that match neither branch; the state
        // change and rescan finish before the broadcast below is sent.
        StorageUtils2.scanStoragePaths(true);
        context.sendBroadcast(outerIntent);
    }
}

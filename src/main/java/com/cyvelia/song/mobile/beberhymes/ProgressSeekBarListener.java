/*
 * Seeks only when the user releases the bar. It sends command 7 with the bar's progress, which the
 * 2003 tick sets in whole seconds, so a drag sends one seek rather than one per change.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.widget.SeekBar;

class ProgressSeekBarListener implements
        SeekBar.OnSeekBarChangeListener {
    final AudioPlayerActivity activity;

    ProgressSeekBarListener(AudioPlayerActivity audioPlayerActivity) {
        super();
        this.activity = audioPlayerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //停止拖动时发送当前进度
        activity.sendMessageWithArg1(7, seekBar.getProgress());
    }
}

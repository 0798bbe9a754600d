/*
 * Implements each DLNAActionListener callback with an empty body. It can therefore be passed
 * wherever the DLNA API wants an action listener while every result is ignored: render-device
 * selection, enabling and disabling DLNA, volume and mute reads and writes, play, pause, stop,
 * supported protocols, media URI and seek. The errno and errmsg values are dropped as well, so a
 * failed request gives no sign through this listener.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.baidu.cyberplayer.dlna.DLNAActionListener;

public class EmptyDlnaActionListener implements DLNAActionListener {
    private final String tag = "DLNAAction";

    @Override
    public void onSelectRenderDevice(boolean investigateControl, int errno,
            String errmsg) {
    }

    @Override
    public void onEnableDLNA(boolean enable, int errno, String errmsg) {
    }

    @Override
    public void onDisableDLNA(boolean disable, int errno, String errmsg) {
    }

    @Override
    public void onGetVolume(boolean isSuccess, int volume, int errno,
            String errmsg) {

    }

    @Override
    public void onSetVolume(boolean isSuccess, int errno, String errmsg) {

    }

    @Override
    public void onGetMute(boolean isSuccess, boolean isMuted, int errno,
            String errmsg) {

    }

    @Override
    public void onSetMute(boolean isSuccess, int errno, String errmsg) {

    }

    @Override
    public void onPlay(boolean isSuccess, int errno, String errmsg) {
    }

    @Override
    public void onPause(boolean isSuccess, int errno, String errmsg) {
    }

    @Override
    public void onStop(boolean isSuccess, int errno, String errmsg) {
    }

    @Override
    public void onGetSupportedProtocols(boolean isSuccess,
            String supportedProtocols, int errno, String errmsg) {
    }

    @Override
    public void onSetMediaURI(boolean isSuccess, int errno, String errmsg) {

    }

    @Override
    public void onSeek(boolean isSuccess, int errno, String errmsg) {
        
    }
}

package com.cyvelia.song.mobile.beberhymes.ui;

/**
 * Called with true when entering fullscreen and false when leaving it.
 */
public interface VideoFullscreenListener {
    /**
     * 是否为全屏状态
     *
     * @param isFullscreen true - 全屏, false - 非全屏
     */
    void onFullscreenChanged(boolean isFullscreen);
}

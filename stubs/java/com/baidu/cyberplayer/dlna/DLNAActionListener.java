// Stand-in for Baidu Cyberplayer DLNA's action callbacks (never called: the stand-in finds no renderer).
package com.baidu.cyberplayer.dlna;

public interface DLNAActionListener {
	void onSelectRenderDevice(boolean isSuccess, int errno, String errmsg);

	void onEnableDLNA(boolean isSuccess, int errno, String errmsg);

	void onDisableDLNA(boolean isSuccess, int errno, String errmsg);

	void onGetVolume(boolean isSuccess, int volume, int errno, String errmsg);

	void onSetVolume(boolean isSuccess, int errno, String errmsg);

	void onGetMute(boolean isSuccess, boolean isMuted, int errno, String errmsg);

	void onSetMute(boolean isSuccess, int errno, String errmsg);

	void onPlay(boolean isSuccess, int errno, String errmsg);

	void onPause(boolean isSuccess, int errno, String errmsg);

	void onStop(boolean isSuccess, int errno, String errmsg);

	void onGetSupportedProtocols(boolean isSuccess, String supportedProtocols, int errno, String errmsg);

	void onSetMediaURI(boolean isSuccess, int errno, String errmsg);

	void onSeek(boolean isSuccess, int errno, String errmsg);
}

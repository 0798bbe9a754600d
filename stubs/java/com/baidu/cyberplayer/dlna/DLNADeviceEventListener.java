// Stand-in for Baidu Cyberplayer DLNA's renderer event callback.
package com.baidu.cyberplayer.dlna;

public interface DLNADeviceEventListener {
	void onEventReceived(DLNAEventType eventType, String value);
}

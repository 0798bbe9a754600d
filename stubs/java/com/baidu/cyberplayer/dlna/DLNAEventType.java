// Stand-in for Baidu Cyberplayer DLNA's renderer event kinds.
package com.baidu.cyberplayer.dlna;

public enum DLNAEventType {
	RENDER_STATE_UPDATE, DURATION_UPDATE, POSITION_UPDATE
}

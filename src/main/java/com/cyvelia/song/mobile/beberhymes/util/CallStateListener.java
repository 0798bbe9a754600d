/*
 * Pauses the shared MusicPlayer when a call rings and, once the line is idle again, resumes it
 * only if it was playing before the ring.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

	final MusicPlayer player;

	// 1000: 来电前正在播放，通话结束后恢复；1001: 来电前已暂停
	private int pendingResume;
	CallStateListener(MusicPlayer aPlayer) {
		player = aPlayer;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);

		switch (state) {
			case TelephonyManager.CALL_STATE_RINGING : {
				// pauseWhenPrepared is true while the player is paused, so it tells whether
				// playback was running when the phone rang.
				if (player.pauseWhenPrepared) {
					pendingResume =  1001;
				} else {
					pendingResume =  1000;
				}
				player.pause();
				player.interruptedByCall = true;
				break;
			}
			case TelephonyManager.CALL_STATE_IDLE: {
				if (player.interruptedByCall) {
					player.interruptedByCall = false;
					if (pendingResume == 1000) {
						player.pauseWhenPrepared = false;
						player.resume();
					}
				}
				// Cleared on every idle state, including when no call interrupted playback.
				player.pauseWhenPrepared = false;
				break;
			}
		}
	}
}

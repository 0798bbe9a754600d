package com.cyvelia.song.mobile.beberhymes.util;

/**
 * Callbacks from MusicPlayer. onCompletion is withheld during a call and can also follow onError.
 */
public interface PlayerListener {

	void onCompletion();

	void onError(int what, int extra);

	void onPrepared();
	
	void onStop();

}

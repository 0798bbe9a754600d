package com.cyvelia.song.mobile.beberhymes.callback;

public interface ErrorListener {

	void onStart();

	/**
	 * The failure is reported only as a string, with no exception object.
	 */
	void onFailed(String what);

}

/*
 * Contract for loading user center info by one parameter into a UserInfoListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface UserInfoLoader {
	void load(Context context, String param, UserInfoListener listener);
}

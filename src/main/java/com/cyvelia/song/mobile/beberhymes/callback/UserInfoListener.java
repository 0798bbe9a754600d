/*
 * Callback that receives user center info, either from an initial load or from a refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.UserCenterUserInfo;

public interface UserInfoListener {
	void onLoaded(UserCenterUserInfo userInfo);
	void onRefreshed(UserCenterUserInfo userInfo);
}

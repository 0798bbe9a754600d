/*
 * Callback that is told when a config load starts and is then handed the resulting ConfigBean.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.ConfigBean;

public interface ConfigListener {

	void onStart();

	void onLoaded(ConfigBean configBean);

}

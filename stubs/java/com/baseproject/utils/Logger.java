// Stand-in for the Youku SDK's com.baseproject.utils.Logger: passes on to android.util.Log.
package com.baseproject.utils;

import android.util.Log;

public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}

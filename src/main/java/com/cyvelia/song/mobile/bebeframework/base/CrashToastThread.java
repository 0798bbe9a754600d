/*
 * Thread that shows the crash message as a toast. It prepares its own Looper because a toast needs
 * a thread with a message queue, and loop() then keeps the thread running until the process exits.
 */
package com.cyvelia.song.mobile.bebeframework.base;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;

class CrashToastThread extends Thread {
	final CrashHandler crashHandler;
	private final Throwable error;

	CrashToastThread(CrashHandler crashHandler, Throwable ex) {
		this.crashHandler = crashHandler;
		error = ex;
	}

	@Override
	public void run() {
		Log.e("error", error.toString());
		Looper.prepare();
		BebeToast bt = new BebeToast(crashHandler.application.getApplicationContext());
		bt.setDuration(Toast.LENGTH_SHORT);
		bt.setText("很抱歉,程序出现异常,即将退出.");
		bt.show();
		Looper.loop();
	}
	
}

/*
 * Process-wide uncaught-exception handler that logs the stack trace, shows a crash toast for
 * non-network errors, and then restarts the app. The constructor captures the previous default
 * handler, which is used only for network-type exceptions. Every other exception, or any exception
 * when there is no previous handler, takes the restart path: wait two seconds, schedule the splash
 * screen one second ahead with the alarm service, reset two preference flags, and exit.
 */
package com.cyvelia.song.mobile.bebeframework.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.net.ConnectException;
import java.net.SocketException;
import java.util.concurrent.TimeoutException;

public class CrashHandler  implements Thread.UncaughtExceptionHandler
{

  /* 系统默认的UncaughtException处理类 */

  private Thread.UncaughtExceptionHandler defaultHandler;// 系统默认的异常处理（默认情况下，系统会终止当前的异常程序）
  BaseApplication application;

  public CrashHandler(BaseApplication application)
  { // 获取系统默认的UncaughtException处理器
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    this.application = application;
  }

  /**
   * 处理异常，返回是否已处理
   */
  private boolean handleException(Throwable ex)
  {
	  // The return value picks the path in uncaughtException: false hands the error to the
	  // captured default handler, true takes the restart path.
	  boolean handled = false;
    if (ex == null)
    { // 如果为异常为空，使用系统默认的异常处理
      return handled;
    }
    ex.printStackTrace();
    StackTraceElement[] traceArray = ex.getStackTrace();
    for(int i=0; i<traceArray.length; i++){
    	Log.e("UncaughtHandler", traceArray[i].toString());
    }
    
    if (!(ex instanceof SocketException || ex instanceof ConnectException ||
    		ex instanceof TimeoutException)) { // 非网络类异常时提示用户
       // Toast 显示需要出现在一个线程的消息队列中
      new CrashToastThread(this, ex).start();
      handled = true;
    } 

    return handled;
  }

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if(!handleException(ex) && defaultHandler != null){
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else{
			// 延时后通过闹钟重新打开启动页，然后退出应用
			try {
				// Blocks the crashing thread for two seconds, during which the toast thread can
				// show its message before exitApp runs.
				Thread.sleep(2000);
				Intent intent = new Intent();
	            intent.setComponent(new ComponentName("com.cyvelia.song.mobile", "com.cyvelia.song.mobile.beberhymes.SplashActivity"));  
	            PendingIntent pi = PendingIntent.getActivity(application.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);  
	            AlarmManager mgr = (AlarmManager)application.getSystemService(Context.ALARM_SERVICE);  
	            // RTC fires one second from now without waking the device; FLAG_CANCEL_CURRENT
	            // above replaces any restart intent still pending from an earlier crash.
	            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pi);
	            application.getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE)
				.edit()
				.putBoolean("is_from_album_detail", false)
				.putBoolean("is_shown_once", true)
				.commit();
	            application.exitApp();
			} catch (InterruptedException e) {
				Log.e("CatchExcep", "error : ", e);
			}
	   }
  }
}

/*
 * Rest-reminder screen shown as a dialog activity with no title. On creation it reads the saved
 * rest-interval index, looks up the interval in the rest_time_interval array for the message,
 * starts a once-per-second timer task, wires the over-rest button to a finish listener, and shows
 * the plugin interstitial, which is destroyed with the activity. Taps that land outside the window
 * are swallowed.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.sun.pake.PluginLoader;

import java.util.Timer;

public class AlarmDialog extends Activity{

    /*
     * 判断手指按下位置是否在窗口之外
     */
    private boolean isTouchOutside(Activity context, MotionEvent event) {
      int x = (int) event.getX();
      int y = (int) event.getY();
      // The window-touch slop widens the bounds: with slop 16 and width 720, x = 740 is outside
      // (740 > 736) but x = 730 is not.
      int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
      View decorView = context.getWindow().getDecorView();
      return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
            || (y > (decorView.getHeight() + slop));
    }

    private TextView alarmText;
    TextView timeText;
    int countdown = 60;
    private int restInterval;
    Handler handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alarm_layout);
        timeText = (TextView)findViewById(R.id.time);
        alarmText = (TextView)findViewById(R.id.alarm_text);
        
        Button overrestButton = (Button)findViewById(R.id.overrest);

        // The saved index must lie inside the rest_time_interval array, or the lookup below
        // throws.
        int index = getSharedPreferences(BaseApplication.packageName, MODE_PRIVATE).getInt("rest_interval_index", AppState.defaultRestIntervalIndex);
        restInterval = getResources().getIntArray(R.array.rest_time_interval)[index];
        alarmText.setText(getResources().getString(R.string.dialog_alarm_title, String.valueOf(restInterval)));
        AlarmTimerTask task = new AlarmTimerTask(this);
        // Runs first after one second and then every second, on the Timer's own thread rather than
        // the UI thread.
        new Timer().schedule(task, 1000, 1000);

        overrestButton.setOnClickListener(new FinishOnClickListener(this));
        
        PluginLoader.getInstance(this).showInter(this);
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		PluginLoader.getInstance(this).destroy();
	}

	@Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // Returning true here keeps an outside ACTION_DOWN away from the default Activity touch
      // handling.
      if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(AlarmDialog.this, event)) {
        return true;
      }
      return super.onTouchEvent(event);
    }
}

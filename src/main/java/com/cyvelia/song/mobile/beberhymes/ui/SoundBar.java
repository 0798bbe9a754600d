/*
 * Volume control made of a mute icon and a seek bar. By default the bar shows the music stream
 * volume as a percentage, and user drags set that stream. setVolumeLevel switches the bar to a 0
 * to 10 scale for an external level and blocks stream changes until resumeUserControl. Releasing
 * the thumb sends ten times the progress to BaiduVideoViewActivity.dlnaProvider when that provider
 * exists. The icon tracks whether progress is zero.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.util.DensityUtils;
import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;

public class SoundBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

	private Context context;
	private View rootView;
	private ImageButton muteButton;
	private SeekBar volumeBar;
	private AudioManager audioManager;
	/**
	 * True between setVolumeLevel and resumeUserControl; while it is true, drags leave the system
	 * volume unchanged.
	 */
	private boolean programmaticChange;
	
	public SoundBar(Context context) {
		super(context);
		this.context = context;
		initViews();
		bindListeners();
	}
	
	public SoundBar(Context context,AttributeSet set) {
		super(context, set);
		this.context = context;
		initViews();
		bindListeners();
	}
	
	/**
	 * Integer division truncates, so 7 of 15 gives 46; a zero divisor throws ArithmeticException.
	 */
	private int toPercent(int dividendVal,int divisorVal) {
		return dividendVal * 100 / divisorVal;
	}
	
	private void initViews() {
		// Passing this as the root attaches the layout to this view and returns this.
		rootView = View.inflate(context, R.layout.sound_seekbar, this);
		muteButton = (ImageButton) rootView.findViewById(R.id.sound_icon);
		volumeBar = (SeekBar) rootView.findViewById(R.id.sound_progress);
		int size = DensityUtils.dpToPx(context, 15.0f);
		volumeBar.setThumb(createScaledDrawable(context, R.drawable.play_progressbar_point_copy, size, size));
		//设置音量大小,视频播放时，声音的大小要和系统保持同步
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The bar is synced before the icon is chosen, so the icon matches the current volume.
		syncProgressWithVolume();
		//根据当前音量更新按钮图标状态
		updateMuteIcon(volumeBar);
	}
	
	private void bindListeners() {
		volumeBar.setOnSeekBarChangeListener(this);
	}
	
	private int getStreamMaxVolume() {
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	private int getStreamVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	/**
	 * Requires the context to be an Activity; the cast fails otherwise.
	 */
	private int getSystemTarDensityDpi() {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);	
		return metrics.densityDpi;
	}
	
	public BitmapDrawable createScaledDrawable (Context context, int drawableId,int reqWidth,int reqHeight) {
		// Scales with filtering to exactly the requested pixel size, ignoring aspect ratio.
		BitmapDrawable drawable = new BitmapDrawable(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), drawableId), reqWidth, reqHeight, true));
		drawable.setTargetDensity(getSystemTarDensityDpi());
		return drawable;
	}
	
	public void resumeUserControl() {
		programmaticChange = false;
	}
	
	public void setVolumeLevel(int extVolume) {
		programmaticChange = true;
		volumeBar.setMax(10);
		// Integer division maps the level onto the 0 to 10 bar: a level of 57 gives progress 5.
		volumeBar.setProgress(extVolume / 10);
	}
	
	public void updateMuteIcon(SeekBar bar) {
		if (bar.getProgress() == 0) {
			muteButton.setBackgroundResource(R.drawable.mute_btn_style);
		} else {
			muteButton.setBackgroundResource(R.drawable.sound_btn_style);
		}
	}
	
	public void syncProgressWithVolume() {
		int streamMaxVolume = getStreamMaxVolume();
		int streamVolume = getStreamVolume();
		int percent = toPercent(streamVolume, streamMaxVolume);
		volumeBar.setMax(100);
		volumeBar.setProgress(percent);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && !programmaticChange) {
			// Maps progress back to stream units, truncating: with a stream maximum of 15,
			// progress 46 of 100 gives 6.
			int streamVolume = (getStreamMaxVolume() * progress) / seekBar.getMax();
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
		}
		updateMuteIcon(seekBar);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		// Inverse of the scaling in setVolumeLevel: progress 7 sends 70.
		int streamVolume = 10 * progress;
		if (BaiduVideoViewActivity.dlnaProvider != null) BaiduVideoViewActivity.dlnaProvider.setVolume(streamVolume);
	}
}

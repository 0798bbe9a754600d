/*
 * Single app-wide audio player that wraps one MediaPlayer, plays a path asynchronously and
 * forwards its events to one PlayerListener. play resets the player and starts preparing;
 * onPrepared then starts playback, updates the notification icon and applies any pause requested
 * in the meantime. pauseWhenPrepared also serves as the paused state, which CallStateListener
 * reads when a call rings to decide whether to resume afterwards. interruptedByCall blocks the
 * completion callback during a call.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;

import java.io.IOException;

public class MusicPlayer implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	private static MusicPlayer instance;
	private MediaPlayer mediaPlayer;
	private PlayerListener listener;
	/**
	 * Package-visible so that CallStateListener can read and set them.
	 */
	boolean pauseWhenPrepared, interruptedByCall;
	private TelephonyManager telephonyManager;
	PhoneStateListener phoneStateListener = new CallStateListener(this);

	private MusicPlayer() {
		telephonyManager = (TelephonyManager) BaseApplication.getAppContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Call tracking starts when the instance is created; stop turns it off.
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
	}

	public static MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}

	public void seekTo(int sec) {
		if (mediaPlayer != null) {
			// Takes seconds, but MediaPlayer expects milliseconds, so 90 becomes 90000.
			mediaPlayer.seekTo(sec * 1000);
		}
	}

	public void setListener(PlayerListener listener) {
		this.listener = listener;
	}

	public synchronized void play(String path) {
		try {
			pauseWhenPrepared = false;
			// reset returns the player to idle so a new source can be set whatever state it was in
			// before.
			this.mediaPlayer.reset();
			this.mediaPlayer.setDataSource(path);
			this.mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getCurrentPosition() {
		int pos = 0;
		if (mediaPlayer != null) {
			pos = mediaPlayer.getCurrentPosition();
		}
		return pos;
	}

	public boolean isPlaying() {
		if (mediaPlayer != null) {
			return mediaPlayer.isPlaying();
		} else {
			return false;
		}
	}

	public void pause() {
		// Set even before playback starts, so a pause during preparation is applied in onPrepared.
		// The icon update below needs PlayerNotification.show to have run.
		pauseWhenPrepared = true;
		if (mediaPlayer != null)
			mediaPlayer.pause();
		PlayerNotification.getInstance().showPlayIcon();
	}

	public void resume() {
		pauseWhenPrepared = false;
		if (mediaPlayer != null)
			mediaPlayer.start();
		PlayerNotification.getInstance().showStopIcon();
	}

	public void stop() {
		pauseWhenPrepared = false;
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			if (listener != null)
				listener.onStop();
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mediaPlayer.reset();
		// Skipped while a call has interrupted playback.
		if (listener != null && !interruptedByCall)
			listener.onCompletion();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (listener != null)
			listener.onError(what, extra);
		// Returning false makes MediaPlayer also call onCompletion after an error.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mediaPlayer.start();
		PlayerNotification.getInstance().showStopIcon();
		if (listener != null)
			listener.onPrepared();
		if (pauseWhenPrepared)
			pause();
	}

}

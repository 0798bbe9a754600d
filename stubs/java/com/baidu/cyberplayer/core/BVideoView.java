// Stand-in for Baidu Cyberplayer's BVideoView: a SurfaceView playing through its own
// android.media.MediaPlayer. As the SDK does, it takes calls from any thread (run in order on the
// main thread), counts time in seconds, starts and seeks once prepared, and calls the completion
// listener after stopPlayback().
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class BVideoView extends SurfaceView implements SurfaceHolder.Callback {

	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private MediaPlayer player;
	private SurfaceHolder surface;
	private boolean prepared, playWhenPrepared;
	private int seekWhenPrepared;
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public static void setAKSK(String ak, String sk) {
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public void showCacheInfo(boolean show) {
	}

	public void setVideoPath(final String path) {
		main.post(() -> {
			release();
			player = new MediaPlayer();
			player.setOnPreparedListener(mp -> {
				prepared = true;
				if (seekWhenPrepared > 0) {
					mp.seekTo(seekWhenPrepared * 1000);
				}
				if (playWhenPrepared) {
					mp.start();
				}
				preparedListener.onPrepared();
			});
			player.setOnCompletionListener(mp -> completionListener.onCompletion());
			player.setOnErrorListener((mp, what, extra) -> {
				release();
				return errorListener.onError(what, extra);
			});
			try {
				player.setDataSource(path);
				player.setDisplay(surface);
				player.prepareAsync();
			} catch (Exception e) {
				release();
				errorListener.onError(1, 0);
			}
		});
	}

	public void start() {
		main.post(() -> {
			playWhenPrepared = true;
			if (prepared) {
				player.start();
			}
		});
	}

	public void resume() {
		start();
	}

	public void pause() {
		main.post(() -> {
			playWhenPrepared = false;
			if (prepared && player.isPlaying()) {
				player.pause();
			}
		});
	}

	public void seekTo(final int seconds) {
		main.post(() -> {
			if (prepared) {
				player.seekTo(seconds * 1000);
			} else {
				seekWhenPrepared = seconds;
			}
		});
	}

	public void stopPlayback() {
		main.post(() -> {
			release();
			completionListener.onCompletion();
		});
	}

	public boolean isPlaying() {
		MediaPlayer p = player;
		return prepared && p != null && p.isPlaying();
	}

	public int getCurrentPosition() {
		MediaPlayer p = player;
		return prepared && p != null ? p.getCurrentPosition() / 1000 : 0;
	}

	public int getDuration() {
		MediaPlayer p = player;
		return prepared && p != null ? p.getDuration() / 1000 : 0;
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = playWhenPrepared = false;
		seekWhenPrepared = 0;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surface = holder;
		if (player != null) {
			player.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surface = null;
		if (player != null) {
			player.setDisplay(null);
		}
	}
}

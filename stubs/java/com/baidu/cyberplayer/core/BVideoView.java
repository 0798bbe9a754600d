// Stand-in for Baidu Cyberplayer's BVideoView: hands playback on to Android's own VideoView.
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class BVideoView extends VideoView {

	public interface OnPreparedListener {
		void onPrepared();
	}

	public interface OnCompletionListener {
		void onCompletion();
	}

	public interface OnErrorListener {
		boolean onError(int what, int extra);
	}

	public BVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setAKSK(String ak, String sk) {
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		super.setOnPreparedListener(mp -> l.onPrepared());
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		super.setOnCompletionListener(mp -> l.onCompletion());
	}

	public void setOnErrorListener(OnErrorListener l) {
		super.setOnErrorListener((mp, what, extra) -> l.onError(what, extra));
	}

	public void showCacheInfo(boolean show) {
	}
}

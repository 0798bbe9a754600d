/*
 * Handles a row's more button by sending a message to the adapter's handler, with what set to 2016
 * and the row's AudioBean as obj, so the handler's owner decides how to react.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;

/**
 * 更多按钮监听
 */
class AudioMoreClickListener implements View.OnClickListener {
	final AudioListAdapter owner;
	private final AudioBean audio;

	AudioMoreClickListener(AudioListAdapter owner, AudioBean audio) {
		super();
		this.owner = owner;
		this.audio = audio;
	}

	@Override
	public void onClick(View v) {
		Message msg = owner.handler.obtainMessage();
		msg.what = 2016;
		msg.obj = audio;
		owner.handler.sendMessage(msg);
	}
}

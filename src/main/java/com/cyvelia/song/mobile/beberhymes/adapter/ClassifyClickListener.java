/*
 * Posts the clicked ClassifyBrief to the adapter's handler as a Message whose what is 2016 and
 * whose obj is the item. obtainMessage draws from the message pool, and the handler's owner
 * interprets the code.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.ClassifyBrief;

class ClassifyClickListener implements View.OnClickListener{
	final ClassifyAdapter adapter;
	private final ClassifyBrief classify;
	
	ClassifyClickListener(ClassifyAdapter adapter, ClassifyBrief classify){
		this.adapter = adapter;
		this.classify = classify;
	}
	
	@Override
	public void onClick(View v) {
		Message message = adapter.handler.obtainMessage();
		message.what = 2016;
		message.obj = classify;
		adapter.handler.sendMessage(message);
	}
	
}

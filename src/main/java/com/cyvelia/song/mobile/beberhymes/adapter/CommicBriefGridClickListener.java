/*
 * Posts the clicked CommicBrief to the grid adapter's handler as a pooled Message with what set to
 * 2016 and obj set to the brief. The handler's owner decides what that code triggers.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;

class CommicBriefGridClickListener implements View.OnClickListener{
	final CommicBriefGridAdapter adapter;
	private final CommicBrief brief;
	
	CommicBriefGridClickListener(CommicBriefGridAdapter adapter, CommicBrief brief){
		this.adapter = adapter;
		this.brief = brief;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = adapter.handler.obtainMessage();
		msg.what = 2016;
		msg.obj = brief;
		adapter.handler.sendMessage(msg);
	}
}

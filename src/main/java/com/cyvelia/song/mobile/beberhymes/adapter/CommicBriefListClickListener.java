/*
 * Posts the clicked CommicBrief to the list adapter's handler as a pooled Message with what 2016
 * and obj set to the brief. The handler's owner interprets that code.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;

class CommicBriefListClickListener implements View.OnClickListener{
	final CommicBriefListAdapter adapter;
	private final CommicBrief brief;
	
	CommicBriefListClickListener(CommicBriefListAdapter adapter, CommicBrief brief){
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

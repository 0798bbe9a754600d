// Stand-in for the WeChat SDK's IWXAPI: WeChat counts as installed; a share request is accepted and logged.
package com.tencent.mm.sdk.openapi;

import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class IWXAPI {

	public boolean registerApp(String appId) {
		return true;
	}

	public boolean isWXAppInstalled() {
		return true;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		Log.i("WXAPI", "sendReq scene=" + req.scene + " url=" + req.message.mediaObject.webpageUrl + " title=" + req.message.title);
		return true;
	}
}

// Stand-in for the Youku download service's creation callback.
package com.youku.service.download;

public abstract class OnCreateDownloadListener {

	public abstract void onfinish(boolean finished);
}

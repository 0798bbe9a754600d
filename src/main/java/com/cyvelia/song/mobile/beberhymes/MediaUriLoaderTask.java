/*
 * Fetches the activity's "online" URL for currentIndex and sets it as the media URI of the shared
 * static DLNA provider.
 */
package com.cyvelia.song.mobile.beberhymes;

class MediaUriLoaderTask
  implements Runnable
{
  final BaiduVideoViewActivity activity;
  
  MediaUriLoaderTask(BaiduVideoViewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BaiduVideoViewActivity.dlnaProvider.setMediaURI(this.activity.fetchVideoUrl(this.activity.currentIndex, "online"));
  }
}

/*
 * Does the same as MediaUriLoaderTask: sets the static DLNA provider's media URI to the "online"
 * URL for currentIndex.
 */
package com.cyvelia.song.mobile.beberhymes;

class MediaUriSetter
  implements Runnable
{
  final BaiduVideoViewActivity activity;
  
  MediaUriSetter(BaiduVideoViewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    BaiduVideoViewActivity.dlnaProvider.setMediaURI(this.activity.fetchVideoUrl(this.activity.currentIndex, "online"));
  }
}

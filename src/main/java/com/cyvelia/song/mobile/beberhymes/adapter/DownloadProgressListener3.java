package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

/**
 * Reacts to the events of a TrackDownloadRunnable's task. Only cancel and progress do anything
 * here.
 */
class DownloadProgressListener3
  implements TaskListener
{
  final TrackDownloadRunnable owner;

  DownloadProgressListener3(TrackDownloadRunnable paramTrackDownloadRunnable)
  {
    this.owner = paramTrackDownloadRunnable;
  }
  
  public void onCancel()
  {
    // A cancel is reported to the user as a toast built from the adapter's context.
    BebeToast localBebeToast = new BebeToast(this.owner.clickListener.adapter.context);
    localBebeToast.setText(this.owner.clickListener.adapter.context.getResources().getString(R.string.download_downloading));
    localBebeToast.show();
  }
  
  public void onComplete() {}
  
  public void onProgress(String paramAnonymousString, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3, int paramAnonymousInt4, Object paramAnonymousObject)
  {
    Logger2.log(TrackListAdapter.class, "总大小:" + (paramAnonymousInt2 - paramAnonymousInt3) + ",当前进度:" + paramAnonymousInt4);
    // The track counts as finished when the second value minus the third equals the fourth. For
    // example, 500 - 100 == 400 logs completion. The object must be a TrackBean, or the cast
    // throws.
    if (paramAnonymousInt2 - paramAnonymousInt3 == paramAnonymousInt4) {
      Logger2.log(TrackListAdapter.class, ((TrackBean)paramAnonymousObject).getTitle() + "下载完成");
    }
  }
  
  public void onStart() {}
}

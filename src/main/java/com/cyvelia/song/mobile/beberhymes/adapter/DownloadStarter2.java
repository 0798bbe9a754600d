package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Runs on the thread pool for the position captured at creation, either copying a local file or
 * starting a DownloadTask.
 */
class DownloadStarter2
  implements Runnable
{
  final DetailAdapter owner;
  private final int position;

  DownloadStarter2(DetailAdapter detailAdapter, int paramInt)
  {
    this.owner = detailAdapter;
    this.position = paramInt;
  }
  
  public void run()
  {
    String str = this.owner.getPlayUrl(this.position, "playurl");
    // A local file is copied into the storage folder instead of being downloaded
    if (str.contains("file://"))
    {
      File localFile1 = new File(str.replace("file://", ""));
      long l = localFile1.length();
      TrackBean localTrackBean = (TrackBean)this.owner.tracks.get(this.position);
      localTrackBean.setTotalSize(l);
      File localFile2 = new File(AppState.getStoragePath(this.owner.preferenceStore.isSaveLocal(), this.owner.context));
      if (!localFile2.exists()) {
        localFile2.mkdirs();
      }
      // The target is the storage path, then the title, then ".mp3", joined as plain strings. The
      // title comes from track data, so the check below guards where it resolves.
      File localFile3 = new File(AppState.getStoragePath(this.owner.preferenceStore.isSaveLocal(), this.owner.context) + ((TrackBean)this.owner.tracks.get(this.position)).getTitle() + ".mp3");
      // A title that resolves outside the storage folder drops the copy silently. Nothing is
      // stored and no message is sent.
      if (!isInsideFolder(localFile2, localFile3)) {
        return;
      }
      FileUtils.copyRecursive(localFile1, localFile3);
      this.owner.downloadManager.insertAudioResult(localTrackBean);
      // Message 2000 goes to the handler 500 ms after the copy is recorded.
      this.owner.handler.sendEmptyMessageDelayed(2000, 500L);
    }
    else
    {
      TrackBean localTrackBean = (TrackBean)this.owner.tracks.get(this.position);
      DownloadTask localDownloadTask = new DownloadTask(this.owner.context, new DetailDownloadListener(this), localTrackBean, this.owner.preferences);
      localDownloadTask.execute();
      // The task is registered under the track ID so the adapters can read its progress.
      AppState.downloadTasks.put(localTrackBean.getTrackId(), localDownloadTask);
      this.owner.handler.sendEmptyMessage(2005);
    }
  }

  /**
   * Canonical paths resolve ".." and links. The added separator keeps "/music2/x" from matching
   * the folder "/music". Any IOException counts as outside.
   */
  private static boolean isInsideFolder(File folder, File target)
  {
    try
    {
      String folderPath = folder.getCanonicalPath();
      if (!folderPath.endsWith(File.separator)) {
        folderPath = folderPath + File.separator;
      }
      return target.getCanonicalPath().startsWith(folderPath);
    }
    catch (IOException localIOException)
    {
      return false;
    }
  }
}

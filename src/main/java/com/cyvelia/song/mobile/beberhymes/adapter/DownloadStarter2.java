/*
 * Starts one track download on a thread-pool thread, queued by DetailAdapter.startDownload. It
 * resolves the track's play URL, then either copies a local file into the storage folder and
 * records it in the DownloadStore, or starts a DownloadTask and registers it in
 * AppState.downloadTasks. The screen handler hears 2000 after a copy, or 2005 after a task starts.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;
import java.io.IOException;

class DownloadStarter2
  implements Runnable
{
  final DetailAdapter owner;
  private final int position;

  DownloadStarter2(DetailAdapter detailAdapter, int position)
  {
    this.owner = detailAdapter;
    this.position = position;
  }
  
  public void run()
  {
    // getPlayUrl performs its URL lookup here, on the pool thread, and falls back to the 64 play
    // URL.
    String str = this.owner.getPlayUrl(this.position, "playurl");
    // A local file is copied into the storage folder instead of being downloaded
    if (str.contains("file://"))
    {
      File sourceFile = new File(str.replace("file://", ""));
      long l = sourceFile.length();
      TrackBean track = (TrackBean)this.owner.tracks.get(this.position);
      // The total size is taken from the source file before copying, so the stored record matches
      // the local source.
      track.setTotalSize(l);
      File storageFolder = new File(AppState.getStoragePath(this.owner.preferenceStore.isSaveLocal(), this.owner.context));
      if (!storageFolder.exists()) {
        storageFolder.mkdirs();
      }
      // The target name is the storage path plus the track title plus ".mp3", so the title decides
      // the file name.
      File targetFile = new File(AppState.getStoragePath(this.owner.preferenceStore.isSaveLocal(), this.owner.context) + ((TrackBean)this.owner.tracks.get(this.position)).getTitle() + ".mp3");
      // A title that resolves outside the storage folder ends the run here: nothing is copied or
      // recorded, and no message is sent.
      if (!isInsideFolder(storageFolder, targetFile)) {
        return;
      }
      FileUtils.copyRecursive(sourceFile, targetFile);
      this.owner.downloadManager.insertAudioResult(track);
      this.owner.handler.sendEmptyMessageDelayed(2000, 500L);
    }
    else
    {
      TrackBean track = (TrackBean)this.owner.tracks.get(this.position);
      DownloadTask task = new DownloadTask(this.owner.context, new DetailDownloadListener(this), track, this.owner.preferences);
      task.execute();
      // The task is registered after execute; fillValues reads this map to show progress.
      AppState.downloadTasks.put(track.getTrackId(), task);
      this.owner.handler.sendEmptyMessage(2005);
    }
  }

  /**
   * The folder path gets a trailing separator before the prefix test, so a folder "/a/music" does
   * not match "/a/music2/x.mp3". An IOException while resolving either path gives false.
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
    catch (IOException e)
    {
      return false;
    }
  }
}

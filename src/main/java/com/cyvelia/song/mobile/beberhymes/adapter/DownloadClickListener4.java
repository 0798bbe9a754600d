/*
 * Deletes one download row at once, with no confirmation. A live downloader for the track id is
 * told to delete and removed from both shared maps. Otherwise the stored audio result is deleted.
 * The row is then dropped and the list refreshed.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;

class DownloadClickListener4 implements View.OnClickListener {
   final DownloadAdapter2 adapter;
   private final TrackBean track;


   DownloadClickListener4(DownloadAdapter2 deadlyAdapter, TrackBean track) {
      this.adapter = deadlyAdapter;
      this.track = track;
   }

   @Override
   public void onClick(View v) {
      Downloader downloader = AppState.downloaders.get(this.track.getTrackId());
      // Unlike the confirm dialog, this checks the downloaders map rather than downloadTasks.
      if(downloader != null) {
         downloader.delete(this.track.getTrackId());
         AppState.downloaders.remove(this.track.getTrackId());
         AppState.downloadTasks.remove(this.track.getTrackId());
      } else {
         DownloadStore.getInstance(this.adapter.context).deleteAudioResult(this.track);
      }

      this.adapter.tracks.remove(this.track);
      this.adapter.notifyDataSetChanged();
   }
}

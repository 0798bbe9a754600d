/*
 * Handles a tap on a detail row's download area. It acts only when the track is neither stored nor
 * registered with a downloader. In that case it first shows the waiting text in place of the
 * button and refreshes the list, then calls startDownload with the row index captured at bind
 * time.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;

class StartDownloadClickListener
  implements View.OnClickListener
{
  private final int index;
  private final DetailViewHolder holder;
  final DetailAdapter owner;

  StartDownloadClickListener(DetailAdapter owner, int index, DetailViewHolder holder)
  {
    this.owner = owner;
    this.index = index;
    this.holder = holder;
  }

  public void onClick(View v)
  {
    TrackBean track = (TrackBean)this.owner.tracks.get(this.index);
    // Taps on a track that is already stored, or that already has a downloader, do nothing.
    if ((!DownloadStore.getInstance(this.owner.context).hasAudioResult(track)) && (!AppState.downloaders.containsKey(track.getTrackId())))
    {
      this.holder.downloadText.setText(this.owner.context.getResources().getString(R.string.download_tast_state_waiting));
      this.holder.downloadButton.setVisibility(View.INVISIBLE);
      this.holder.downloadText.setVisibility(View.VISIBLE);
      // The refresh happens before startDownload, so if the network is down the row still shows
      // waiting.
      this.owner.notifyDataSetChanged();
      this.owner.startDownload(this.index, track);
    }
  }
}

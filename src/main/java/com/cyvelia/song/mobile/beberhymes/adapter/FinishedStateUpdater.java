/*
 * Runs on a detail row's progress handler once a download completes. It sets the row text to the
 * finished state and then calls notifyDataSetChanged, so fillValues rebinds every row from the
 * current store state.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.R;

class FinishedStateUpdater
  implements Runnable
{
  private final DetailViewHolder holder;
  final DownloaderProgressListener owner;

  FinishedStateUpdater(DownloaderProgressListener owner, DetailViewHolder holder)
  {
    this.owner = owner;
    this.holder = holder;
  }

  public void run()
  {
    this.holder.downloadText.setText(this.owner.owner.context.getResources().getString(R.string.download_tast_state_finished));
    this.owner.owner.notifyDataSetChanged();
  }
}

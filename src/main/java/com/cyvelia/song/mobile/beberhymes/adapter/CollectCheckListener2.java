/*
 * Toggles whether a video is collected when the collect checkbox in its row changes. The store,
 * not the incoming flag, decides the branch: an uncollected video is saved and a collected one
 * removed. In either case the box is set to match, a toast reports the result, and the adapter
 * redraws so that getView repaints the icon and background from the store.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.ui.BebeCheckBox;
import com.cyvelia.song.mobile.beberhymes.ui.CheckedChangeListener;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;

class CollectCheckListener2 implements CheckedChangeListener {
    private final int position;
    final VideoListAdapter3 adapter;

    CollectCheckListener2(VideoListAdapter3 adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(View compoundButton, boolean flag) {
        // The boolean from the checkbox is not read. isCollected asks the collect store about this
        // position, so the toggle follows the stored state even if the box was out of step with
        // it.
        if (!adapter.isCollected(position)) {
            Logger2.log(VideoListAdapter3.class, "收藏成功:"
                    + adapter.collectStore.saveVideo(adapter.videos
                    .get(position)));
            ((BebeCheckBox) compoundButton).setChecked(true);
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(R.string.collect_success);
            toast.show();
        } else {
            Logger2.log(VideoListAdapter3.class, "取消收藏成功:"
                    + adapter.collectStore.removeVideo(adapter.videos
                    .get(position)));
            ((BebeCheckBox) compoundButton).setChecked(false);
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(R.string.cancel_collect_success);
            toast.show();
        }
        // The refresh makes getView read the store again for every visible row.
        adapter.notifyDataSetChanged();
    }

}

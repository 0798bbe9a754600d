/*
 * A click on the view this listener is attached to finishes the alarm dialog it holds.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final AlarmDialog dialog;

    FinishOnClickListener(AlarmDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}

/*
 * Opens the comic for a tapped cell of the author's grid.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

class AuthorItemClickListener implements AdapterView.OnItemClickListener {

    final AuthorIntroductionActivity activity;

    AuthorItemClickListener(AuthorIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, is cast to int and used as the index into the activity's
        // comics list.
        activity.openComic(activity.comics.get((int) id));
    }
}

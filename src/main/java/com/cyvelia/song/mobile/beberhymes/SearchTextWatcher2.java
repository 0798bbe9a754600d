/*
 * Switches the search screen back to its history view as soon as the keyword text starts to
 * change. It shows the history scroll view, hides the result list and the network failure
 * container, and resets the background.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvelia.song.mobile.R;

class SearchTextWatcher2 implements TextWatcher {
    final VideoRetrievalActivity activity;

    SearchTextWatcher2(VideoRetrievalActivity context) {
        this.activity = context;
    }

    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
        activity.historyScrollView.setVisibility(View.VISIBLE);
        activity.resultList.setVisibility(View.GONE);
        activity.parentLayout.setBackgroundResource(R.color.home_frag_bg_color);
        activity.networkFailContainer.setVisibility(View.GONE);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        "".equals(s.toString());
    }
}

/*
 * Text watcher for the search box that switches back to the history view as soon as the text is
 * about to change. It shows the history, hides the results and the network-failure panel, and
 * resets the page background to home_frag_bg_color. The other two callbacks change nothing on
 * screen.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvelia.song.mobile.R;

class SearchTextWatcher implements TextWatcher {

    private final CartoonRetrievalActivity activity;

    SearchTextWatcher(CartoonRetrievalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        activity.historyParent.setVisibility(View.VISIBLE);
        activity.resultList.setVisibility(View.GONE);
        activity.parentLayout.setBackgroundResource(R.color.home_frag_bg_color);
        activity.networkFailContainer.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        "".equals(editable.toString());
    }
}

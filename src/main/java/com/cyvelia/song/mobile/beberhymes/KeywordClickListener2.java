/*
 * Searches for the tapped keyword. It copies the keyword into the activity's input field and
 * refuses keywords containing a percent sign with a long toast. The search runs only when the
 * activity reports a network connection.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.Toast;

class KeywordClickListener2 implements View.OnClickListener {
	final KeywordAdapter adapter;
    private final int position;

    KeywordClickListener2(KeywordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The keyword is stored before the '%' check, so the field and the input hold it even when
        // the search is refused.
        adapter.activity.keyword = adapter.getKeyword(position);
        adapter.activity.keywordInput.setText(adapter.activity.keyword);
        if (adapter.activity.keyword.contains("%")) {
            Toast.makeText(adapter.activity, "包含非法字符%", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if(adapter.activity.hasNetworkConnection()) {
            adapter.activity.doSearch();
        }
    }
}

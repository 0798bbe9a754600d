/*
 * Click handler bound to one keyword cell. It copies that keyword into the activity's keyword
 * field and search box. It then searches only if the keyword has no % and a network connection is
 * present; a keyword with % shows a long toast instead.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.Toast;

class KeywordClickListener implements View.OnClickListener {

    private final int position;
    private final KeywordGridAdapter adapter;

    KeywordClickListener(KeywordGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.keyword = adapter.getKeyword(position);
        adapter.activity.keywordInput.setText(adapter.activity.keyword);

        if (adapter.activity.keyword.contains("%")) {
            Toast.makeText(adapter.activity, "包含非法字符%", Toast.LENGTH_LONG).show();
        } else {
            if (adapter.activity.hasNetworkConnection()) {
                adapter.activity.search();
            }
        }
    }
}

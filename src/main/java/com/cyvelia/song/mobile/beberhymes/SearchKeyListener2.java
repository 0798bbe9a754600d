/*
 * Starts a search when Enter or the Search key is pressed in the keyword field. Empty input puts
 * an error on the field, and input with a percent sign gets a toast instead. Otherwise the keyword
 * is appended to the saved history, the history view is redrawn and the search runs.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.cyvelia.song.mobile.R;

class SearchKeyListener2 implements View.OnKeyListener {
    final VideoRetrievalActivity activity;

    SearchKeyListener2(VideoRetrievalActivity context) {
        this.activity = context;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only key-down counts, so one press starts one search rather than one on key-down and
        // another on key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_SEARCH:
                    String input = activity.keywordInput.getText().toString().trim();
                    if ("".equals(input)) {
                        activity.keywordInput.setError(activity.getResources().getString(R.string.search_on_keyword));
                        handled = true;
                        break;
                    } else {
                        activity.keyword = input;
                        if (activity.keyword.contains("%")) {
                            Toast.makeText(activity, "包含非法字符%", Toast.LENGTH_LONG)
                                    .show();
                            break;
                        } else {
                            // History is stored as the text form of a list. For example, "[cat,
                            // dog]" has its brackets stripped, is split on commas and has each
                            // piece trimmed, so searching fish saves "[cat, dog, fish]". A keyword
                            // that is already present is appended again.
                            String keywords = activity.historyStore.getLocalKeys();
                            // When nothing is stored, the in-memory list is kept as it is and the
                            // new keyword is simply added to it.
                            if (keywords != null) {
                                String tmp = keywords.replace("[", "").replace("]", "");
                                String chunks[] = tmp.split(",");
                                activity.historyKeywords.clear();
                                for (int i = 0; i < chunks.length; i++) {
                                    activity.historyKeywords.add(chunks[i].trim());
                                }
                            }
                            activity.historyKeywords.add(activity.keyword);
                            activity.historyStore.setLocalKeys(activity.historyKeywords.toString());
                            activity.refreshHistory();
                            activity.doSearch();
                        }
                        handled = true;
                    }
                    break;
            }
        }

        // Returns true for empty input and for a search that was started; other keys are passed
        // on.
        return handled;
    }
}

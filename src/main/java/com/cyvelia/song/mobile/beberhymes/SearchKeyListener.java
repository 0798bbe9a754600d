/*
 * Key listener for the search box that runs a search when Enter or Search is pressed down. An
 * empty box gets an error hint, and a keyword with % gets a toast. Any other keyword is appended
 * to the stored history and searched. The history is kept in preferences as a list's toString,
 * such as "[a, b]", and is parsed back here by stripping the brackets and splitting on commas.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.cyvelia.song.mobile.R;

class SearchKeyListener implements View.OnKeyListener {

    private final CartoonRetrievalActivity activity;

    SearchKeyListener(CartoonRetrievalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The result is true, consuming the key, only when an error hint was shown or a search
        // started; the % case and all other keys return false.
        boolean b = false;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_SEARCH:

                        // The input is trimmed first, so a box holding only spaces counts as
                        // empty.
                        String input = activity.keywordInput.getText().toString().trim();

                        if ("".equals(input)) {	//关键字为空
                            activity.keywordInput.setError(activity.getResources().getString(R.string.search_on_keyword));
                            b = true;
                        } else {
                            activity.keyword = input;

                            if (activity.keyword.contains("%")) {
                                Toast.makeText(activity, "包含非法字符%", Toast.LENGTH_LONG).show();
                            } else {
                                // Rebuild the history list from the stored string and append the new keyword
                                String str = activity.appPreferences.getLocalKeys();
                                if(str != null)
                                {
                                    str = str.replace("[", "");
                                    str = str.replace("]", "");
                                    // For "[a, b]" the split gives "a" and " b", which are trimmed
                                    // to a and b.
                                    String[] strs = str.split(",");
                                    activity.history.clear();
                                    for (int i=0; i<strs.length; i++)
                                    {
                                        String s = strs[i].trim();
                                        activity.history.add(s);
                                    }
                                }
                                // There is no duplicate check, so searching the same keyword again
                                // adds it again.
                                activity.history.add(activity.keyword);
                                // The history is saved before search runs, so it holds the keyword
                                // whatever the search returns.
                                activity.appPreferences.setLocalKeys(activity.history.toString());
                                activity.search();
                                b = true;
                            }
                        }
                    default:
                        break;
                }
            default:
                break;
        }

        return b;
    }
}

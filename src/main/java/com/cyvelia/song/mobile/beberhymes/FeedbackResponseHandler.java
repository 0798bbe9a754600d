/*
 * Reports the result of a feedback submission with a short toast: a network-error message on
 * failure, or a success message on success. Only on success does it then call the activity's
 * resetTags.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.widget.Toast;

import com.cyvelia.song.mobile.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class FeedbackResponseHandler extends AsyncHttpResponseHandler {

    private final FeedbackActivity activity;

    FeedbackResponseHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        Toast.makeText(activity, R.string.net_work_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        Toast.makeText(activity, R.string.feedback_commit_success, Toast.LENGTH_SHORT).show();
        activity.resetTags();
    }
}

/*
 * Collects feedback from a free-text field, a contact field and six toggleable issue tags, and
 * sends it as query parameters of an asynchronous HTTP GET. Each tag keeps its on/off state in
 * View.isSelected(), and onClick reads those flags to build one bracketed, dash-joined string.
 * initData sets the layout, initViews looks up the views, and initListeners creates the client and
 * sizes the status bar from a view found earlier. These hooks must therefore run in that order,
 * and onDestroy assumes the client was created.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private EditText contentEdit;
    private EditText contactEdit;
    private TextView submitButton;
    private TextView loadTag, playTag, exitTag, downloadTag, matchTag, slowTag;
    private ImageView backButton;


    private LinearLayout statusBar;

    private AsyncHttpClient httpClient;

    /**
     * Adds a timestamp, TelephonyManager device and subscriber ids, the SDK string and the package
     * name to the text. The response is handed to FeedbackResponseHandler, and because the request
     * is asynchronous this method returns immediately.
     */
    private void sendFeedback(String text) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        RequestParams params = new RequestParams();
        params.put("content", text);
        params.put("imei", tm.getDeviceId());
        params.put("imsi", tm.getSubscriberId());
        params.put("sdk", Build.VERSION.SDK);
        params.put("time", time);
        params.put("package", getPackageName());
        // The endpoint is read from AppState.config on every send rather than fixed at startup.
        String url = AppState.config.getFeedBackUrl();
        httpClient.get(url, params, new FeedbackResponseHandler(this));
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnTouchListener(this);
        statusBar = (LinearLayout) findViewById(R.id.status_bar);
        contentEdit = (EditText) findViewById(R.id.act_feedback_edittext);
        contactEdit = (EditText) findViewById(R.id.act_feedback_contact);
        submitButton = (TextView) findViewById(R.id.act_feedback_btn);
        submitButton.setOnClickListener(this);
        loadTag = (TextView) findViewById(R.id.tv_load);
        loadTag.setOnClickListener(this);
        playTag = (TextView) findViewById(R.id.tv_play);
        playTag.setOnClickListener(this);
        exitTag = (TextView) findViewById(R.id.tv_exit);
        exitTag.setOnClickListener(this);
        downloadTag = (TextView) findViewById(R.id.tv_download);
        downloadTag.setOnClickListener(this);
        matchTag = (TextView) findViewById(R.id.tv_match);
        matchTag.setOnClickListener(this);
        slowTag = (TextView) findViewById(R.id.tv_slow);
        slowTag.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        httpClient = new AsyncHttpClient();
        AppUtils.fillStatusBarHeight(this, statusBar);
    }

    @Override
    public void initData() {
        setContentView(R.layout.feedback_list);
    }

    /**
     * Clears both text fields and returns every tag to black text on white, unselected. This is
     * the same look onClick gives a tag when it is toggled off.
     */
    void resetTags() {
        contentEdit.getText().clear();
        contactEdit.getText().clear();
        loadTag.setSelected(false);
        loadTag.setBackgroundColor(Color.WHITE);
        loadTag.setTextColor(Color.BLACK);
        playTag.setSelected(false);
        playTag.setBackgroundColor(Color.WHITE);
        playTag.setTextColor(Color.BLACK);
        exitTag.setSelected(false);
        exitTag.setBackgroundColor(Color.WHITE);
        exitTag.setTextColor(Color.BLACK);
        downloadTag.setSelected(false);
        downloadTag.setBackgroundColor(Color.WHITE);
        downloadTag.setTextColor(Color.BLACK);
        matchTag.setSelected(false);
        matchTag.setBackgroundColor(Color.WHITE);
        matchTag.setTextColor(Color.BLACK);
        slowTag.setSelected(false);
        slowTag.setBackgroundColor(Color.WHITE);
        slowTag.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        if (R.id.act_feedback_btn == v.getId()) {
            // Sending requires typed content or at least one selected tag. Contact text alone, or
            // nothing at all, makes the click do nothing.
            if (contentEdit.length() > 0 || loadTag.isSelected() || playTag.isSelected() || exitTag.isSelected() || downloadTag.isSelected() || matchTag.isSelected() || slowTag.isSelected()) {
                // Each slot is always present, with empty brackets for an unselected tag, so
                // position in the string identifies the tag. Example: only the play tag selected,
                // content "hi" and no contact gives []-[<play text>]-[]-[]-[]-[]-[hi]-[].
                String loadTagText = "[" + (loadTag.isSelected() ? loadTag.getText().toString() : "") + "]";
                String playTagText = "[" + (playTag.isSelected() ? playTag.getText().toString() : "") + "]";
                String exitTagText = "[" + (exitTag.isSelected() ? exitTag.getText().toString() : "") + "]";
                String downloadTagText = "[" + (downloadTag.isSelected() ? downloadTag.getText().toString() : "") + "]";
                String matchTagText = "[" + (matchTag.isSelected() ? matchTag.getText().toString() : "") + "]";
                String slowTagText = "[" + (slowTag.isSelected() ? slowTag.getText().toString() : "") + "]";
                String content = "[" + contentEdit.getText().toString() + "]";
                String contactText = "[" + contactEdit.getText().toString() + "]";

                // Slot order is load, play, exit, download, match, slow, content, contact.
                // Changing this order changes what each position means to whatever reads the
                // string.
                sendFeedback(loadTagText + "-" + playTagText + "-" + exitTagText + "-" + downloadTagText + "-" + matchTagText + "-" + slowTagText + "-" + content + "-" + contactText);
            }
        } else if (R.id.tv_load == v.getId() || R.id.tv_play == v.getId() || R.id.tv_exit == v.getId() || R.id.tv_download == v.getId() || R.id.tv_match == v.getId() || R.id.tv_slow == v.getId()) {
            // The selected flag is both the state read at submit time and the cue for the colours.
            // Selected tags get the focus-colour background with white text.
            if (v.isSelected()) {
                v.setSelected(false);
                v.setBackgroundColor(Color.WHITE);
                ((TextView) v).setTextColor(Color.BLACK);
            } else {
                v.setSelected(true);
                v.setBackgroundColor(getResources().getColor(R.color.title_focus_color));
                ((TextView) v).setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the underlying Apache HttpClient connection manager, releasing the
        // connections the client holds.
        httpClient.getHttpClient().getConnectionManager().shutdown();
    }

    @Override
    public boolean onTouch(View v, MotionEvent even) {
        // Only the back icon is handled. Returning true for its ACTION_DOWN is what lets the
        // ACTION_UP that calls finish() arrive.
        if (v.getId() == R.id.iv_back) {
            if (even.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (even.getAction() == MotionEvent.ACTION_UP) {
                finish();
            }
        } else {
            return false;
        }
        return true;
    }
}

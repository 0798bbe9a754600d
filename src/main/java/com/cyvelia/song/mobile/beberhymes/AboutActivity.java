/*
 * About screen showing the app version below a status-bar spacer, with a back image that closes
 * the screen.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;

/**
 * 关于页面
 * 
 */
public class AboutActivity extends BaseActivity implements View.OnTouchListener{
	private ImageView backButton;
	private TextView versionText;
	private LinearLayout statusBar;

	@Override
	public void initViews() {
		// findViewById finds these views only after initData has set the about_list layout, so
		// initData must run first.
		backButton=(ImageView)findViewById(R.id.iv_back);
		versionText=(TextView)findViewById(R.id.tv_version);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
	}

	@Override
	public void initListeners() {
		backButton.setOnTouchListener(this);
		versionText.setText("当前版本: "+AppUtils.getVersionName(this));
		AppUtils.fillStatusBarHeight(this, statusBar);
	}

	@Override
	public void initData() {
		setContentView(R.layout.about_list);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = true;
		// Back image: pressing dims it to half opacity and lifting the finger finishes the
		// activity; returning true consumes the whole gesture, while other views report false.
		switch (v.getId()) {
		case R.id.iv_back:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				this.finish();
			}
			break;
		default:
			handled = false;
		}
		return handled;
	}

}

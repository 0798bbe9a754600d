package com.cyvelia.song.mobile.bebeframework.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.cyvelia.song.mobile.bebeframework.util.ActivityStack;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity {

	protected Intent intent;
	public SharedPreferences preferences;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushActivity(this);
		intent = getIntent();
		preferences = getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE);
		initData();
		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().finishActivity(this);
		super.onDestroy();
	}

	protected abstract void initData();

	protected abstract void initViews();

	protected abstract void initListeners();

	public boolean hasNetworkConnection() {
		return NetworkUtil.isNetworkAvailable(this);
	}

	public void openActivity(Class<?> cls) {
		openActivity(cls, null);
	}

	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent i = new Intent(this, cls);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		startActivity(i);
	}
}

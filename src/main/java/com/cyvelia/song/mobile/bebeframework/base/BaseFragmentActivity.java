package com.cyvelia.song.mobile.bebeframework.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.bebeframework.util.ActivityStack;
import com.cyvelia.song.mobile.beberhymes.loader.ConfigLoader;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	protected Intent intent;
	protected SharedPreferences preferences;
	private NetworkChangeReceiver networkReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushActivity(this);
		intent = getIntent();
		preferences = getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE);
		new ConfigLoader().load(this, new ConfigListenerAdapter(this));
		initListeners();
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().finishActivity(this);
		super.onDestroy();
	}

	protected abstract void initListeners();

	protected abstract void initViews();

	protected abstract void initData();

	protected void registerNetworkReceiver() {
		networkReceiver = new NetworkChangeReceiver(this);
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	protected void unregisterNetworkReceiver() {
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
	}

	protected boolean isNetworkConnected() {
		return NetworkUtil.isNetworkAvailable(this);
	}

	protected void showNetworkTip() {
		BebeToast toast = new BebeToast(this);
		toast.setText(getString(com.cyvelia.song.mobile.R.string.network_unavailable));
		toast.show();
	}
}

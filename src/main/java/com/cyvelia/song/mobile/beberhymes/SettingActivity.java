package com.cyvelia.song.mobile.beberhymes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.StatFs;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseActivity;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.adapter.IntervalAdapter;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.ui.SpinnerPopup;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.CacheUtils;
import com.cyvelia.song.mobile.beberhymes.util.DownloadListener;
import com.cyvelia.song.mobile.beberhymes.util.FileDownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.SdCardUtils;
import com.sun.pake.PluginLoader;
import com.sun.pake.Util;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private ImageView autoLockButton;
	private ImageView mobileDataButton;
	TextView restText;
	RelativeLayout savePathItem;
	private ImageView savePathButton;
	LinearLayout percentBar;
	ProgressBar progressBar;
	TextView percentText;
	private TextView versionText;

	private ImageView returnButton;
	private RelativeLayout feedbackItem;
	private RelativeLayout appStarItem;
	private RelativeLayout cleanCacheItem;
	private RelativeLayout aboutItem;
	private RelativeLayout upgradeItem;
	private ImageView upgradeBadge;

	IntervalAdapter restAdapter;
	SpinnerPopup restDialog;
	private AdapterView.OnItemClickListener restItemClickListener;
	AppPreferences preferences2;
	int[] restIntervals;

	private IntentFilter sdcardFilter;
	private SdCardStateReceiver sdcardReceiver;
	private LinearLayout statusBar;
	private RelativeLayout parentLayout;

	DownloadListener upgradeListener = new ApkDownloadListener(this);

	final void refreshSavePathState() {
		boolean hasSdcard = SdCardUtils.hasExternalStorage(this);
		Logger2.log(getClass(), "是否有SD卡:" + hasSdcard);
		if (hasSdcard) {
			savePathItem.setVisibility(View.VISIBLE);

			// 是否已成为本地保存了
			boolean forsdcard = preferences2.isSaveLocal();

			if (!forsdcard)
				savePathButton.setBackgroundResource(R.drawable.g3_on);
			else
				savePathButton.setBackgroundResource(R.drawable.g3_off);
		}
	}

	@Override
	public void initViews() {
		returnButton = (ImageView) findViewById(R.id.settings_return);
		mobileDataButton = (ImageView) findViewById(R.id.setting_into_3g);
		autoLockButton = (ImageView) findViewById(R.id.setting_into_auto_lock);
		restText = (TextView) findViewById(R.id.setting_into_rest);
		savePathButton = (ImageView) findViewById(R.id.setting_into_savepath);
		parentLayout = (RelativeLayout) findViewById(R.id.setting_layout_parent);
		savePathItem = (RelativeLayout) findViewById(R.id.setting_item_savepath);
		feedbackItem = (RelativeLayout) findViewById(R.id.setting_feedback);
		appStarItem = (RelativeLayout) findViewById(R.id.setting_appstar);
		cleanCacheItem = (RelativeLayout) findViewById(R.id.setting_cleancache);
		aboutItem = (RelativeLayout) findViewById(R.id.setting_aboutus);
		upgradeItem = (RelativeLayout) findViewById(R.id.setting_upgrade);
		upgradeBadge = (ImageView) findViewById(R.id.version_upgrade);
		percentBar = (LinearLayout) findViewById(R.id.percent_bar);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_updown);
		percentText = (TextView) findViewById(R.id.percent);
		statusBar = (LinearLayout) findViewById(R.id.status_bar);
		versionText = (TextView) findViewById(R.id.version);
		versionText.setText(AppUtils.getVersionName(this));
	}

	@Override
	public void initListeners() {
		restIntervals = getResources().getIntArray(R.array.rest_time_interval);
		returnButton.setOnTouchListener(this);
		restText.setOnClickListener(this);
		mobileDataButton.setOnClickListener(this);

		autoLockButton.setOnClickListener(this);
		savePathButton.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		appStarItem.setOnClickListener(this);
		cleanCacheItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		upgradeItem.setOnClickListener(this);

		// 是否为本地保存状态
		refreshSavePathState();
		// 是否允许移动网络播放和下载
		boolean is3g = preferences2.is3gOn();
		if (!is3g)
			mobileDataButton.setBackgroundResource(R.drawable.g3_off);
		else
			mobileDataButton.setBackgroundResource(R.drawable.g3_on);
		// 自动锁屏
		boolean locked = preferences2.isAutoLock();
		if (!locked)
			autoLockButton.setBackgroundResource(R.drawable.g3_off);
		else
			autoLockButton.setBackgroundResource(R.drawable.g3_on);

		boolean local = preferences2.isSaveLocal();
		if (local)
			savePathButton.setBackgroundResource(R.drawable.g3_off);
		else
			savePathButton.setBackgroundResource(R.drawable.g3_on);

		// 时间间隔选择设置
		restAdapter = new IntervalAdapter(this, restIntervals);
		restItemClickListener = new SettingTimeItemListener(this);

		int interval = restIntervals[preferences2.getRestIntervalIndex(3)];
		if (interval == 0)
			restText.setText(R.string.no_time_limit);
		else
			restText.setText(interval + "");
		restDialog = new SpinnerPopup(this, restItemClickListener, restAdapter);
		registerListener();
		// 跟随系统状态栏走
		AppUtils.fillStatusBarHeight(this, statusBar);

		preferences2.setPushOn(false);
	}

	@Override
	public void initData() {
		setContentView(R.layout.settings_layout);

		preferences2 = new AppPreferences(preferences);

		sdcardFilter = new IntentFilter("com.cyvelia.song.sdcard_state");
		sdcardReceiver = new SdCardStateReceiver(this);
	}

	public void registerListener() {
		PluginLoader.getInstance(((Context) this)).showInter(this);
	}

	public void checkUpgrade() {
		if (AppUtils.hasUpgrade(this)) {
			String packName = BaseApplication.packageName;
			SharedPreferences prefs = getSharedPreferences(packName, Context.MODE_PRIVATE);
			String href = prefs.getString("upgradeUrl", "");
			{
				FileDownloadTask task = new FileDownloadTask(this, AppUtils.signUrl(href), AppUtils.getCachePath(
						this, AppUtils.getFileName(href)));
				task.setListener(upgradeListener);
				task.execute();
			}
		} else {
			Toast.makeText(this, "已经是最新版本了！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		boolean yes = false;
		switch (v.getId()) {
		case R.id.setting_into_auto_lock:
			yes = !preferences2.isAutoLock();
			if (!yes)
				autoLockButton.setBackgroundResource(R.drawable.g3_off);
			else
				autoLockButton.setBackgroundResource(R.drawable.g3_on);
			preferences2.setAutoLock(yes);
			break;
		case R.id.settings_return:
			finish();
			break;
		case R.id.setting_into_rest:
			restDialog.showAtCenter(parentLayout);
			break;
		case R.id.setting_into_3g:

			yes = !preferences2.is3gOn();

			if (!yes)
				mobileDataButton.setBackgroundResource(R.drawable.g3_off);
			else
				mobileDataButton.setBackgroundResource(R.drawable.g3_on);
			preferences2.setIs3gOn(yes);
			break;
		case R.id.setting_into_savepath:
			yes = !preferences2.isSaveLocal();

			if (!yes)
				savePathButton.setBackgroundResource(R.drawable.g3_on);
			else
				savePathButton.setBackgroundResource(R.drawable.g3_off);

			{
				String storagePath = AppState.getStoragePath(yes, this);

				String sdCard = storagePath.split("/bebe/BebeVideo/")[0];

				File file = new File(sdCard);

				StatFs fsInfo = new StatFs(file.getPath());

				long blockSizeInBytes = fsInfo.getBlockSize();
				long totalSizeInBytes = blockSizeInBytes * fsInfo.getBlockCount();
				long availableSizeInBytes = blockSizeInBytes * fsInfo.getAvailableBlocks();

			}

			preferences2.setSaveLocal(yes);
			break;
		case R.id.setting_aboutus:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.setting_feedback:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.setting_appstar:
			try {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (ActivityNotFoundException anf) {
				Toast.makeText(this, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.setting_cleancache:
			CacheUtils.clearCache(this);
			Toast.makeText(this, "清理结束", Toast.LENGTH_LONG).show();
			break;
		case R.id.setting_upgrade:
			if (Util.isNetworkAvailable(this)) {
				checkUpgrade();
			} else
				Toast.makeText(this, "请检查你的网络连接！", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PluginLoader.getInstance(this).destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(sdcardReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(sdcardReceiver, sdcardFilter);
		if (AppUtils.hasUpgrade(this)) {
			upgradeBadge.setVisibility(View.VISIBLE);
		} else {
			upgradeBadge.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = true;
		if (v.getId() == R.id.settings_return) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				finish();
			}
		} else
			consume = false;
		return consume;
	}
}

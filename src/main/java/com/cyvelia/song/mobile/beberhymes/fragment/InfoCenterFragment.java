/*
 * Runs the personal info page: it shows storage usage, counts of collected, played and downloaded
 * videos and audio, an upgrade badge, and buttons that open the related screens or share a page to
 * WeChat. Counts, storage and badge are refreshed in onResume, and while resumed an SD card state
 * broadcast passes through SdCardStateReceiver and RefreshHandler back to updateMemoryInfo.
 * onActivityCreated starts an asynchronous upgrade check whose UpgradeResponseHandler saves a
 * newer version and shows the badge. Views are looked up in onViewCreated, which must run before
 * onResume uses them.
 */
package com.cyvelia.song.mobile.beberhymes.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.cyvelia.song.mobile.beberhymes.CollectActivity;
import com.cyvelia.song.mobile.beberhymes.DownloadActivity;
import com.cyvelia.song.mobile.beberhymes.PlayRecordActivity;
import com.cyvelia.song.mobile.beberhymes.SettingActivity;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.CollectDao;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.download.PlayRecordStore;
import com.cyvelia.song.mobile.beberhymes.exception.SDCardException;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.mobile.beberhymes.util.FormatUtils;
import com.cyvelia.song.mobile.beberhymes.util.SdCardUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.sun.pake.Util;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;

public class InfoCenterFragment extends BaseFragment2 implements View.OnClickListener {

	private ImageView historyTrigger;
	private ImageView collectionTrigger;
	private ImageView downloadTrigger;
	private ImageView settingButton;
	private RelativeLayout historyParent;
	private RelativeLayout collectionParent;
	private RelativeLayout downloadParent;
	private TextView memoryInfoText;
	private SdCardStateReceiver sdCardReceiver;
	private IntentFilter sdCardFilter;

	private TextView downloadTotalText;
	private TextView playTotalText;
	private TextView collectionTotalText;
	/**
	 * Package-private so UpgradeResponseHandler can make it visible when the server reports a
	 * newer version.
	 */
	ImageView upgradeBadge;

	private AsyncHttpClient httpClient;
	private IWXAPI wxApi;

	private LinearLayout weixinButton;
	private LinearLayout weixinZoneButton;

	/**
	 * Built at field initialization with no Looper argument, so it handles messages on the Looper
	 * of the thread that created the fragment; SdCardStateReceiver posts to it.
	 */
	Handler refreshHandler = new RefreshHandler(this);
	
	/** Comments: 分享网页到微信，scene 为 1 时分享到朋友圈 **/
	private void shareWebpage(int scene) {
		// Only the value 1 selects WeChat scene 1; any other value, including 0 from the plain
		// WeChat button, maps to scene 0.
		int timelineScene = 1;
		if (wxApi.isWXAppInstalled()) {
			WXWebpageObject webpage = new WXWebpageObject();
			if (AppState.config == null) {
				webpage.webpageUrl = " ";
			} else {
				webpage.webpageUrl = AppState.config.getWeixinUrl();
			}

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = "儿歌点点";
			msg.description = "百万儿歌，故事，国学，童谣，动画片，漫画！海量资源，天天更新，给孩子一个快乐的童年，适合0-12岁儿童及家长使用";
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.logo);
			// Scales the logo to a 120 by 120 thumbnail and recycles the full-size bitmap at once,
			// since only the thumbnail's PNG bytes go into the message.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
			bmp.recycle();
			msg.thumbData = AppUtils.bitmapToPng(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Each request gets a fresh transaction name from AppUtils.uniqueName built from
			// "webpage".
			req.transaction = AppUtils.uniqueName("webpage");
			req.message = msg;
			int wxScene;
			if (scene == timelineScene)
				wxScene = 1;
			else
				wxScene = 0;
			req.scene = wxScene;
			wxApi.sendReq(req);
		} else {
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(getActivity(), "您还没有安装微信哦！", 1).show();
		}
	}

	/** Comments: 更新存储卡空间信息 **/
	final void updateMemoryInfo() {
		// Package-private and final so RefreshHandler can call it from outside the class.
		long blockCount;
		long availableBlocks;

		try {
			SharedPreferences prefs = getActivity().getSharedPreferences(
					BaseApplication.packageName, Context.MODE_PRIVATE);
			// With is_save_local set the default card path is used; otherwise the path SdCardUtils
			// picks for this activity, falling back to the default when that is null.
			boolean isSaveToLocal = prefs.getBoolean("is_save_local", false);
			String storagePath;
			if (isSaveToLocal) {
				storagePath = SdCardUtils.getDefaultSdCardPath();
			} else {
				storagePath = SdCardUtils.getSdCardPath(getActivity());
			}
			if (storagePath == null) {
				storagePath = SdCardUtils.getDefaultSdCardPath();
			}

			StatFs statfs = new StatFs(new File(storagePath).getPath());
			// 获取block的SIZE
			long blockSize = statfs.getBlockSize();
			// 获取BLOCK数量
			blockCount = statfs.getBlockCount();
			availableBlocks = statfs.getAvailableBlocks();

			// percent holds the used block count; e.g. 1000 blocks of 4096 bytes with 250
			// available give 750 used, so 3072000 bytes used and 1024000 bytes free are formatted
			// into the text.
			long percent = blockCount - availableBlocks;

			memoryInfoText.setText(getResources().getString(
					R.string.memory_info_text_format,
					FormatUtils.formatFileSize((percent) * blockSize),
					FormatUtils.formatFileSize(availableBlocks * blockSize)));

		} catch (SDCardException e) {
			// A card error leaves the memory text as it was.
			e.printStackTrace();
		}

	}

	public void requestUpgradeInfo() {
		// Fires an asynchronous GET; the reply goes to UpgradeResponseHandler, which may write
		// preferences and show upgradeBadge.
		httpClient.get(Util.buildUpgradeUrl(getActivity()),
				new UpgradeResponseHandler(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The client must exist before requestUpgradeInfo below and before onDestroy shuts its
		// connection manager down.
		httpClient = new AsyncHttpClient();
		// The WeChat API object is created and registered here, so shareWebpage relies on the
		// activity having been created.
		wxApi = WXAPIFactory.createWXAPI(getActivity(),
				"YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		requestUpgradeInfo();
	}

	@Override
	public void onClick(View v) {
		// Each parent row and its trigger icon open the same screen, so a tap on either works.
		switch (v.getId()) {
		// 跳转播放记录页面
		case R.id.info_video_history_parent:
		case R.id.info_video_history_trigger:
			Intent intent3 = new Intent(getActivity(), PlayRecordActivity.class);
			startActivity(intent3);
			break;
		// 跳转收藏页面
		case R.id.info_video_collection_parent:
		case R.id.info_video_collection_trigger:

			Intent intent4 = new Intent(getActivity(), CollectActivity.class);
			startActivity(intent4);
			break;
		// 跳转到下载页面
		case R.id.info_video_download_parent:
		case R.id.info_video_download_trigger:

			Intent intent5 = new Intent(getActivity(), DownloadActivity.class);
			startActivity(intent5);

			break;
		// 跳转到设置页面
		case R.id.info_setting:
			Intent settingIntent = new Intent(getActivity(),
					SettingActivity.class);
			startActivity(settingIntent);
			break;
		case R.id.weixin:
			shareWebpage(0);
			break;
		case R.id.weixin_zone:
			shareWebpage(1);
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the XML root's layout params are not resolved against a
		// container.
		return inflater.inflate(R.layout.info_center_frag_layout, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Ends the connections of the client made in onActivityCreated.
		httpClient.getHttpClient().getConnectionManager().shutdown();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so SD card broadcasts are handled only while
		// the fragment is resumed.
		getActivity().unregisterReceiver(sdCardReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();

		// 更新存储卡空间
		updateMemoryInfo();
		// The receiver and filter come from onViewCreated, which runs before onResume.
		getActivity().registerReceiver(sdCardReceiver, sdCardFilter);

		// 刷新收藏数量信息
		ArrayList<VideoBean> videoCollects = CollectDao.getInstance(
				getActivity()).getVideos();
		ArrayList<TrackBean> audioCollects = CollectDao.getInstance(
				getActivity()).getTracks();
		// Each summary reads count, video label, comma, count, audio label; e.g. 3 videos and 5
		// tracks give "3" + video_count_str + ", 5" + audio_count_str, and the play record and
		// download summaries below repeat this pattern.
		StringBuilder builder = new StringBuilder();
		builder.append(videoCollects.size())
				.append(getActivity().getResources().getString(
						R.string.video_count_str)).append(", ")
				.append(audioCollects.size())
				.append(getActivity().getResources().getString(
						R.string.audio_count_str));

		collectionTotalText.setText(builder.toString());

		// 刷新播放记录数量信息
		ArrayList<VideoBean> videoRecords = PlayRecordStore.getInstance(
				getActivity()).getVideoRecords();
		ArrayList<TrackBean> audioRecords = PlayRecordStore.getInstance(
				getActivity()).getAudioRecords();
		builder = new StringBuilder();
		builder.append(videoRecords.size())
				.append(getActivity().getResources().getString(
						R.string.video_count_str)).append(", ")
				.append(audioRecords.size())
				.append(getActivity().getResources().getString(
						R.string.audio_count_str));
		playTotalText.setText(builder.toString());

		// 刷新下载数量信息
		ArrayList<VideoBean> videoDownLoad = DownloadStore.getInstance(
				getActivity()).getVideoResults();
		ArrayList<TrackBean> audioDownLoad = DownloadStore.getInstance(
				getActivity()).getAudioResults();

		builder = new StringBuilder();
		builder.append(videoDownLoad.size())
				.append(getActivity().getResources().getString(
						R.string.video_count_str)).append(", ")
				.append(audioDownLoad.size())
				.append(getActivity().getResources().getString(
						R.string.audio_count_str));
		downloadTotalText.setText(builder.toString());

		// Re-derived on every resume, so a badge shown earlier by the upgrade response can be
		// hidden again.
		if (AppUtils.hasUpgrade(getActivity())) {
			upgradeBadge.setVisibility(View.VISIBLE);
		} else {
			upgradeBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		historyTrigger = (ImageView) view.findViewById(R.id.info_video_history_trigger);
		collectionTrigger = (ImageView) view
				.findViewById(R.id.info_video_collection_trigger);
		downloadTrigger = (ImageView) view.findViewById(R.id.info_video_download_trigger);
		settingButton = (ImageView) view.findViewById(R.id.info_setting);

		historyParent = (RelativeLayout) view.findViewById(R.id.info_video_history_parent);
		collectionParent = (RelativeLayout) view
				.findViewById(R.id.info_video_collection_parent);
		downloadParent = (RelativeLayout) view
				.findViewById(R.id.info_video_download_parent);

		memoryInfoText = (TextView) view.findViewById(R.id.memory_info);

		downloadTotalText = (TextView) view.findViewById(R.id.video_download_total);
		playTotalText = (TextView) view.findViewById(R.id.video_play_total);
		collectionTotalText = (TextView) view.findViewById(R.id.video_collection_total);

		upgradeBadge = (ImageView) view.findViewById(R.id.version_upgrade);

		weixinButton = (LinearLayout) view.findViewById(R.id.weixin);
		weixinZoneButton = (LinearLayout) view.findViewById(R.id.weixin_zone);

		// All seven navigation views and both share buttons route to onClick.
		historyTrigger.setOnClickListener(this);
		collectionTrigger.setOnClickListener(this);
		downloadTrigger.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		historyParent.setOnClickListener(this);
		collectionParent.setOnClickListener(this);
		downloadParent.setOnClickListener(this);

		weixinButton.setOnClickListener(this);
		weixinZoneButton.setOnClickListener(this);

		// 监听存储卡状态变化
		sdCardFilter = new IntentFilter("com.cyvelia.song.sdcard_state");
		// Receiver and filter are built here but registered only in onResume.
		sdCardReceiver = new SdCardStateReceiver(this);
	}
}

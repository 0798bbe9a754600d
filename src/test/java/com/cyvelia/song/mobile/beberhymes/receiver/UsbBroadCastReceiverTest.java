package com.cyvelia.song.mobile.beberhymes.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.SettingActivity;

import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.enumeration.SDCardState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class UsbBroadCastReceiverTest {
	private int received;

	@Test
	public void ejectAndMountSetStateToastAndRefreshTheSavePathRow() {
		Context ctx = RuntimeEnvironment.getApplication();
		ctx.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received++;
			}
		}, new IntentFilter("com.cyvelia.song.sdcard_state"));
		UsbBroadCastReceiver receiver = new UsbBroadCastReceiver();
		View savePath = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_item_savepath);
		savePath.setVisibility(View.VISIBLE);

		receiver.onReceive(ctx, new Intent(Intent.ACTION_MEDIA_EJECT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, savePath.getVisibility());
		assertEquals(SDCardState.OUT, AppState.storageState);
		assertEquals("SD卡被移除", ShadowToast.getTextOfLatestToast());
		assertEquals(1, received);

		receiver.onReceive(ctx, new Intent(Intent.ACTION_MEDIA_MOUNTED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SDCardState.IN, AppState.storageState);
		assertEquals("SD卡插入", ShadowToast.getTextOfLatestToast());
		assertEquals(2, received);
	}
}

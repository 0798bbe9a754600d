package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.fragment.VideoHomeFragment;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.Downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

@RunWith(AppTestRunner.class)
public class HomeExitCallbackTest {

	private static class ExitCalled extends SecurityException {
	}

	private Dialog pressBack(HomeActivity home) {
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void backAsksAndConfirmSavesDownloadsResetsTabsAndExits() {
		AppState.downloaders.clear();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.tabState.setFragIndex(2);
		home.tabState.setIntByKey(VideoHomeFragment.TAG, 3);
		home.tabState.setIntByKey(DownloadActivity.simpleName, 1);
		AppState.downloaders.put(42, new Downloader("http://127.0.0.1/v.mp4", "/tmp/v.mp4", 2, home, "v", "", 42, null));

		Dialog dialog = pressBack(home);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		dialog = pressBack(home);
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new ExitCalled();
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		boolean exited = false;
		try {
			dialog.findViewById(R.id.confirm).performClick();
		} catch (ExitCalled e) {
			exited = true;
		} finally {
			System.setSecurityManager(old);
		}
		assertTrue(exited);
		assertTrue(home.isFinishing());
		assertEquals(0, home.tabState.getFragIndex());
		assertEquals(0, home.tabState.getIntByKey(VideoHomeFragment.TAG));
		assertEquals(0, home.tabState.getIntByKey(DownloadActivity.simpleName));
		assertEquals("[42]", CacheManager.getInstance(home).getAsString("savedownloads"));
		assertTrue(AppState.downloaders.isEmpty());
	}
}

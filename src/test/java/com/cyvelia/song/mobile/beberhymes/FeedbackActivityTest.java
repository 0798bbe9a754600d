package com.cyvelia.song.mobile.beberhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.util.AppUtils;
import com.cyvelia.song.start.Backend;
import com.cyvelia.song.test.AppTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback: an empty form is refused; text and a tag reach the stand-in, then the form is cleared. */
@RunWith(AppTestRunner.class)
public class FeedbackActivityTest {
	static String feedbacks() throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + Backend.PORT + "/feedback/list").openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void submitReachesServer() throws Exception {
		Backend.ensureStarted();
		AppUtils.loadConfig(RuntimeEnvironment.getApplication());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		String before = feedbacks();
		activity.findViewById(R.id.act_feedback_btn).performClick();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, feedbacks());

		String text = "声音太小" + System.nanoTime();
		((EditText) activity.findViewById(R.id.act_feedback_edittext)).setText(text);
		activity.findViewById(R.id.tv_play).performClick();
		activity.findViewById(R.id.act_feedback_btn).performClick();
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("反馈已提交，谢谢！", ShadowToast.getTextOfLatestToast());
		assertTrue(feedbacks().contains("[]-[无法播放]-[]-[]-[]-[]-[" + text + "]-[]"));
		assertEquals(0, ((EditText) activity.findViewById(R.id.act_feedback_edittext)).length());
	}
}

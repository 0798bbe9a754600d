package com.cyvelia.song.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import com.cyvelia.song.mobile.beberhymes.SplashActivity;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;

/**
 * The host's part, as a device and its OS would do it: launches the launcher activity, delivers
 * the activities, services and bindings that the app asks for, and carries out user actions.
 */
public class Host {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private int shownToasts;

	/** True once the app asked to end its process (System.exit), which the host refuses and records. */
	public static volatile boolean exited;

	@SuppressWarnings("removal")
	public Activity launch() throws Exception {
		Backend.ensureStarted();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
					if (e.getClassName().startsWith("com.cyvelia.song.mobile.")) {
						exited = true;
						throw new SecurityException("the app ended its process: exit " + status);
					}
				}
			}
		});
		// As on a device, a media player called in a state that does not take the call reports an error.
		System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowStatFs.registerStats("/", 4194304, 2621440, 2621440);
		ShadowApplication shadowApp = shadowOf(app);
		Intent bind = new Intent(app, MediaPlayer.class);
		Service player = service(MediaPlayer.class.getName(), bind);
		shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayer.class), player.onBind(bind));
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
		stack.add(Robolectric.buildActivity(SplashActivity.class, main).setup());
		settle(0.5);
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Lets the app run for the given seconds (real and app time), delivering what it starts. */
	public void settle(double seconds) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			deliver();
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private Service service(String name, Intent intent) throws Exception {
		ServiceController<? extends Service> c = services.get(name);
		if (c == null) {
			c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
			services.put(name, c);
		}
		return c.get();
	}

	@SuppressWarnings("unchecked")
	private void deliver() throws Exception {
		ShadowApplication shadowApp = shadowOf(app);
		Intent intent;
		while ((intent = shadowApp.getNextStartedService()) != null) {
			if (intent.getComponent() != null) {
				service(intent.getComponent().getClassName(), intent);
				services.get(intent.getComponent().getClassName()).withIntent(intent).startCommand(0, 1);
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing() || c.get().isDestroyed()) {
				stack.remove(i);
				boolean wasTop = i == stack.size();
				if (!c.get().isDestroyed()) {
					c.pause().stop().destroy();
				}
				if (wasTop && !stack.isEmpty()) {
					stack.get(stack.size() - 1).restart().resume();
				}
			}
		}
		while ((intent = shadowApp.getNextStartedActivity()) != null) {
			if (intent.getComponent() == null) {
				System.out.println("[host] outside intent: " + intent);
				continue;
			}
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity prev = top();
			int existing = -1;
			for (int i = 0; i < stack.size(); i++) {
				if (stack.get(i).get().getClass() == cls && cls.getSimpleName().equals("HomeActivity")) {
					existing = i;
				}
			}
			if (existing >= 0) {
				while (stack.size() > existing + 1) {
					stack.remove(stack.size() - 1).pause().stop().destroy();
				}
				stack.get(existing).newIntent(intent).restart().resume();
				continue;
			}
			if (prev != null && !prev.isFinishing()) {
				stack.get(stack.size() - 1).pause().stop();
			}
			stack.add(Robolectric.buildActivity(cls, intent).setup());
		}
	}

	private View root() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			return popup.getContentView();
		}
		return top().getWindow().getDecorView();
	}

	public View find(String target) {
		View root = root();
		int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
		View v = id != 0 ? shownById(root, id, true) : null;
		if (v == null && id != 0) {
			v = shownById(root, id, false);
		}
		if (v == null && id != 0 && root != top().getWindow().getDecorView()) {
			v = top().findViewById(id);
		}
		return v != null ? v : findText(root, target);
	}

	private View shownById(View v, int id, boolean onScreen) {
		if (!v.isShown() || onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = shownById(((ViewGroup) v).getChildAt(i), id, onScreen);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private View findText(View v, String text) {
		if (!v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return null;
		}
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps a view found by id name or by its text; a view inside a list row taps that row. */
	public void tap(String target) throws Exception {
		View v = find(target);
		if (v == null) {
			throw new IllegalArgumentException("no view '" + target + "' on " + top().getClass().getSimpleName());
		}
		View clickable = v;
		while (!clickable.isClickable() && clickable.getParent() instanceof View && !(clickable.getParent() instanceof AdapterView)) {
			clickable = (View) clickable.getParent();
		}
		if (!clickable.isClickable() && clickable.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) clickable.getParent();
			int position = list.getPositionForView(clickable);
			list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
		} else {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
			View r = v.getRootView();
			long t = android.os.SystemClock.uptimeMillis();
			boolean dn = r.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
			if (dn) {
				r.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
			} else {
				v.performClick();
			}
		}
		settle(0.3);
	}

	/** Taps row n (adapter position) of a list or grid found by id name. */
	public void row(String target, int n) throws Exception {
		AdapterView<?> list = adapterView(find(target));
		View child = list.getChildAt(n - list.getFirstVisiblePosition());
		if (child == null) {
			child = list.getAdapter().getView(n, null, list);
		}
		list.performItemClick(child, n, list.getItemIdAtPosition(n));
		settle(0.3);
	}

	/** Scrolls a list or grid to its last row, where it comes to rest. */
	public void end(String target) throws Exception {
		AdapterView<?> list = adapterView(find(target));
		list.setSelection(list.getCount() - 1);
		settle(0.1);
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(list);
		if (l != null) {
			l.onScrollStateChanged((AbsListView) list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
		settle(0.3);
	}

	private AdapterView<?> adapterView(View v) throws Exception {
		if (v instanceof AdapterView) {
			return (AdapterView<?>) v;
		}
		if (v != null) {
			return (AdapterView<?>) v.getClass().getMethod("getRefreshableView").invoke(v);
		}
		throw new IllegalArgumentException("no list");
	}

	public void swipe(String target, boolean left) throws Exception {
		View v = find(target);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float y = at[1] + v.getHeight() / 2f, x0 = at[0] + v.getWidth() * (left ? 0.8f : 0.2f), x1 = at[0] + v.getWidth() * (left ? 0.2f : 0.8f);
		View r = v.getRootView();
		long t = android.os.SystemClock.uptimeMillis();
		r.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y, 0));
		r.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
		r.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_MOVE, x1, y, 0));
		r.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x1, y, 0));
		settle(0.3);
	}

	public void link(String text) throws Exception {
		android.webkit.WebView w = web(top().getWindow().getDecorView());
		String url = shadowOf(w).getLastLoadedUrl();
		String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<a [^>]*href='([^']*)'[^>]*>" + java.util.regex.Pattern.quote(text) + "</a>").matcher(page);
		if (!m.find()) throw new IllegalArgumentException("no link " + text);
		if (!shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, m.group(1))) w.loadUrl(m.group(1));
		settle(0.3);
	}

	private android.webkit.WebView web(View v) {
		if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			android.webkit.WebView w = web(((ViewGroup) v).getChildAt(i));
			if (w != null) return w;
		}
		return null;
	}

	public void type(String target, String text) throws Exception {
		((TextView) find(target)).setText(text);
		settle(0.2);
	}

	/** Presses the keyboard's enter key in a field. */
	public void enter(String target) throws Exception {
		View field = find(target);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		settle(0.3);
	}

	public void back() throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		if (dialog != null && dialog.isShowing()) {
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (popup != null && popup.isShowing()) {
			popup.dismiss();
		} else {
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		settle(0.3);
	}

	/** The OS drops or restores the network and says so with CONNECTIVITY_ACTION. */
	public void network(boolean on) throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		}
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION, null);
	}

	/** The OS reports the call state (ringing or idle) to the listeners of the app and of each screen and service. */
	public void call(boolean ringing) throws Exception {
		List<Context> contexts = new ArrayList<>();
		contexts.add(app);
		for (ActivityController<? extends Activity> c : stack) {
			contexts.add(c.get());
		}
		for (ServiceController<? extends Service> c : services.values()) {
			contexts.add(c.get());
		}
		List<TelephonyManager> told = new ArrayList<>();
		for (Context context : contexts) {
			TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (!told.contains(phone)) {
				told.add(phone);
				shadowOf(phone).setCallState(ringing ? TelephonyManager.CALL_STATE_RINGING : TelephonyManager.CALL_STATE_IDLE);
			}
		}
		settle(0.3);
	}

	/** The OS sends a broadcast, to the receivers registered in code and in the manifest. */
	public void broadcast(String action, String data) throws Exception {
		Intent intent = new Intent(action);
		if (data != null) {
			intent.setData(Uri.parse(data));
		}
		app.sendBroadcast(intent);
		for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
		}
		settle(0.3);
	}

	/** The texts the screen shows (dialog or popup first), in layout order. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		View r = root();
		collect(r, out);
		if (r != top().getWindow().getDecorView()) {
			out.add("|");
			collect(top().getWindow().getDecorView(), out);
		}
		return out;
	}

	private void collect(View v, List<String> out) {
		if (!v.isShown() && (v.getRootView().getParent() != null || v.getVisibility() != View.VISIBLE)) {
			return;
		}
		if (v.isAttachedToWindow() && !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(String.valueOf(((TextView) v).getText()).trim());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Texts of the toasts shown since the last call. */
	public List<String> newToasts() {
		List<String> out = new ArrayList<>();
		List<Toast> toasts = shadowOf(app).getShownToasts();
		for (Toast t : toasts.subList(shownToasts, toasts.size())) {
			if (t.getView() != null) {
				collect(t.getView(), out);
			} else {
				try {
					java.lang.reflect.Field f = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
					f.setAccessible(true);
					out.add(String.valueOf(f.get(shadowOf(t))));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		shownToasts = toasts.size();
		return out;
	}

	public void screenshot(File file) throws Exception {
		View v = root().getRootView();
		int w = Math.max(1, v.getWidth());
		int h = Math.max(1, v.getHeight());
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

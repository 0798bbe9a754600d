// Stand-in for the com.sun.pake (obfuscated) pause/click ad client: shows no ads.
package com.sun.pake;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class a {

	private static final a INSTANCE = new a();

	public static a a(Context context) {
		return INSTANCE;
	}

	public void a(Activity activity) {
	}

	public void a(View container) {
	}

	public void b() {
	}
}

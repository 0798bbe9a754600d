// Stand-in for the com.sun.pake ad client: attaches to nothing.
package com.sun.pake;

import android.app.Activity;
import android.content.Context;

public class PakeClient {

	private static final PakeClient INSTANCE = new PakeClient();

	public static PakeClient getInstance(Context context) {
		return INSTANCE;
	}

	public void attach(Activity activity) {
	}

	public void release() {
	}
}

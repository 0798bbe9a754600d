// Stand-in for ViewFlow's (obfuscated) ViewSwitchListener: told the view and zero-based position switched to.
package org.taptwo.android.widget;

import android.view.View;

public interface h {
	void a(View view, int position);
}

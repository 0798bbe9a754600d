/*
 * Callback that receives a BebeCheckBox and its new checked state after a click.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.view.View;

public interface CheckedChangeListener {
	void onCheckedChanged(View buttonView, boolean isChecked);
}

/*
 * On each click, flips the owning BebeCheckBox, redraws its image through setChecked, then reports
 * the new state to its listener if one is set.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
	final BebeCheckBox checkBox;
	
	CheckBoxClickListener ( BebeCheckBox ckbox ) {
		this.checkBox = ckbox;
	}
	
	@Override
	public void onClick(View v) {
		checkBox.checked = !checkBox.checked;
		checkBox.setChecked(checkBox.checked);
		if (checkBox.checkedChangeListener != null) {
			checkBox.checkedChangeListener.onCheckedChanged(checkBox, checkBox.checked);
		}
	}
}

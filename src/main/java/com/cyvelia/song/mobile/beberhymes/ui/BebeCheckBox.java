/*
 * Image view that works as a two-state checkbox. The checked flag chooses between two background
 * images read from layout attributes. CheckBoxClickListener flips that flag on each click and
 * passes the new state to the registered CheckedChangeListener.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvelia.song.mobile.beberhymes.config.AppState;

public class BebeCheckBox extends ImageView {
	boolean checked = false;
	CheckedChangeListener checkedChangeListener = null;
	private int checkImageRes;
	private int uncheckImageRes;
	private String namespace = AppState.appNamespace;
	
	public BebeCheckBox (Context context) {
		super(context);
	}
	
	/**
	 * Only this constructor reads the image attributes and installs the click listener.
	 */
	public BebeCheckBox (Context context,AttributeSet set) {
		super(context, set);
		initAttributes(context, set);
	}
	
	public BebeCheckBox (Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
	}

	
	/**
	 * If the "checkimg" or "uncheckimg" attribute is missing, the lookup gives resource id 0.
	 */
	private void initAttributes (Context context,AttributeSet set) {
		checkImageRes = set.getAttributeResourceValue(namespace, "checkimg",0);
		uncheckImageRes = set.getAttributeResourceValue(namespace, "uncheckimg",0);
		setOnClickListener(new CheckBoxClickListener(this));
	}
	
	
	
	/**
	 * Does not notify the listener; only a click does that.
	 */
	public void setChecked (boolean isChecked) {
		if ( isChecked ) {
			setBackgroundResource(checkImageRes);
			checked = true;
		}
		else {
			setBackgroundResource(uncheckImageRes);
			checked = false;
		}
	}
	
	public void setOnCheckedChangeListener (CheckedChangeListener listener) {
		checkedChangeListener = listener;
	}
	
	
}

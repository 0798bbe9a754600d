package com.sun.fragment.ui;

import android.os.Parcel;
import android.os.Parcelable;

class TabInfoCreator implements Parcelable.Creator<TabInfo> {

	@Override
	public TabInfo createFromParcel(Parcel p) {
		return new TabInfo(p);
	}

	@Override
	public TabInfo[] newArray(int size) {
		return new TabInfo[size];
	}
}

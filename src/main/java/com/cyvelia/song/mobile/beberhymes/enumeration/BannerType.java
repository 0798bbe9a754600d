/*
 * Banner kinds with int codes; BANNER_RHYME is declared before BANNER_ALBUM, so ordinal order
 * differs from code order.
 */
package com.cyvelia.song.mobile.beberhymes.enumeration;

public enum BannerType {
	BANNER_LINK(1), BANNER_RHYME(3), BANNER_ALBUM(2);
	int type;

	private BannerType(int type) {
		this.type = type;
	}
}

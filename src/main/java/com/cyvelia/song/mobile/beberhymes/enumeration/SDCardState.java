/*
 * Two card states, IN and OUT, each carrying no extra data.
 */
package com.cyvelia.song.mobile.beberhymes.enumeration;

public enum SDCardState {
	IN,
	OUT;
}

/*
 * Checked exception with a caller-supplied message; the only constructor always assigns msg, so
 * the field's initial text is never returned.
 */
package com.cyvelia.song.mobile.beberhymes.exception;

public class SDCardException extends Exception {
	private static final long serialVersionUID = -7086637779603573090L;
	private String msg = "SD card error";

	public SDCardException(String msg) {
		this.msg = msg;
	}

	@Override
	public String getMessage() {
		return msg;
	}
}

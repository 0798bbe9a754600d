/*
 * Subclass of BebeBaseException that only passes its message to the base constructor.
 */
package com.cyvelia.song.http.exception;

public class DataIsErrException extends BebeBaseException {

	private static final long serialVersionUID = 1L;

	public DataIsErrException(String longMsg) {
		super(longMsg);
	}
}

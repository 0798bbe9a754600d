/*
 * Subclass of BebeBaseException that only hands its message to the base constructor.
 */
package com.cyvelia.song.http.exception;

public class DataIsNullException extends BebeBaseException {

	private static final long serialVersionUID = 1L;

	public DataIsNullException(String longMsg) {
		super(longMsg);
	}
}

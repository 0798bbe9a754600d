/*
 * Checked exception base that stores a long message and prints nothing from printStackTrace.
 */
package com.cyvelia.song.http.exception;

public class BebeBaseException extends Exception {

	private static final long serialVersionUID = 5157436580695581495L;
	
	private String longmsg;
	
	public BebeBaseException(String longMsg) {
		this.longmsg = longMsg;
	}
	   
	 @Override
	 public void printStackTrace() {
	 }
}

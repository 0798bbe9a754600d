/*
 * Checked exception that keeps its message in its own msg field: the no-argument constructor keeps
 * the default text, the other constructor replaces it, and getMessage returns that field.
 */
package com.cyvelia.song.mobile.beberhymes.exception;

public class EmptyFileException extends Exception{
	private static final long serialVersionUID = 1070014196118383743L;
	private String msg = "file is empty error";
	public EmptyFileException(String msg){
		this.msg = msg;
	}
	
	public EmptyFileException() {
	}

	@Override
	public String getMessage() {
		return msg;
	}
}

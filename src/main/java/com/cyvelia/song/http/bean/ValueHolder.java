/*
 * Mutable pair of a bean value and an int index, which start as null and 0.
 */
package com.cyvelia.song.http.bean;

public class ValueHolder<T extends BebeBaseBean> {
	private T value;
	private int index;
	
	public T getValue() {
		return value;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setValue(T value) {
		this.value = value;
	}

	public int getIndex() {
		return index;
	}


}

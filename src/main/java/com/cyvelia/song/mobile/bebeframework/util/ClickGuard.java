/*
 * Holds a busy flag and a FlagResetTask that clears it when run.
 */
package com.cyvelia.song.mobile.bebeframework.util;

public class ClickGuard {
	boolean busy = false;

	private Runnable resetTask = new FlagResetTask(this);
}

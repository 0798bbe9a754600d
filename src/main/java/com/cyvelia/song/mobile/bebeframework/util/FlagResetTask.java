/*
 * Runnable that resets the busy flag of the ClickGuard passed in.
 */
package com.cyvelia.song.mobile.bebeframework.util;

 class FlagResetTask implements Runnable {

	final ClickGuard guard;

	FlagResetTask(ClickGuard guard) {
		this.guard = guard;
	}

	@Override
	public void run() {
		guard.busy = false;
	}
}

/*
 * Receives the running byte total and the current source file during file copies.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import java.io.File;

public interface CopyProgressListener {
	
	void onProgress(long bytesCopied,File file);

}

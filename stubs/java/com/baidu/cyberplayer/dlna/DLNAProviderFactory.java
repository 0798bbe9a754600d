// Stand-in for Baidu Cyberplayer DLNA's provider factory.
package com.baidu.cyberplayer.dlna;

import android.content.Context;

public class DLNAProviderFactory {

	public static IDLNAServiceProvider getProviderInstance(Context context) {
		return new IDLNAServiceProvider();
	}
}

// Stand-in for the Youku player SDK's configuration; exit() has nothing to release.
package com.youku.player;

public class YoukuPlayerBaseConfiguration {

	public static void exit() {
	}
}

// Stand-in for Baidu Cyberplayer DLNA's service provider: finds no renderer, so every command does nothing.
package com.baidu.cyberplayer.dlna;

public class IDLNAServiceProvider {

	public void addActionListener(DLNAActionListener listener) {
	}

	public void addDeviceEventListener(DLNADeviceEventListener listener) {
	}

	public void removeActionListener(DLNAActionListener listener) {
	}

	public void removeDeviceEventListener(DLNADeviceEventListener listener) {
	}

	public void setMediaURI(String uri) {
	}

	public void play() {
	}

	public void pause() {
	}

	public void stop() {
	}

	public void seek(String target) {
	}

	public void getVolume() {
	}

	public void setVolume(int volume) {
	}
}

/*
 * Three player lifecycle states: idle, preparing, and prepared.
 */
package com.cyvelia.song.mobile.bebeframework.enums;

public enum PlayerStatus {
	PLAYER_IDLE,PLAYER_PREPARING,PLAYER_PREPARED
}

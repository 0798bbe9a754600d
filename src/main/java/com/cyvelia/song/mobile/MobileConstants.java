/*
 * Final class with no members, so it defines nothing to use.
 */
package com.cyvelia.song.mobile;

public final class MobileConstants {

}

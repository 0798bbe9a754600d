/*
 * Result codes for an operation: success, an HTTP error, a JSON error, or any other error.
 */
package com.cyvelia.song.mobile.beberhymes.enumeration;

public enum LocalResultCode {
	ERR_OK,
	ERR_HTTP,
	ERR_JSON,
	ERR_OTHER;
}

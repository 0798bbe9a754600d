/*
 * Enum of record states whose toString returns the lowercase label, not the constant name.
 */
package com.cyvelia.song.comm;

public enum RecordStatus {

    Y("valid"), N("deleted"), P("pending");

    private final String status;

    RecordStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return status;
    }
}

/*
 * Turns DLNA device events into calls on its own callback methods. Render-state strings map to
 * onPlaying, onPaused, onStopped or onTransitioning. Duration and position strings are converted
 * to seconds by parseDuration before reaching onDurationChanged or onPositionChanged. All six
 * callbacks have empty bodies here, so events are decoded but change nothing as the class stands.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.baidu.cyberplayer.dlna.DLNADeviceEventListener;
import com.baidu.cyberplayer.dlna.DLNAEventType;

public class DlnaDeviceEventHandler implements DLNADeviceEventListener {
    private final String tag = "DLNADeviceEvent";

    public void onDurationChanged(int duration) {

    }

    public void onPlaying() {

    }

    public void onPositionChanged(int position) {

    }

    public void onStopped() {

    }

    public void onTransitioning() {

    }

    public void onPaused() {

    }

    // Parses an "h:mm:ss" time string into seconds; returns what was parsed so far on failure
    private int parseDuration(String duration) {
        int t = 0;
        // Trims trailing text when the string is longer than 8 characters and more than two
        // characters follow the last colon. For example, "0:01:02.500" becomes "0:01:02".
        if (duration.length() > 8
                && (duration.lastIndexOf(":") < (duration.length() - 2))) {
            duration = duration.substring(0,
                    duration.lastIndexOf(":") + 3);
        }
        try {
            String sec = duration.substring(duration.lastIndexOf(":") + 1);
            // A seconds part still over two characters is cut to its first character. For example,
            // "1:02:345" is not trimmed above (length 8) and gives sec "3".
            if (sec.length() > 2) {
                sec = sec.substring(0, 1);
            }
            t = Integer.parseInt(sec);
            // Minutes are the text between the last two colons, and hours are everything before
            // the second-last colon. For example, "1:02:03" gives 3 + 2*60 + 1*3600 = 3723.
            t += Integer.parseInt(duration.substring(0, duration.lastIndexOf(":"))
                            .substring(duration.substring(0, duration.lastIndexOf(":"))
                                    .lastIndexOf(":") + 1)) * 60;
            // For "02:03" there is no hour part, so substring(0, -1) throws. The catch then keeps
            // the 123 seconds already summed.
            t += Integer.parseInt(duration.substring(0, duration.lastIndexOf(":"))
                            .substring(0, duration.substring(0, duration.lastIndexOf(":"))
                                    .lastIndexOf(":"))) * 3600;
        } catch (Exception e) {

        }
        return t;
    }

    @Override
    public void onEventReceived(DLNAEventType eventType, String value) {
        // States are matched ignoring case, so "PLAYING" also calls onPlaying, and any other state
        // string is ignored.
        if (eventType == DLNAEventType.RENDER_STATE_UPDATE) {
            if (value.equalsIgnoreCase("playing")) {
                onPlaying();
            } else if (value.equalsIgnoreCase("paused_playback")) {
                onPaused();
            } else if (value.equalsIgnoreCase("stopped")) {
                onStopped();
            } else if (value.equalsIgnoreCase("transitioning")) {
                onTransitioning();
            }
        } else if (eventType == DLNAEventType.DURATION_UPDATE) {
            // Null values are skipped so parseDuration is never called with null.
            if (value != null) {
                onDurationChanged(parseDuration(value));
            }
        } else if (eventType == DLNAEventType.POSITION_UPDATE) {
            if (value == null) {
                return;
            }
            onPositionChanged(parseDuration(value));
        }
    }

}

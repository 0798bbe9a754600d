/*
 * Builds a browser-style user agent string once, at class load, from the device's build properties
 * plus a BEVA/1.0 product token. For example, release 9, model M1 and id ABC1 give Mozilla/5.0
 * (Linux; U; Android 9; M1 Build/ABC1) BEVA/1.0.
 */
package com.cyvelia.song.http.c;

import android.annotation.SuppressLint;
import android.os.Build;

@SuppressLint("NewApi")
public final class UserAgent {
    private static String product = "BEVA/1.0";
    private static String userAgent;

    static {
        final StringBuilder builder = new StringBuilder(64);
        builder.append("Mozilla/5.0 (Linux; U; Android ");

        String version = Build.VERSION.RELEASE;
        // An empty release string is replaced by 1.0.
        builder.append(version.length() > 0 ? version : "1.0");

        // Add the model for the release build
        if ("REL".equals(Build.VERSION.CODENAME)) {
            // The model is added only on builds whose codename is REL; other builds go straight to
            // the Build/ part.
            String model = Build.MODEL;
            if (model.length() > 0) {
                builder.append("; ");
                builder.append(model);
            }
        }

        String id = Build.ID;
        if (id.length() > 0) {
            builder.append(" Build/");
            builder.append(id);
        }

        builder.append(") ").append(product);

        userAgent = builder.toString();
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static boolean enabled;
    public static void setEnabled(boolean enabled) {
        UserAgent.enabled = enabled;
    }
}

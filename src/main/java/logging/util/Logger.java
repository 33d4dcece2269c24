/*
 * Static helper that writes debug-level messages under the same tag ErrorLogger uses.
 */
package logging.util;

import android.util.Log;

/**
 * Writes messages to the debug log.
 */
public final class Logger {

    private static final String TAG = "UnicornInvitation";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}

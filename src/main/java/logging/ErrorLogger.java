/*
 * Static helper that logs a throwable at error level under the app's tag.
 */
package logging;

import android.util.Log;

/**
 * Writes caught errors to the error log.
 */
public final class ErrorLogger {

    private static final String TAG = "UnicornInvitation";

    private ErrorLogger() {
    }

    public static void logError(Throwable throwable) {
        // String.valueOf gives the text null for a throwable with no message; the stack trace is
        // logged either way.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}

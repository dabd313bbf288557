/*
 * Writes to the Android log under the single tag "Occasio": breadcrumbs at info level, exceptions
 * at error level with their stack trace.
 */
package cynelia.com.occasio.logging;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Occasio";

    private Logger() { }

    public static void leaveBreadcrumb(String breadcrumb) {
        Log.i(TAG, breadcrumb);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}

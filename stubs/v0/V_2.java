/* Stand-in for the datatransport runtime's Logging, as the Android build named it. */
package v0;

import android.util.Log;

public final class V_2 {
    /** Logs a warning. */
    public static void e(String tag, String format, Object arg) {
        Log.w("TRuntime." + tag, String.format(format, arg));
    }
}

// Stand-in for the Pgyer crash-report service (see README): no report leaves the app; it only
// keeps whether crash reports are on.
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
        Log.i("PgyCrashManager", "crash reports on");
    }

    public static void unregister() {
        registered = false;
        Log.i("PgyCrashManager", "crash reports off");
    }
}

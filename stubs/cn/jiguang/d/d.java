// Stand-in for the push SDK's logger (see README): plain.
package cn.jiguang.d;

import android.util.Log;

public class d {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}

// Stand-in for the push SDK's action dispatcher that cn.jiguang.c.d.j runs for (see README): plain.
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

class i {
    boolean g_2;

    static void access$2700(i dispatcher, String action, Bundle extras) {
    }

    static void access$3300(i dispatcher, Context context, String action, Bundle extras) {
    }
}

// Stand-in for the push SDK's connection keeper (see README): plain.
package cn.jiguang.c.d;

import android.content.Context;

class f {
    private static final f INSTANCE = new f();

    static f a() {
        return INSTANCE;
    }

    void a(Context context) {
    }
}

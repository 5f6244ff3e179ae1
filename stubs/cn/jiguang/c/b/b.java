// Stand-in for the push SDK's state check (see README): plain.
package cn.jiguang.c.b;

public class b {
    public static boolean c() {
        return false;
    }
}

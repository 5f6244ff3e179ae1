/*
 * A Runnable that holds an owner of type i, a Context, an action string, a Bundle and an int type,
 * and when run picks one of three calls on the owner. A type of 1 always takes i.access$2700 with
 * the action and extras. Any other type first asks b.c() and, if that is true, takes
 * i.access$3300, which also receives the context. Otherwise owner.g_2 decides between
 * i.access$2700 followed by f.a().a(context), and a d.i call built from the two strings that the
 * static initializer fills into z.
 */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.c.b.b;
import cn.jiguang.d.d;

final class j implements Runnable {

    /**
     * Filled once by the static initializer with exactly two entries; run reads z[0] and z[1] only
     * on its last branch.
     */
    private static final String[] z;

    private Bundle extras;

    private Context context;

    private int type;

    private String action;

    /**
     * Final, so every run call uses the owner given at construction; it is passed to each i.access
     * method.
     */
    final i owner;

    // Decodes the XOR-encoded log strings into z
    static {
        java.lang.String[] strings = new java.lang.String[2];
        java.lang.String encoded = "";
        // Stage -1 marks the first decoded string and stage 0 the second; the switch at the end of
        // a pass reads it to choose between looping again and finishing.
        int stage = -1;
        java.lang.String[] result = strings;
        int index = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int done;
            // For input longer than one char, done starts at 1, so the first pass goes to the end
            // check below, which falls through to the transform step.
            if (length <= 1) {
                pos = 0;
                done = 0;
            } else {
                pos = 0;
                done = 1;
            }
            while (true) {
                if (done == 0) {
                    int keyIndex = pos;
                    char[] buffer = chars;
                    while (true) {
                        char current = buffer[pos];
                        int key;
                        // The key repeats every five positions, so chars at positions 0, 5, 10
                        // share one key, positions 1, 6, 11 the next, and so on.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 47;
                                break;
                            case 1:
                                key = 100;
                                break;
                            case 2:
                                key = 114;
                                break;
                            case 3:
                                key = 18;
                                break;
                            default:
                                key = 84;
                                break;
                        }
                        buffer[pos] = (char) (key ^ current);
                        pos = keyIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyIndex = pos;
                        pos = length;
                    }
                    done = 1;
                    continue;
                }
                // A string is complete once pos reaches its length; the switch stores it, and the
                // first string stores at index 0, moves to index 1 and loops again for the second.
                if (length <= pos) {
                    java.lang.String value = new java.lang.String(chars).intern();
                    switch (stage) {
                        case 0:
                            strings[index] = value;
                            // z is assigned only after both slots are filled, so run never sees a
                            // partly filled array.
                            z = result;
                            break decode;
                        default:
                            strings[index] = value;
                            encoded = "";
                            index = 1;
                            strings = result;
                            stage = 0;
                            continue decode;
                    }
                }
                done = 0;
            }
        }
    }

    @Override
    public void run() {
        // The type == 1 branch skips the check on b.c() and owner.g_2.
        if (type == 1) {
            i.access$2700(owner, action, extras);
        } else if (b.c()) {
            i.access$3300(owner, context, action, extras);
        } else {
            // g_2 is read again when the log message is built, so that message carries its current
            // value.
            if (owner.g_2) {
                i.access$2700(owner, action, extras);
                f.a().a(context);
            } else {
                d.i(z[0], z[1] + owner.g_2);
            }
        }
    }

    public j(i owner, Context context, String action, Bundle extras, int type) {
        this.owner = owner;
        this.action = action;
        this.extras = extras;
        this.context = context;
        this.type = type;
    }
}

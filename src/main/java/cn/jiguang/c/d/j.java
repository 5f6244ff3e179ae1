package cn.jiguang.c.d;

final class j implements java.lang.Runnable {

    private static final java.lang.String[] z;

    private android.os.Bundle c;

    private android.content.Context e;

    private int d_3;

    private java.lang.String b_3;

    final i a;

    // Decodes the XOR-encoded log strings into z
    static {
        java.lang.String[] strings = new java.lang.String[2];
        java.lang.String encoded = "";
        int stage = -1;
        java.lang.String[] result = strings;
        int index = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int done;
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
                if (length <= pos) {
                    java.lang.String value = new java.lang.String(chars).intern();
                    switch (stage) {
                        case 0:
                            strings[index] = value;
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
        if (cn.jiguang.c.d.j.this.d_3 == 1) {
            cn.jiguang.c.d.i.access$2700(cn.jiguang.c.d.j.this.a, cn.jiguang.c.d.j.this.b_3, cn.jiguang.c.d.j.this.c);
        } else if (cn.jiguang.c.b.b.c()) {
            cn.jiguang.c.d.i.access$3300(cn.jiguang.c.d.j.this.a, cn.jiguang.c.d.j.this.e, cn.jiguang.c.d.j.this.b_3, cn.jiguang.c.d.j.this.c);
        } else {
            if (cn.jiguang.c.d.j.this.a.g_2) {
                cn.jiguang.c.d.i.access$2700(cn.jiguang.c.d.j.this.a, cn.jiguang.c.d.j.this.b_3, cn.jiguang.c.d.j.this.c);
                cn.jiguang.c.d.f.a().a(cn.jiguang.c.d.j.this.e);
            } else {
                cn.jiguang.d.d.i(cn.jiguang.c.d.j.z[0], new java.lang.StringBuilder(cn.jiguang.c.d.j.z[1]).append(cn.jiguang.c.d.j.this.a.g_2).toString());
            }
        }
    }

    public j(i owner, android.content.Context context, java.lang.String action, android.os.Bundle extras, int type) {
        this.a = owner;
        this.b_3 = action;
        this.c = extras;
        this.e = context;
        this.d_3 = type;
    }
}

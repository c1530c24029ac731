// Stand-in for an unidentified obfuscated UI set-up library (i.o.a.*; its vendor could not be identified):
// its static configuration chain. Nothing reads the result, so it only keeps the values.
package i.o.a;

import i.o.a.h.d_2;

public class a {
    private d_2 mode;
    private String scope;

    public static a b(d_2 mode) {
        a config = new a();
        config.mode = mode;
        return config;
    }

    public a a(String scope) {
        this.scope = scope;
        return this;
    }

    public a a(d_2 mode) {
        this.mode = mode;
        return this;
    }
}

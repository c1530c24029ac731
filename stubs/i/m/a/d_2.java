// Stand-in for SImagePicker's PickerConfig (obfuscated i.m.a.d_2) and its Builder (d_2.b).
package i.m.a;

import android.content.Context;

public class d_2 {

    final Context context;
    private final c imageLoader;

    d_2(b builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
    }

    /** The image loader (getImageLoader). */
    public c b() {
        return imageLoader;
    }

    public static class b {
        private Context context;
        private c imageLoader;

        /** setAppContext */
        public b a(Context context) {
            this.context = context;
            return this;
        }

        /** setImageLoader */
        public b a(c imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(this);
        }
    }
}

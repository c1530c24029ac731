/*
 * Implementers write onReady, and the default a forwards both sizes to it unchanged.
 */
package app.picker.core.view.scale;

import i.m.a.k.b.c_2;

/**
 * The image picker's image-loaded listener (i.m.a.k.b.c_2) under the name onReady.
 */
public interface ImageReadyListener extends c_2 {
    void onReady(int sWidth, int sHeight);

    @Override
    default void a(int sWidth, int sHeight) {
        onReady(sWidth, sHeight);
    }
}

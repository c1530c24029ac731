/*
 * Supplies the view that b returns: a new ImageView built on every call and set to FIT_CENTER, so
 * the whole picture shows inside the view without cropping.
 */
package app.countdown.core.common.util.config;

import android.content.Context;
import android.widget.ImageView;

import i.m.a.c;

/**
 * The image picker's loader: the placeholder shown while a picture preview loads.
 */
public class ConfigDelegate implements c {
    @Override
    public ImageView b(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }
}

/*
 * Aliases the inherited static field b as screenSize, copied once when this class initializes.
 */
package app.picker.core.util;

import android.graphics.Point;

import i.m.a.j.j_2;

/**
 * The image picker's screen facts (i.m.a.j.j_2), with its display size under the name screenSize.
 */
public class ScreenInfo extends j_2 {
    public static Point screenSize = b;
}

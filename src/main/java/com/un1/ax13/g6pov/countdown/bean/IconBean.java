/*
 * Holds two Android resource ids, a colour and an image, which can be read through the getters or
 * the public fields.
 */
package com.un1.ax13.g6pov.countdown.bean;

/**
 * An icon choice: a colour resource for the round background and an image resource.
 */
public class IconBean {
    public int color;
    public int image;

    public IconBean(int color, int image) {
        this.color = color;
        this.image = image;
    }

    public int getColor() {
        return color;
    }

    public int getImage() {
        return image;
    }
}

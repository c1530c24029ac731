/*
 * Pairs a category name with a colour string; both public fields are set once by the constructor
 * and can be read or changed directly.
 */
package com.un1.ax13.g6pov.bean;

/**
 * One bill category on the add-bill pages, kept as JSON in the category lists of PrefsManager.
 */
public class RecycleClassifyPagerBean {
    public String name;
    /** The category's colour, e.g. "#ff5363". */
    public String color;

    public RecycleClassifyPagerBean(String name, String color) {
        this.name = name;
        this.color = color;
    }
}

/*
 * Reuses PrecautionsActivity's text page, swapping in its own title and text resources in the
 * constructor, which runs before onCreate reads them.
 */
package com.un1.ax13.g6pov;

/**
 * Static contact page opened from Settings.
 */
public class ContactUsActivity extends PrecautionsActivity {
    public ContactUsActivity() {
        titleRes = R.string.contact_us_title;
        textRes = R.string.contact_us_text;
    }
}

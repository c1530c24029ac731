/*
 * Reads the "url" extra and, when it is non-empty, starts a general view intent for it. The
 * activity finishes in every case, so it never stays on screen, even when there is no address or
 * nothing can open it.
 */
package com.un1.ax13.g6pov.push.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Target of a notification tap: hands the notification's address to the browser and closes.
 */
public class BrowserUrlActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            try {
                // Uri.parse doesn't check the address; whichever app handles ACTION_VIEW for it is
                // the one that opens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
                // No browser on the device: nothing to open.
            }
        }
        // Reached on every path, including a missing or empty extra.
        finish();
    }
}

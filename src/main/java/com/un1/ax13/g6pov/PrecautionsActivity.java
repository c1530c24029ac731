/*
 * Builds a plain text page in code, with a title and one padded, scrolling TextView, from two
 * string resources that subclasses may swap before onCreate runs.
 */
package com.un1.ax13.g6pov;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Static text page opened from Settings; ContactUsActivity shows its own text the same way.
 */
public class PrecautionsActivity extends AppCompatActivity {
    /**
     * Protected so a subclass constructor can replace both ids, as ContactUsActivity does.
     */
    protected int titleRes = R.string.precautions_title;
    protected int textRes = R.string.precautions_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(titleRes);
        TextView text = new TextView(this);
        // 16dp in pixels: at density 3 the padding is 48 pixels.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(textRes);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}

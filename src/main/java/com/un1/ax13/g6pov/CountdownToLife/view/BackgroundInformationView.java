/*
 * Inflates a fixed layout into itself and adds no behavior of its own.
 */
package com.un1.ax13.g6pov.CountdownToLife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.un1.ax13.g6pov.R;

public class BackgroundInformationView extends RelativeLayout {
    public BackgroundInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_background_information, this);
    }
}

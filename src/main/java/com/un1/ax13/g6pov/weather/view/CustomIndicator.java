/*
 * Wraps an inflated indicator layout whose selected state is toggled by setSelect; both
 * constructors build it through initView and start it unselected.
 */
package com.un1.ax13.g6pov.weather.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.un1.ax13.g6pov.R;

public class CustomIndicator extends LinearLayout {


    public CustomIndicator(Context context) {
        super(context);
        initView(context, 0);
        setSelect(false);
    }

    public View root;

    public final void initView(Context context, int i) {
        // Type 0 picks the first indicator layout, and any other value picks the alternate one.
        root = LayoutInflater.from(context).inflate(i == 0 ? R.layout.item_indicator_layout : R.layout.item_indicator_layout1, this);
        root.setSelected(false);
    }

    public void setSelect(boolean select) {
        root.setSelected(select);
    }

    public CustomIndicator(Context context, int type) {
        super(context);
        initView(context, type);
        setSelect(false);
    }

}

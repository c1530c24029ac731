/*
 * Row of the kind chooser drawn as a plain text view: bind stores the record count and then calls
 * setChecked, which rebuilds the label from the kind's name and that count and switches the row
 * between dark and light.
 */
package com.un1.ax13.g6pov.CountdownToLife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.alarm.data.AlmanacUtils;

/**
 * One row of the kind chooser: the kind's name with its record count; the checked row is dark.
 */
public class ChooseItemView extends AppCompatTextView {
    /**
     * Kept so that setChecked alone can rebuild the label; before any bind it is 0.
     */
    public int count;

    public ChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(boolean checked, int kind, int count) {
        this.count = count;
        setChecked(checked, kind);
    }

    public void setChecked(boolean checked, int kind) {
        setText(AlmanacUtils.getCategoryName(kind) + "  " + count);
        setSelected(checked);
        // Checked rows are black with white text, unchecked ones the reverse.
        setBackgroundColor(checked ? Color.BLACK : Color.WHITE);
        setTextColor(checked ? Color.WHITE : Color.BLACK);
    }
}

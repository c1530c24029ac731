/*
 * A form row inflated from its own layout; setData sets a fixed note title and icon and places the
 * given content in the value text.
 */
package com.un1.ax13.g6pov.CountdownToLife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.un1.ax13.g6pov.R;

public class AddEventItemThree extends RelativeLayout {

    public TextView titleView, dataView;
    public Context context;
    public AddEventItemThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_event_add_three, this);
        this.context=context;
        titleView = findViewById(R.id.tv_title);
        dataView = findViewById(R.id.tv_data);
    }

    /**
     * The title and icon are set again on every call; only the content varies.
     */
    public void setData( String content) {
        titleView.setText(context.getString(R.string.note));
        titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_note), null, null, null);
        dataView.setText(content);

    }
}

/*
 * Shows one row of an event form, a title with a leading icon and a value text, inflated from its
 * own layout. setTypeAndValue chooses the title string and icon from a type code from 0 to 4 and
 * shows the given content beside them.
 */
package com.un1.ax13.g6pov.CountdownToLife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.un1.ax13.g6pov.R;

public class AddEventItem extends RelativeLayout {

    public TextView titleView, dataView;
    /**
     * Kept so setTypeAndValue can resolve string resources.
     */
    public Context context;

    public AddEventItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_event_add, this);
        this.context = context;
        titleView = findViewById(R.id.tv_title);
        dataView = findViewById(R.id.tv_data);
    }

    /**
     * Types 0 to 4 select the event_date, kind, repeat, event_remind and uint_visibility labels,
     * each with its own icon; any other type changes nothing and leaves the row's current text and
     * icon.
     */
    public void setTypeAndValue(int type, String content) {
        switch (type) {
            case 0:
                titleView.setText(context.getString(R.string.event_date));
                titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_event_date), null, null, null);
                dataView.setText(content);
                break;
            case 1:
                titleView.setText(context.getString(R.string.kind));
                titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_sort), null, null, null);
                dataView.setText(content);
                break;
            case 2:
                titleView.setText(context.getString(R.string.repeat));
                titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_repeat), null, null, null);
                dataView.setText(content);
                break;
            case 3:
                titleView.setText(context.getString(R.string.event_remind));
                titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_remind), null, null, null);
                dataView.setText(content);
                break;
            case 4:
                titleView.setText(context.getString(R.string.uint_visibility));
                titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_time_type), null, null, null);
                dataView.setText(content);
                break;
        }
    }
}

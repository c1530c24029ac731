/*
 * A form row inflated from its own layout that shows a fixed title with an icon and an image of
 * the given background bitmap.
 */
package com.un1.ax13.g6pov.CountdownToLife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.un1.ax13.g6pov.R;

public class AddEventItemTwo extends RelativeLayout {

    public TextView titleView;
    public ImageView imageView;

    public AddEventItemTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_event_add_two, this);
        titleView = findViewById(R.id.tv_title);
        imageView = findViewById(R.id.iv_background);
    }

    /**
     * The title is a literal string, not a resource, so it is the same in every locale; the bitmap
     * is shown as given.
     */
    public void setData( Bitmap background) {
        titleView.setText("设置背景");
        titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_self_background), null, null, null);
        imageView.setImageBitmap(background);

    }
}

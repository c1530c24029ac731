/*
 * Renders one wind-speed label whose width spans the hours of a CustomLineChart.WindItem run, with
 * 级 added after the speed.
 */
package com.un1.ax13.g6pov.weather.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.un1.ax13.g6pov.R;

public class CustomTextView extends LinearLayout {
    public View root;

    public CustomTextView(Context context, CustomLineChart.WindItem windItem, int itemwidth, int i) {
        super(context);
        bind(context, windItem, itemwidth, i);
        setSelect(false);
    }

    public final void bind(Context context, CustomLineChart.WindItem windItem, int itemwidth, int i) {
        root = LayoutInflater.from(context).inflate(R.layout.text_layout, this);
        TextView textView = root.findViewById(R.id.fengli);
        LinearLayout layout = root.findViewById(R.id.ll_add_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Width is itemwidth times the run length. CustomLineChart passes twice its unit, so a
        // 3-hour run with a 67 px unit is 402 px wide.
        params.width = itemwidth * windItem.count;
        layout.setLayoutParams(params);
        // Only the first label, i == 0, gets the first color resource; later labels use the other
        // one.
        if (i==0){
            textView.setTextColor(context.getResources().getColor(R.color.black_644C46));
        }else {
            textView.setTextColor(context.getResources().getColor(R.color.black_50644C46));
        }

        textView.setText(windItem.getWindSpeed() + "级");
    }

    public void setSelect(boolean b) {
        root.setSelected(b);
    }
}

/*
 * Shows one event as a colored bubble with a name strip, a round point and a top marker, and
 * stores whether the marker is shown as the event's completed flag in the app database. bind fills
 * the views from an EventBean and writes the event's creation time into timeText. Both click
 * handlers later parse that text back to look up the TimeRecord again, so bind must run before
 * either view is tapped. Tapping the point toggles the marker and the flag together, while tapping
 * the marker only hides it and clears the flag.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.bean.EventBean;

import com.blankj.utilcode.util.SizeUtils;
import app.countdown.core.util.DateHelper;
import app.countdown.core.util.ShapeUtil;
import app.countdown.core.util.TimeRecord;

import app.store.AppDatabase;

/**
 * @Description: 事件圆灯
 */
public class BubbleText extends ConstraintLayout implements View.OnClickListener {
    public TextView pointView;
    public TextView timeText;
    public marqueeText marqueeView;
    public RelativeLayout topLayout;
    public ImageView triangleView;

    /**
     * Record matching the bound creation time; each click handler looks it up again before
     * changing it.
     */
    public TimeRecord eventRecord;
    public AppDatabase session;

    public BubbleText(@NonNull Context context) {
        this(context, null);
    }

    public BubbleText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_text, this);
        topLayout = findViewById(R.id.rtl_top);
        pointView = findViewById(R.id.tv_point);
        marqueeView = findViewById(R.id.tv_text);
        triangleView = findViewById(R.id.iv_trangle);
        timeText = findViewById(R.id.tv_text_);
        topLayout.setOnClickListener(view -> {
            session = AppDatabase.getDefaultInstance();
            // The key comes from the text bind wrote into timeText, so this parse needs bind to
            // have run first.
            eventRecord = TimeRecord.findByCreateDate(session, Long.parseLong(timeText.getText().toString()));
            topLayout.setVisibility(INVISIBLE);
            // The flag change is opened and committed as one transaction on the same instance.
            session.beginTransaction();
            eventRecord.setCompletedValue(false);
            session.commitTransaction();
        });
        // Set here, outside the listeners, because bind reads session before any click has
        // happened.
        session = AppDatabase.getDefaultInstance();
        pointView.setOnClickListener(view -> {
            session = AppDatabase.getDefaultInstance();
            eventRecord = TimeRecord.findByCreateDate(session, Long.parseLong(timeText.getText().toString()));
            // The current visibility picks the new state: shown becomes hidden with completed
            // false, and hidden becomes shown with completed true.
            if (topLayout.getVisibility() == View.VISIBLE) {

                topLayout.setVisibility(View.INVISIBLE);
                session.beginTransaction();
                eventRecord.setCompletedValue(false);
                session.commitTransaction();
            } else {
                topLayout.setVisibility(View.VISIBLE);
                session.beginTransaction();
                eventRecord.setCompletedValue(true);
                session.commitTransaction();
            }
        });
    }


    @SuppressLint("WrongConstant")
    public void bind(Context context, EventBean bean, boolean check, long time) {
        eventRecord = TimeRecord.findByCreateDate(session, time);
        marqueeView.setText(bean.getName());
        // Kept as text so the click handlers can recover the key; for a time of 42 they parse 42
        // back.
        timeText.setText(time + "");
        GradientDrawable textDrawable = new GradientDrawable();
        textDrawable.setShape(GradientDrawable.RECTANGLE);
        textDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        textDrawable.setCornerRadius(SizeUtils.dp2px(16));
        textDrawable.setColor(context.getResources().getColor(DateHelper.getDarkColor(bean.getColor())));
        marqueeView.setAlpha(0.6f);
        marqueeView.setBackground(textDrawable);
        //根据颜色设置背景三角形
        triangleView.setImageResource(ShapeUtil.getTriangleDrawable(bean.getColor()));
        triangleView.setAlpha(0.6f);
        GradientDrawable pointDraw = new GradientDrawable();
        pointDraw.setShape(GradientDrawable.RECTANGLE);
        pointDraw.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The very large radius rounds the point's ends fully, unlike the 16dp corners of the text
        // strip.
        pointDraw.setCornerRadius(SizeUtils.dp2px(360));
        pointDraw.setColor(context.getResources().getColor(DateHelper.getDarkColor(bean.getColor())));
        pointView.setAlpha(0.4f);
        pointView.setBackground(pointDraw);
        // check restores whether the marker shows for this event each time the bubble is bound.
        if (check) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Builds one day tab for a horizontal date strip. It inflates the tab layout and works out which
 * day the tab stands for. It writes a day label and a month.day label, and reports the resolved
 * index to an OnTabClickListener when the tab area is tapped. Each index maps to a day offset of
 * index minus 1, so index 1 is today. Indices 0 to 2 are labelled 昨, 今 and 明, and higher ones get
 * a weekday character. setIsNight and setSelect restyle the labels afterwards, and setSelect reads
 * the night flag that setIsNight sets.
 */
package com.un1.ax13.g6pov.weather.uitls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.un1.ax13.g6pov.R;

import java.util.Calendar;

public class CustomTab extends LinearLayout {
    public TextView dayLabel, dateLabel;
    public View root;
    public Context context;
    /**
     * Chooses between the two palettes in setSelect, and stays false until setIsNight is called.
     */
    public boolean night = false;

    public CustomTab(Context context, int index, int width, OnTabClickListener listener) {
        super(context);
        init(context, null, index, width, listener);
    }

    /**
     * Called by the constructor. An index of -1 means the index comes from the first CustomTab
     * styleable attribute, which defaults to 0; with the constructor's null attrs that default
     * applies.
     */
    public final void init(Context context, @Nullable AttributeSet attrs, int index, int wid, OnTabClickListener listener) {
        this.context = context;
        int realIndex ;
        root = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTab);
        Integer s = typedArray.getInteger(0, 0);
        typedArray.recycle();
        if(index==-1){
            realIndex = s;
        }else {
            realIndex = index;
        }
        root.setSelected(false);
        LinearLayout layout = root.findViewById(R.id.ll_tab_layout);
        ViewGroup.LayoutParams l = layout.getLayoutParams();
        // The caller-supplied width replaces the layout's own width for the clickable area.
        l.width = wid;
        layout.setLayoutParams(l);
        dayLabel = root.findViewById(R.id.tv_1);
        dateLabel = root.findViewById(R.id.tv_2);

        Calendar calendar = Calendar.getInstance();

        switch (realIndex) {
            case 0:
                int weekofday = 3;
                dayLabel.setText("昨");
                // 3 - 4 moves back one day, and cases 1 and 2 likewise add 0 and +1, which matches
                // the default rule of realIndex - 1.
                calendar.add(Calendar.DAY_OF_MONTH, weekofday - 4);
                break;
            case 1:
                int weekofday1 = 4;
                dayLabel.setText("今");
                calendar.add(Calendar.DAY_OF_MONTH, weekofday1 - 4);
                break;
            case 2:
                int weekofday2 = 5;
                dayLabel.setText("明");
                calendar.add(Calendar.DAY_OF_MONTH, weekofday2 - 4);
                break;
            default:
                // 其他索引：相对今天偏移 index - 1 天，显示星期几
                calendar.add(Calendar.DAY_OF_MONTH, realIndex - 1);
                // For example, index 3 moves two days ahead and shows that day's weekday
                // character.
                dayLabel.setText(getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
                break;
        }


        // 获取月份和日期
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from zero, so one is added; neither part is zero-padded.
        String monthDay = (month + 1) + "." + day;
        dateLabel.setText(monthDay);
        Integer finalRealIndex = realIndex;
        // The listener gets the resolved index, so a tab built with -1 reports its attribute
        // value.
        layout.setOnClickListener(view->{
            listener.onTabClick(finalRealIndex);
        });
    }

    public final String getWeekdayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return "一";
            case Calendar.TUESDAY:
                return "二";
            case Calendar.WEDNESDAY:
                return "三";
            case Calendar.THURSDAY:
                return "四";
            case Calendar.FRIDAY:
                return "五";
            case Calendar.SATURDAY:
                return "六";
            case Calendar.SUNDAY:
                return "日";
        }
        // Any value outside the seven Calendar weekday constants gives an empty label.
        return "";
    }

    public void setIsNight(boolean night) {
        this.night = night;
        // This resets both label colors to the unselected scheme for the new mode, so calling it
        // after setSelect drops the selected colors; call setSelect again afterwards.
        dayLabel.setBackground(context.getResources().getDrawable(night ? R.drawable.select_tab_bg_bai : R.drawable.select_tab_bg_hei));
        dayLabel.setTextColor(context.getResources().getColor(night ? R.color.home_text_4 : R.color.home_text_5));
        dateLabel.setTextColor(context.getResources().getColor(night ? R.color.home_text_6 : R.color.home_text_7));
    }

    public void setSelect(boolean b) {
        // Colors come from a two-by-two choice of night mode and selection, so setIsNight should
        // run first.
        dayLabel.setTextColor(night ?
                context.getResources().getColor(b ? R.color.white : R.color.black_644C46) :
                context.getResources().getColor(b ? R.color.black_644C46 : R.color.white_50));
        dateLabel.setTextColor(night ? context.getResources().getColor(b ? R.color.black_644C46 : R.color.black_50644C46) :
                context.getResources().getColor(b ? R.color.white : R.color.white_50));
        root.setSelected(b);
    }


    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}

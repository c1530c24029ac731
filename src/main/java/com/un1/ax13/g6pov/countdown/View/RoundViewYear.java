/*
 * Draws a year ring of 120 slots, ten per month, and shows a bubble for each flagged yearly record
 * at the slot that matches its month and day. The constructor inflates the layout, opens the
 * database and calls showEvents once. showEvents turns each qualifying record into an EventBean
 * that carries a slot index, rebuilds the ring's children, and asks bindBubble, slot by slot,
 * whether a bean occupies it. Calling showEvents again replaces all earlier bubbles.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrero.circlelayout.CircleLayout;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.bean.EventBean;

import app.countdown.core.util.DateHelper;
import app.records.lunar.LunarDate;
import app.countdown.core.util.TimeRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.store.AppDatabase;
import io.realm.RealmResults;

public class RoundViewYear extends ConstraintLayout {
    public CircleLayout mainCircle;
    public AppDatabase realm;
    public ConstraintLayout mainLayout;
    public CircleLayout secondCircle;
    public ImageView clockImage;
    public RealmResults<TimeRecord> events;

    public RoundViewYear(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_round, this);
        mainCircle = findViewById(R.id.clb_main);
        mainLayout = findViewById(R.id.csl_main);
        clockImage = findViewById(R.id.imgClock);
        secondCircle = findViewById(R.id.clb_main_two);
        realm = AppDatabase.getDefaultInstance();
        showEvents(context, false);
    }

    public void showEvents(Context context, boolean isCount) {
        //查找特定事件
        events = TimeRecord.findYearlyType1(realm);
        List<EventBean> beans = new ArrayList<>();
        if (events.size() != 0) {
            for (TimeRecord record : events) {
                // Only flagged records get a bubble; the rest of the query result is skipped.
                if (record.isFlagged()) {
                    EventBean bean = new EventBean();
                    bean.setName(record.getTitle());
                    bean.setVisibility(record.isCompleted());
                    bean.setCreateDate(record.getCreateDate2());
                    bean.setColor(record.getAmount());
                    // For archived records the month and day come from getLunarMonthDay, split on
                    // "-", and are converted to a solar date before the slot is computed.
                    if (record.isArchived()){
                        String[] mDate = record.getLunarMonthDay().split("-");
                        LunarDate localDate1 = LunarDate.ofDate(Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())), Integer.parseInt(mDate[0]), Integer.parseInt(mDate[1]));
                        // The lunar year is the current calendar year, unless the subtitle lacks
                        // the marker character, in which case the year is parsed from the note.
                        if (!record.getSubtitle().contains("每")) localDate1 = LunarDate.ofDate(Integer.parseInt(record.getNote()), Integer.parseInt(mDate[0]), Integer.parseInt(mDate[1]));
                        int time1 = localDate1.toSolarDate().getMonth();
                        int time2 = localDate1.toSolarDate().getDay();
                        // Slot = (month - 1) * 10 + (day - 1) / 3, so each month covers ten
                        // consecutive slots. Day 31 gives 30 / 3 = 10, which would spill into the
                        // next month, so it is pulled back by one: 3 March lands on 20, 15 March
                        // on 24 and 31 March on 29.
                        int time = time1 * 10 - 10;
                        int right = time2 / 3;
                        int left = (time2 - 1) / 3;
                        if (left >= 10) time = time + left - 1;
                        else time = time + left;
                        bean.setTime(time);
                    }else {
                        // Otherwise the month and day are read from the subtitle as fields 1 and 2
                        // through DateHelper.parseDatePart, then mapped with the same slot
                        // formula.
                        int time1 = DateHelper.parseDatePart(record.getSubtitle(), 1);
                        int time2 = DateHelper.parseDatePart(record.getSubtitle(), 2);
                        int time = time1 * 10 - 10;
                        int right = time2 / 3;
                        int left = (time2 - 1) / 3;
                        if (left >= 10) time = time + left - 1;
                        else time = time + left;
                        bean.setTime(time);
                    }
                    beans.add(bean);
                }
            }
        }
        // Old bubbles are removed before the empty check, so a refresh with no flagged records
        // leaves the ring empty.
        mainCircle.removeAllViews();
        if (beans.size() == 0) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The radius scales with screen width as half the width minus 79/375 of it; a 375 px wide
        // screen gives 187 - 79 = 108 px.
        mainCircle.setRadius(width / 2 - 79 * width / 375);
        // 120 slots around the year circle, 10 per month
        for (int i = 0; i < 120; i++) {
            BubbleText text = new BubbleText(context);
            text.setId(i);
            boolean is = bindBubble(i, beans, text, isCount);
            if (is) {
                text.setVisibility(VISIBLE);
            } else {
                text.setVisibility(GONE);
            }
            mainCircle.addView(text);
        }
    }

    /**
     * Binds the first bean whose slot equals i and returns true. It returns false when no bean
     * matches or when the list is null or empty. If two beans share a slot, only the earlier one
     * in list order is shown.
     */
    public final boolean bindBubble(int i, List<EventBean> beans, BubbleText text, boolean isCount) {
        boolean flag = false;
        if (beans == null || beans.size() == 0) return flag;
        else {
            for (EventBean bean : beans) {
                if (Math.abs(i - bean.getTime()) == 0) {
                    flag = true;
                    text.bind(getContext(), bean, bean.isVisibility(), bean.getCreateDate());
                    break;
                }
            }
        }
        return flag;
    }
}

/*
 * Builds a dial of bubble views, one per slot, on a CircleLayout. The constructor inflates the
 * layout, turns the circle so slot 0 starts at the top, opens the database and calls refresh at
 * once. refresh asks three overridable methods for its data: records for the rows, slotCount for
 * the number of positions, and slotOf for each record's position. The day, week and month
 * subclasses change only these three methods. Because refresh runs inside the constructor, those
 * overrides run before any subclass constructor body. The subclasses shown keep no fields of their
 * own, so they rely on nothing that the subclass constructor sets.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.ixrero.circlelayout.CircleLayout;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.bean.EventBean;

import app.countdown.core.util.DateHelper;
import app.countdown.core.util.TimeRecord;

import app.store.AppDatabase;
import io.realm.RealmResults;

/**
 * Bubbles of the flagged records around the life dial: one slot per year of the expected
 * lifespan, clockwise from 12 o'clock like the ClockView labels, at the years between the stored
 * birth year and the record's date. The period dials (Day, Week, Month) override the slots.
 */
public class RoundView extends ConstraintLayout {
    public CircleLayout mainCircle;
    public AppDatabase realm;

    public RoundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_round, this);
        mainCircle = findViewById(R.id.clb_main);
        // Slot 0 sits at 12 o'clock.
        mainCircle.setChangeCorner(90);
        // The view keeps this database instance for its whole life, and every records() query
        // reads from it.
        realm = AppDatabase.getDefaultInstance();
        refresh(context, false);
    }

    public RealmResults<TimeRecord> records() {
        return TimeRecord.findTypeZero(realm);
    }

    public int slotCount() {
        // Never below 1, so the slots array and the clamp in refresh always have at least one
        // position to use; the default is 85.
        return Math.max(1, PreferenceUtil.getInt("age", 85));
    }

    public int slotOf(TimeRecord record) {
        // The first date part minus the stored "birthday" value. For example, 2030 - 1990 puts the
        // record in slot 40. refresh clamps results that fall outside the dial.
        return DateHelper.parseDatePart(record.getSubtitle(), 0) - PreferenceUtil.getInt("birthday", 0);
    }

    /**
     * Rebuilds every bubble from the store; a record's name shows while it is completed. isCount
     * tells a refresh after the shake toggle, which needs nothing extra here.
     */
    public void refresh(Context context, boolean isCount) {
        // Clears the old bubbles first, so that repeated refreshes don't pile up children.
        mainCircle.removeAllViews();
        int count = slotCount();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Inside the ring of ClockView labels, as in RoundViewYear.
        mainCircle.setRadius(width / 2 - 79 * width / 375);
        BubbleText[] slots = new BubbleText[count];
        for (TimeRecord record : records()) {
            if (!record.isFlagged()) continue;
            // Out-of-range slots are pinned to the ends. A date before the birth year goes to slot
            // 0, and one past the lifespan goes to the last slot.
            int slot = Math.max(0, Math.min(count - 1, slotOf(record)));
            // When two flagged records share a slot, the first one from records() keeps it and the
            // later ones are skipped.
            if (slots[slot] != null) continue;
            EventBean bean = new EventBean();
            bean.setName(record.getTitle());
            bean.setColor(record.getAmount());
            bean.setCreateDate(record.getCreateDate2());
            slots[slot] = new BubbleText(context);
            slots[slot].bind(context, bean, record.isCompleted(), bean.getCreateDate());
        }
        // Adds exactly count children in slot order, with empty slots as hidden placeholders, so
        // child i is always slot i.
        for (int i = 0; i < count; i++) {
            BubbleText text = slots[i] != null ? slots[i] : new BubbleText(context);
            text.setVisibility(slots[i] != null ? VISIBLE : GONE);
            mainCircle.addView(text);
        }
    }
}

/*
 * Overrides the three data hooks of RoundView to place type-3 records on 21 slots, three parts of
 * the day for each weekday.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.content.Context;
import android.util.AttributeSet;

import app.countdown.core.util.ReminderScheduler;
import app.countdown.core.util.TimeRecord;

import io.realm.RealmResults;

/** Weekly records around a dial of 7 days by 3 parts of day. */
public class RoundViewWeek extends RoundView {
    public RoundViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RealmResults<TimeRecord> records() {
        return TimeRecord.findType3(realm);
    }

    @Override
    public int slotCount() {
        return 21;
    }

    @Override
    public int slotOf(TimeRecord record) {
        String s = record.getSubtitle();
        // The weekday index times 3, plus 0 for "上午", 1 for "下午" and 2 for anything else. For
        // example, weekday 2 with "下午" gives slot 7.
        return ReminderScheduler.weekdayInt(s) * 3 + (s.contains("上午") ? 0 : s.contains("下午") ? 1 : 2);
    }
}

/*
 * Overrides the three data hooks of RoundView to place type-2 records on 31 day slots, reading the
 * day from the subtitle.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.content.Context;
import android.util.AttributeSet;

import app.countdown.core.util.TimeRecord;

import io.realm.RealmResults;

/** Monthly records around a 31-day dial, by the day in "…15日". */
public class RoundViewMonth extends RoundView {
    public RoundViewMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RealmResults<TimeRecord> records() {
        return TimeRecord.findType2(realm);
    }

    @Override
    public int slotCount() {
        return 31;
    }

    @Override
    public int slotOf(TimeRecord record) {
        // Removes every non-digit and changes the 1-based day to a 0-based slot. For example,
        // "每月15日" gives 15, then slot 14, and day 31 lands on slot 30, the last one.
        return Integer.parseInt(record.getSubtitle().replaceAll("\\D", "")) - 1;
    }
}

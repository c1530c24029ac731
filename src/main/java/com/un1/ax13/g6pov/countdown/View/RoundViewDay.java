/*
 * Overrides the three data hooks of RoundView to place type-4 records on 24 hourly slots, reading
 * the hour from the subtitle.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.content.Context;
import android.util.AttributeSet;

import app.countdown.core.util.TimeRecord;

import io.realm.RealmResults;

/** Daily records around a 24-hour dial, by the hour in "…8点30分". */
public class RoundViewDay extends RoundView {
    public RoundViewDay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RealmResults<TimeRecord> records() {
        return TimeRecord.findType4(realm);
    }

    @Override
    public int slotCount() {
        return 24;
    }

    @Override
    public int slotOf(TimeRecord record) {
        // Strips the leading non-digits and takes the text before "点". For example, "每天8点30分"
        // becomes "8点30分", then "8", which is slot 8. A subtitle with no number there throws
        // NumberFormatException.
        return Integer.parseInt(record.getSubtitle().replaceAll("^\\D+", "").split("点")[0]);
    }
}

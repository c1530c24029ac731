/*
 * Converts two known festival dates with LunarDate.ofDate(...).toSolarDate() and compares the
 * result, written as unpadded year-month-day, against the expected solar date.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.countdown.core.util.lunar.date.SolarDate;
import app.records.lunar.LunarDate;

/** A lunar month-day gives the right solar date. */
@RunWith(RobolectricTestRunner.class)
public class LunarDateTest {
    private static String solar(int y, int m, int d) {
        // No zero padding, so September 29 is written 2023-9-29.
        SolarDate s = LunarDate.ofDate(y, m, d).toSolarDate();
        return s.getYear() + "-" + s.getMonth() + "-" + s.getDay();
    }

    @Test
    public void lunarDatesConvertToSolar() {
        assertEquals("2024-2-10", solar(2024, 1, 1));   // Spring Festival 2024
        assertEquals("2023-9-29", solar(2023, 8, 15));  // Mid-Autumn 2023, after the leap 2nd month
    }
}

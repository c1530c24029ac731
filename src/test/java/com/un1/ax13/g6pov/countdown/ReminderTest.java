/*
 * Puts CalendarProvider under CalendarContract's authority, so the reminder code's queries and
 * inserts land in two static lists. The first test goes from card to detail, through the
 * explanation dialog and the permission request to a granted result. It then waits for the success
 * toast and checks the one event and the one reminder written. The second starts DetailActivity
 * for a monthly record on the 31st with the permissions already granted, and checks that all
 * twelve events fall on each month's last day. Both tests poll with real sleeps, because the
 * writes finish after the tap returns.
 */
package com.un1.ax13.g6pov.countdown;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.un1.ax13.g6pov.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.countdown.core.util.TimeRecord;
import app.store.AppDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** "add to alarm" explains, asks for the calendar permission and writes the event. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends CountdownTestBase {
    /** The host's calendar: one calendar, and the events and reminders written to it. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Static, so the test can read what the provider instance Robolectric created was given;
         * each test clears them first.
         */
        static final List<ContentValues> events = new ArrayList<>();
        static final List<ContentValues> reminders = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its uri or selection, returns one row with _ID 7, so the app
            // sees exactly one calendar, id 7.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }

        /**
         * Synchronized so that two inserts cannot run into the same list at once.
         */
        @Override public synchronized Uri insert(Uri uri, ContentValues values) {
            // Paths that contain reminders go to the reminder list; everything else, events
            // included, goes to the event list.
            List<ContentValues> table = uri.getPath().contains("reminders") ? reminders : events;
            table.add(values);
            // The returned id is the list size after the add, so ids start at 1 in each table.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void reminderIsWrittenToTheCalendarAfterThePermission() throws InterruptedException {
        // The lists are static, so rows left by an earlier test are dropped before the provider is
        // registered.
        CalendarProvider.events.clear();
        CalendarProvider.reminders.clear();
        // Registration must come before the screen writes, or the resolver has no provider for the
        // calendar authority.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        LifeClockTest.storeBirthAndEvent(false);
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        tap(item((RecyclerView) clock.findViewById(R.id.recyclerview), "毕业").findViewById(R.id.rtl_background));
        DetailActivity detail = next(clock, DetailActivity.class);

        tap(detail, R.id.rtl_add_to_alarm);
        // The first tap shows an explanation instead of asking for the permission.
        assertEquals("日历权限：用于将事件写入日程，便于提醒！", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        tap(detail, R.id.tvKnow);
        // tvKnow makes the screen request the permission with code 5.
        assertEquals(5, shadowOf(detail).getLastRequestedPermission().requestCode);
        // Robolectric delivers no result for a permission request, so the grant is set on the
        // application and the callback is called by hand with the same code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALENDAR, WRITE_CALENDAR);
        detail.onRequestPermissionsResult(5, new String[]{WRITE_CALENDAR, READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Polls up to 100 × 50 ms = 5 s, running main-looper work each round, until the toast
        // appears; an absent event then fails the checks instead of hanging the test.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        ContentValues event = CalendarProvider.events.get(0);
        assertEquals("多功能工具箱", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals("毕业", event.getAsString(CalendarContract.Events.DESCRIPTION));
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        // Calendar.MONTH counts from 0, so 5 is June: the event starts at midnight on 30 June
        // 2012, the record's own date.
        assertEquals("2012-5-30 0:0", at.get(Calendar.YEAR) + "-" + at.get(Calendar.MONTH) + "-" + at.get(Calendar.DAY_OF_MONTH)
                + " " + at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        assertEquals(1, CalendarProvider.reminders.size());
        // The toast has a custom view, so its text is read through that view's TextViews.
        assertEquals("[添加成功！]", texts(ShadowToast.getLatestToast().getView()).toString());
    }

    /** A monthly reminder on the 31st falls on the last day of each shorter month, not early the next. */
    @Test
    public void monthlyReminderOnThe31stStaysInShortMonths() throws InterruptedException {
        CalendarProvider.events.clear();
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // Granting up front skips the explanation and the request, so one tap goes straight to
        // writing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALENDAR, WRITE_CALENDAR);
        TimeRecord.addType2(AppDatabase.getDefaultInstance(), "房租", "每月31日", false, false, R.color.color_ffe1c6_100, R.mipmap.month_3, "每月", "");
        long created = TimeRecord.findType2(AppDatabase.getDefaultInstance()).get(0).getCreateDate2();
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("create_date", created));
        tap(detail, R.id.rtl_add_to_alarm);
        // Waits until twelve events have arrived or 5 s have passed.
        for (int i = 0; i < 100 && CalendarProvider.events.size() < 12; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(12, CalendarProvider.events.size());
        for (ContentValues event : CalendarProvider.events) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
            // Each start must be its month's last day: 30 in April, 28 or 29 in February, 31 where
            // the month has one.
            assertEquals(at.getActualMaximum(Calendar.DAY_OF_MONTH), at.get(Calendar.DAY_OF_MONTH));
        }
    }
}

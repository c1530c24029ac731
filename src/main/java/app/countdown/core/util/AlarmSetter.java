/*
 * setAlarm first gets a calendar id by querying the calendar provider, creating a local calendar
 * when the query finds none. It then inserts an event and finally a reminder that points to the
 * event's new id. Each insert must succeed before the next runs, and a failure returns false but
 * leaves earlier rows in place. cancelAll works on its own and matches events by title.
 */
package app.countdown.core.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

/**
 * Writes reminders into the system calendar (needs READ_CALENDAR and WRITE_CALENDAR): an event
 * with an alert, in the first calendar there is, or in a local calendar added for the app.
 */
public class AlarmSetter {
    private static final String ACCOUNT = "countdown";
    /**
     * Ten minutes in milliseconds; every event gets this fixed length after its start.
     */
    private static final long EVENT_LENGTH = 10 * 60 * 1000L;

    /** The calendar to write into, -1 when none can be had. */
    private static long calendarId(Context context, String name) {
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The query has no selection, so any calendar on the device is taken, not only one
                // the app created.
                return cursor.getLong(0);
            }
        }
        // This part runs only when the query returned no cursor or no rows. name becomes the
        // display name, so the calendar is named after the title being written at the time.
        ContentValues values = new ContentValues();
        values.put(Calendars.NAME, ACCOUNT);
        values.put(Calendars.ACCOUNT_NAME, ACCOUNT);
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(Calendars.OWNER_ACCOUNT, ACCOUNT);
        // The provider lets only sync adapters create calendars, so the URI marks the caller as
        // one. It also repeats the account name and type, which must match the values.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        Uri added = resolver.insert(uri, values);
        // The new row's id is the last segment of the returned URI; -1 tells setAlarm that nothing
        // was created.
        return added == null ? -1 : ContentUris.parseId(added);
    }

    /**
     * Adds an event titled title with the description at timeMillis, alerting daysBefore days
     * ahead. Returns whether the calendar took it.
     */
    public static boolean setAlarm(Context context, String title, String description, long timeMillis, int daysBefore) {
        long calendarId = calendarId(context, title);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, description);
        event.put(Events.DTSTART, timeMillis);
        // A start at 9:00 gives an end at 9:10.
        event.put(Events.DTEND, timeMillis + EVENT_LENGTH);
        event.put(Events.HAS_ALARM, 1);
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri added = context.getContentResolver().insert(Events.CONTENT_URI, event);
        if (added == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(added));
        // Converts whole days to minutes: 3 days give 4320, and 0 alerts at the start time.
        reminder.put(Reminders.MINUTES, daysBefore * 24 * 60);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        // A false result here still leaves the event written, only without its alert.
        return context.getContentResolver().insert(Reminders.CONTENT_URI, reminder) != null;
    }

    /** Removes every calendar event titled title. */
    public static void cancelAll(Context context, String title) {
        // Matches on the exact title in whichever calendar holds the event, and reports nothing
        // about how many rows went.
        context.getContentResolver().delete(Events.CONTENT_URI, Events.TITLE + "=?", new String[]{title});
    }
}

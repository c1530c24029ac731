/*
 * Robolectric tests that store TimeRecord and EventRecord rows through Realm and check what their
 * finders return. Before each test, setUp opens the default instance through open(), which
 * rebuilds the configuration with schema version 0 and SchemaMigration. One test calls open()
 * again to show that a deletion survives reopening the store. The tests cover live sorted results,
 * the grouping of conditions in the monthly and yearly finders, the solar key stored for a lunar
 * yearly entry, and the event finders.
 */
package com.un1.ax13.g6pov.realm;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.data.EventRecord;
import app.countdown.core.util.lunar.date.SolarDate;
import app.countdown.core.util.SchemaMigration;
import app.countdown.core.util.TimeRecord;
import app.records.lunar.LunarDate;
import app.store.AppDatabase;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class RealmStoreTest {

    /** Opens the store again, as App.onCreate does (App.java:102-106). */
    private static Realm open() {
        // The database is initialised before the configuration is set, and getDefaultInstance then
        // opens on that new configuration.
        AppDatabase.init(RuntimeEnvironment.getApplication());
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        configBuilder.schemaVersion(0L);
        configBuilder.migration(new SchemaMigration());
        AppDatabase.setDefaultConfiguration(configBuilder.build());
        return Realm.getDefaultInstance();
    }

    private static List<String> titles(RealmResults<TimeRecord> records) {
        List<String> out = new ArrayList<>();
        // Titles are read in the results' current order; the yearly and monthly checks sort them
        // first.
        for (TimeRecord record : records) {
            out.add(record.getTitle());
        }
        return out;
    }

    private Realm realm;

    @Before
    public void setUp() {
        realm = open();
    }

    @Test
    public void typeZeroRecordsAreLiveSortedAndKeptAfterReopen() {
        // The results are captured before any insert. RealmResults are live, so the later adds
        // appear without a new query. The expected order b, c, a is the newest date first, and the
        // type-3 row is left out.
        RealmResults<TimeRecord> shown = TimeRecord.findType0(realm);
        TimeRecord.addTypeZero(realm, "b", "2021年1月2日", false, false, 1, 2, false);
        TimeRecord.addTypeZero(realm, "a", "2019年12月31日", false, false, 1, 2, false);
        TimeRecord.addTypeZero(realm, "c", "2020年5月1日", false, false, 1, 2, false);
        TimeRecord.addType3(realm, "other", "x", false, false, 1, 2, "c", "m");
        assertEquals(List.of("b", "c", "a"), titles(shown));

        realm.beginTransaction();
        // In that order, index 1 is "c"; the deletion needs its own write transaction.
        shown.get(1).deleteFromRealm();
        realm.commitTransaction();

        // After reopening, a fresh query must still miss "c" and keep "b" before "a".
        realm = open();
        assertEquals(List.of("b", "a"), titles(TimeRecord.findType0(realm)));
    }

    @Test
    public void monthlyAndYearlyFindersUseRealmOrPrecedence() {
        // The current month and year are used, so the "month" and "year" rows match the finders'
        // today values.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        String year = new SimpleDateFormat("yyyy").format(new Date());
        TimeRecord.addType2(realm, "month", "2020年5月", false, false, 1, 2, "c", month);
        TimeRecord.addType2(realm, "noMonth", "2020年5月", false, false, 1, 2, "c", "");
        TimeRecord.addType1(realm, "year", "2020年5月1日", false, false, 1, 2, "f", "5-1", false, year);
        TimeRecord.addType1(realm, "oldYear", "2020年5月1日", false, false, 1, 2, "f", "5-1", false, "1999");
        TimeRecord.addType1(realm, "noYear", "2020年5月1日", false, false, 1, 2, "f", "5-1", false, "");
        // A type-3 row with empty month and year texts: only an OR-branch without a type test takes it.
        TimeRecord.addType3(realm, "plain", "x", false, false, 1, 2, "c", "m");
        // This is the only type-3 row, so first() returns "plain".
        TimeRecord plain = TimeRecord.findType3(realm).first();
        realm.beginTransaction();
        plain.setRemarkValue("");
        plain.setNoteValue("");
        realm.commitTransaction();

        // todayMonth == month OR (todayMonth == "" AND type == 2)
        assertEquals(List.of("month", "noMonth"), sorted(titles(TimeRecord.findMonthlyType2(realm))));
        // (type == 1 AND todayYear == year) OR todayYear == ""
        assertEquals(List.of("noYear", "plain", "year"), sorted(titles(TimeRecord.findYearlyType1(realm))));
    }

    @Test
    public void lunarYearlyEntryIsKeyedByItsSolarMonthAndDay() {
        // A lunar type-1 entry repeated with 每年 on lunar month 8, day 15, with an empty year.
        TimeRecord.addType1(realm, "中秋", "每年八月十五", false, false, 1, 2, "每年", "8-15", true, "");
        // The expected key is this year's solar date of lunar 8-15, written as zero-padded month
        // then day.
        SolarDate day = LunarDate.ofDate(Calendar.getInstance().get(Calendar.YEAR), 8, 15).toSolarDate();
        assertEquals(String.format("%02d%02d", day.getMonth(), day.getDay()), TimeRecord.findType1(realm).first().detail);
    }

    private static List<String> sorted(List<String> list) {
        // Passing null sorts the list in place by natural order, so the comparisons ignore the
        // finders' own ordering.
        list.sort(null);
        return list;
    }

    @Test
    public void eventRecordsAreFoundByKindAndType() {
        EventRecord.addRecord(realm, "Trip", "2030.01.01", "3", "", "", "bg", "", "", 0, false, false, "", 0L);
        EventRecord.addRecord(realm, "Exam", "2030.02.01", "5", "", "", "bg", "", "", 0, false, false, "", 0L);
        // This row comes from addTypedRecord. findAll leaves it out and counts only the two rows
        // from addRecord, while findAllAscending returns it first with position 4.
        EventRecord.addTypedRecord(realm, 4, true);

        assertEquals(1, EventRecord.findAllByKind(realm, "3").size());
        // The name passed to addRecord is read back through getKind.
        assertEquals("Trip", EventRecord.findAllByKind(realm, "3").get(0).getKind());
        assertEquals(2, EventRecord.findAll(realm).size());
        assertEquals(4, EventRecord.findAllAscending(realm).first().getPosition());
    }
}

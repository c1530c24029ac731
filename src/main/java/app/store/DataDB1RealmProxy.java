/*
 * Binds the 17-column DataDB1 table to TimeRecord objects. createExpectedObjectSchemaInfo declares
 * the columns, ColumnInfo records where each one sits, and realm$injectObjectContext attaches that
 * info plus a ProxyState before any accessor runs. Getters and setters then reach the row through
 * proxyState, and setters are routed by the proxyState.d() and proxyState.a() checks. Setter names
 * do not follow column names (setTitle writes name, setAmount writes color), so each setter
 * comment below names its column and the getter that reads it back. insert() copies a TimeRecord's
 * getter values into a new row.
 */
package app.store;

import app.countdown.core.util.TimeRecord;
import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Map;

import app.store.AppDatabase;

/**
 * Proxy for the DataDB1 schema. Every accessor reads or writes a column of the bound row rather
 * than a Java field, so it only works once realm$injectObjectContext() has set proxyState and columnInfo.
 */
public class DataDB1RealmProxy extends TimeRecord
    implements RealmObjectProxy, DataDB1Model {

    /**
     * Holds one long column index per DataDB1 field plus maxColumnIndexValue. Every getter and
     * setter finds its column through these fields, so an index stored under the wrong field would
     * send reads and writes to another column without any error.
     */
    public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
        public long maxColumnIndexValue;
        public long typeIndex;
        public long create_dateIndex;
        public long nameIndex;
        public long timeIndex;
        public long timeMoreIndex;
        public long timeRemindIndex;
        public long timeAlarmIndex;
        public long colorIndex;
        public long iconIndex;
        public long isBirthdayIndex;
        public long frequencyIndex;
        /**
         * Capitalised to match the "LunarDate" column name used in the constructor lookup and in
         * the schema builder.
         */
        public long LunarDateIndex;
        public long isLunarIndex;
        public long todayYearIndex;
        public long todayMonthIndex;
        public long todayWeekIndex;
        public long dayIndex;

        /**
         * super(17) matches the 17 lookups below. Each lookup passes the same column name twice
         * and keeps the returned index, in the same column order that
         * createExpectedObjectSchemaInfo declares.
         */
        public ColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DataDB1");
            this.typeIndex = this.a("type", "type", objectSchemaInfo);
            this.create_dateIndex = this.a("create_date", "create_date", objectSchemaInfo);
            this.nameIndex = this.a("name", "name", objectSchemaInfo);
            this.timeIndex = this.a("time", "time", objectSchemaInfo);
            this.timeMoreIndex = this.a("timeMore", "timeMore", objectSchemaInfo);
            this.timeRemindIndex = this.a("timeRemind", "timeRemind", objectSchemaInfo);
            this.timeAlarmIndex = this.a("timeAlarm", "timeAlarm", objectSchemaInfo);
            this.colorIndex = this.a("color", "color", objectSchemaInfo);
            this.iconIndex = this.a("icon", "icon", objectSchemaInfo);
            this.isBirthdayIndex = this.a("isBirthday", "isBirthday", objectSchemaInfo);
            this.frequencyIndex = this.a("frequency", "frequency", objectSchemaInfo);
            this.LunarDateIndex = this.a("LunarDate", "LunarDate", objectSchemaInfo);
            this.isLunarIndex = this.a("isLunar", "isLunar", objectSchemaInfo);
            this.todayYearIndex = this.a("todayYear", "todayYear", objectSchemaInfo);
            this.todayMonthIndex = this.a("todayMonth", "todayMonth", objectSchemaInfo);
            this.todayWeekIndex = this.a("todayWeek", "todayWeek", objectSchemaInfo);
            this.dayIndex = this.a("day", "day", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        // Copies every column index from the source info into the destination info
        @Override
        public final void a(io.realm.internal.ColumnInfo rawSrcColumnInfo, io.realm.internal.ColumnInfo rawDstColumnInfo) {
            // Both casts require the arguments to be this ColumnInfo class; any other
            // io.realm.internal.ColumnInfo subclass throws ClassCastException before anything is
            // copied.
            final ColumnInfo src = (ColumnInfo) rawSrcColumnInfo;
            final ColumnInfo dst = (ColumnInfo) rawDstColumnInfo;
            dst.typeIndex = src.typeIndex;
            dst.create_dateIndex = src.create_dateIndex;
            dst.nameIndex = src.nameIndex;
            dst.timeIndex = src.timeIndex;
            dst.timeMoreIndex = src.timeMoreIndex;
            dst.timeRemindIndex = src.timeRemindIndex;
            dst.timeAlarmIndex = src.timeAlarmIndex;
            dst.colorIndex = src.colorIndex;
            dst.iconIndex = src.iconIndex;
            dst.isBirthdayIndex = src.isBirthdayIndex;
            dst.frequencyIndex = src.frequencyIndex;
            dst.LunarDateIndex = src.LunarDateIndex;
            dst.isLunarIndex = src.isLunarIndex;
            dst.todayYearIndex = src.todayYearIndex;
            dst.todayMonthIndex = src.todayMonthIndex;
            dst.todayWeekIndex = src.todayWeekIndex;
            dst.dayIndex = src.dayIndex;
            // maxColumnIndexValue is carried over with the 17 indices, so dst ends up matching src
            // field for field.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext fills them, so an accessor reached
     * earlier fails with NullPointerException on its first dereference.
     */
    public ColumnInfo columnInfo;
    public ProxyState<TimeRecord> proxyState;

    /**
     * Built once when the class loads. getSchemaInfo() hands out this same instance each time,
     * whereas createExpectedObjectSchemaInfo() builds a new one on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    }

    public DataDB1RealmProxy() {
        this.proxyState.g();
    }

    // Binds this proxy to the object context prepared for the current thread
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first binding, so the proxy stays tied to the context it was
        // injected with even if the thread's context changes later.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context's c() must hold this class's ColumnInfo, or the cast throws
        // ClassCastException.
        this.columnInfo = (ColumnInfo) context.c();
        // The ProxyState is created with this proxy as its owner and then receives four values
        // from the same context. Accessors later use the Row from proxyState.c() and the object
        // from proxyState.b().
        this.proxyState = new ProxyState<TimeRecord>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }
    /**
     * Returns the field as it is, so it is null before injection. insert() calls this to check
     * whether an object already belongs to the target realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Reads the time column, which setSubtitle writes. Like every getter here, it calls
     * proxyState.b().o() before touching the row. The column takes nulls, so callers such as
     * toString() test the result for null.
     */
    @Override
    public String getTime() {
        this.proxyState.b().o();
        return this.proxyState.c().l(this.columnInfo.timeIndex);
    }



    /**
     * Narrows the stored long with an int cast, which keeps only the low 32 bits: a stored
     * 4294967298 (2^32 + 2) reads back as 2. setType widens its int, so values written through it
     * read back unchanged.
     */
    @Override
    public int getType() {
        this.proxyState.b().o();
        return (int)this.proxyState.c().b(this.columnInfo.typeIndex);
    }



    /**
     * Returns null when proxyState.c().e() is true for create_date; otherwise it boxes the long
     * from b(). create_date is the one integer column declared with a false last flag in
     * createExpectedObjectSchemaInfo, hence the Long return type.
     */
    @Override
    public Long getCreateDate() {
        this.proxyState.b().o();
        if (this.proxyState.c().e(this.columnInfo.create_dateIndex)) {
            return null;
        } else {
            return this.proxyState.c().b(this.columnInfo.create_dateIndex);
        }
    }


    /**
     * Every setter has this shape. When proxyState.d() is true, the write goes through the row's
     * table, addressed by row.d() and ending in a true flag; it is skipped with no error when
     * proxyState.a() is false. Otherwise proxyState.b().o() runs first, as in the getters, and the
     * value goes straight to the row. A null Long uses the value-less table a() in the first
     * branch and row.h() in the second.
     */
    @Override
    public void setCreateDate(Long createDate) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                // Returning here drops the value silently; the caller gets no sign that nothing
                // was stored.
                return;
            }
            final Row row = this.proxyState.c();
            if (createDate == null) {
                row.b().a(this.columnInfo.create_dateIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.create_dateIndex, row.d(), createDate.longValue(), true);
            }
            return;
        }
        this.proxyState.b().o();
        if (createDate == null) {
            this.proxyState.c().h(this.columnInfo.create_dateIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.create_dateIndex, createDate.longValue());
        }
    }

    /**
     * Writes isBirthday, which isBirthday() reads. A primitive boolean has no null case, so each
     * branch makes a single write call.
     */
    @Override
    public void setBirthday(boolean birthday) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            row.b().a(this.columnInfo.isBirthdayIndex, row.d(), birthday, true);
            return;
        }
        this.proxyState.b().o();
        this.proxyState.c().a(this.columnInfo.isBirthdayIndex, birthday);
    }

    /**
     * Writes the name column, which getName() reads; no separate title column exists in the
     * schema. Null follows the same two-branch handling as setCreateDate.
     */
    @Override
    public void setTitle(String title) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            if (title == null) {
                row.b().a(this.columnInfo.nameIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.nameIndex, row.d(), title, true);
            }
            return;
        }
        this.proxyState.b().o();
        if (title == null) {
            this.proxyState.c().h(this.columnInfo.nameIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.nameIndex, title);
        }
    }

    /**
     * Writes the time column, the one getTime() reads, with the usual null handling in both
     * branches.
     */
    @Override
    public void setSubtitle(String subtitle) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            if (subtitle == null) {
                row.b().a(this.columnInfo.timeIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.timeIndex, row.d(), subtitle, true);
            }
            return;
        }
        this.proxyState.b().o();
        if (subtitle == null) {
            this.proxyState.c().h(this.columnInfo.timeIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.timeIndex, subtitle);
        }
    }


    /**
     * Writes the icon column, which getIcon() reads. The direct path widens count with an explicit
     * (long) cast, while the first branch passes the int to the table's a() as given.
     */
    @Override
    public void setCount(int count) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            row.b().a(this.columnInfo.iconIndex, row.d(), count, true);
            return;
        }
        this.proxyState.b().o();
        this.proxyState.c().a(this.columnInfo.iconIndex, (long) count);
    }

    /**
     * Writes the todayMonth column, which getTodayMonth() reads.
     */
    @Override
    public void setRemark(String remark) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            if (remark == null) {
                row.b().a(this.columnInfo.todayMonthIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.todayMonthIndex, row.d(), remark, true);
            }
            return;
        }
        this.proxyState.b().o();
        if (remark == null) {
            this.proxyState.c().h(this.columnInfo.todayMonthIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.todayMonthIndex, remark);
        }
    }

    /**
     * Writes the isLunar flag, which isLunar() reads. The LunarDate string is written by setLabel,
     * not here.
     */
    @Override
    public void setLunar(boolean lunar) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            row.b().a(this.columnInfo.isLunarIndex, row.d(), lunar, true);
            return;
        }
        this.proxyState.b().o();
        this.proxyState.c().a(this.columnInfo.isLunarIndex, lunar);
    }

    /**
     * Writes the timeRemind column, which isTimeRemind() reads.
     */
    @Override
    public void setFlagged(boolean flagged) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            row.b().a(this.columnInfo.timeRemindIndex, row.d(), flagged, true);
            return;
        }
        this.proxyState.b().o();
        this.proxyState.c().a(this.columnInfo.timeRemindIndex, flagged);
    }

    /**
     * Writes the frequency column, which getFrequency() reads.
     */
    @Override
    public void setCategory(String category) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            if (category == null) {
                row.b().a(this.columnInfo.frequencyIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.frequencyIndex, row.d(), category, true);
            }
            return;
        }
        this.proxyState.b().o();
        if (category == null) {
            this.proxyState.c().h(this.columnInfo.frequencyIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.frequencyIndex, category);
        }
    }

    /**
     * Writes the LunarDate column, which getLunarDate() reads.
     */
    @Override
    public void setLabel(String label) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            if (label == null) {
                row.b().a(this.columnInfo.LunarDateIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.LunarDateIndex, row.d(), label, true);
            }
            return;
        }
        this.proxyState.b().o();
        if (label == null) {
            this.proxyState.c().h(this.columnInfo.LunarDateIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.LunarDateIndex, label);
        }
    }

    /**
     * Writes the day column, which getDay() reads.
     */
    @Override
    public void setSource(String source) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            if (source == null) {
                row.b().a(this.columnInfo.dayIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.dayIndex, row.d(), source, true);
            }
            return;
        }
        this.proxyState.b().o();
        if (source == null) {
            this.proxyState.c().h(this.columnInfo.dayIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.dayIndex, source);
        }
    }

    /**
     * Writes the timeMore column, which getTimeMore() reads.
     */
    @Override
    public void setDetail(String detail) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            if (detail == null) {
                row.b().a(this.columnInfo.timeMoreIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.timeMoreIndex, row.d(), detail, true);
            }
            return;
        }
        this.proxyState.b().o();
        if (detail == null) {
            this.proxyState.c().h(this.columnInfo.timeMoreIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.timeMoreIndex, detail);
        }
    }

    /**
     * Writes the todayYear column, which getTodayYear() reads.
     */
    @Override
    public void setNote(String note) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            if (note == null) {
                row.b().a(this.columnInfo.todayYearIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.todayYearIndex, row.d(), note, true);
            }
            return;
        }
        this.proxyState.b().o();
        if (note == null) {
            this.proxyState.c().h(this.columnInfo.todayYearIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.todayYearIndex, note);
        }
    }

    /**
     * Writes the todayWeek column, which getTodayWeek() reads.
     */
    @Override
    public void setMemo(String memo) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            if (memo == null) {
                row.b().a(this.columnInfo.todayWeekIndex, row.d(), true);
            } else {
                row.b().a(this.columnInfo.todayWeekIndex, row.d(), memo, true);
            }
            return;
        }
        this.proxyState.b().o();
        if (memo == null) {
            this.proxyState.c().h(this.columnInfo.todayWeekIndex);
        } else {
            this.proxyState.c().a(this.columnInfo.todayWeekIndex, memo);
        }
    }

    /**
     * Writes the type column, which getType() reads. Every int fits the long column, so no range
     * check is needed on this side.
     */
    @Override
    public void setType(int type) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            row.b().a(this.columnInfo.typeIndex, row.d(), type, true);
            return;
        }
        this.proxyState.b().o();
        this.proxyState.c().a(this.columnInfo.typeIndex, (long) type);
    }

    /**
     * Writes the color column, which getColor() reads, widening amount to long on the direct path.
     */
    @Override
    public void setAmount(int amount) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            row.b().a(this.columnInfo.colorIndex, row.d(), amount, true);
            return;
        }
        this.proxyState.b().o();
        this.proxyState.c().a(this.columnInfo.colorIndex, (long) amount);
    }

    /**
     * Writes the timeAlarm column, which isTimeAlarm() reads.
     */
    @Override
    public void setCompleted(boolean completed) {
        if (this.proxyState.d()) {
            if (!this.proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.c();
            row.b().a(this.columnInfo.timeAlarmIndex, row.d(), completed, true);
            return;
        }
        this.proxyState.b().o();
        this.proxyState.c().a(this.columnInfo.timeAlarmIndex, completed);
    }

    /**
     * Reads the name column, which setTitle writes.
     */
    @Override
    public String getName() {
        this.proxyState.b().o();
        return this.proxyState.c().l(this.columnInfo.nameIndex);
    }

    /**
     * Reads timeRemind, the column setFlagged writes.
     */
    @Override
    public boolean isTimeRemind() {
        this.proxyState.b().o();
        return this.proxyState.c().a(this.columnInfo.timeRemindIndex);
    }

    /**
     * Reads timeAlarm, the column setCompleted writes.
     */
    @Override
    public boolean isTimeAlarm() {
        this.proxyState.b().o();
        return this.proxyState.c().a(this.columnInfo.timeAlarmIndex);
    }

    /**
     * Reads color, which setAmount writes, with the same int narrowing as getType().
     */
    @Override
    public int getColor() {
        this.proxyState.b().o();
        return (int)this.proxyState.c().b(this.columnInfo.colorIndex);
    }


    /**
     * Reads icon, which setCount writes, narrowed to int like getType().
     */
    @Override
    public int getIcon() {
        this.proxyState.b().o();
        return (int)this.proxyState.c().b(this.columnInfo.iconIndex);
    }

    /**
     * Reads the isBirthday column, which setBirthday writes.
     */
    @Override
    public boolean isBirthday() {
        this.proxyState.b().o();
        return this.proxyState.c().a(this.columnInfo.isBirthdayIndex);
    }

    /**
     * Reads frequency, the column setCategory writes.
     */
    @Override
    public String getFrequency() {
        this.proxyState.b().o();
        return this.proxyState.c().l(this.columnInfo.frequencyIndex);
    }

    /**
     * Reads LunarDate, the column setLabel writes.
     */
    @Override
    public String getLunarDate() {
        this.proxyState.b().o();
        return this.proxyState.c().l(this.columnInfo.LunarDateIndex);
    }

    /**
     * Reads the isLunar flag, which setLunar writes.
     */
    @Override
    public boolean isLunar() {
        this.proxyState.b().o();
        return this.proxyState.c().a(this.columnInfo.isLunarIndex);
    }

    /**
     * Reads todayYear, the column setNote writes.
     */
    @Override
    public String getTodayYear() {
        this.proxyState.b().o();
        return this.proxyState.c().l(this.columnInfo.todayYearIndex);
    }

    /**
     * Reads todayMonth, the column setRemark writes.
     */
    @Override
    public String getTodayMonth() {
        this.proxyState.b().o();
        return this.proxyState.c().l(this.columnInfo.todayMonthIndex);
    }

    /**
     * Reads todayWeek, the column setMemo writes.
     */
    @Override
    public String getTodayWeek() {
        this.proxyState.b().o();
        return this.proxyState.c().l(this.columnInfo.todayWeekIndex);
    }

    /**
     * Reads timeMore, the column setDetail writes.
     */
    @Override
    public String getTimeMore() {
        this.proxyState.b().o();
        return this.proxyState.c().l(this.columnInfo.timeMoreIndex);
    }

    /**
     * Reads day, the column setSource writes.
     */
    @Override
    public String getDay() {
        this.proxyState.b().o();
        return this.proxyState.c().l(this.columnInfo.dayIndex);
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 17 passed here equals the number of columns added below, in the same order as the
        // ColumnInfo lookups. In each column call the last flag is true for exactly the int and
        // boolean columns and false for create_date and every string, which are the columns
        // insert() can fill with null.
        final OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("DataDB1", 17, 0);
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        builder.a("create_date", RealmFieldType.INTEGER, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("time", RealmFieldType.STRING, false, false, false);
        builder.a("timeMore", RealmFieldType.STRING, false, false, false);
        builder.a("timeRemind", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("timeAlarm", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("color", RealmFieldType.INTEGER, false, false, true);
        builder.a("icon", RealmFieldType.INTEGER, false, false, true);
        builder.a("isBirthday", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("frequency", RealmFieldType.STRING, false, false, false);
        builder.a("LunarDate", RealmFieldType.STRING, false, false, false);
        builder.a("isLunar", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("todayYear", RealmFieldType.STRING, false, false, false);
        builder.a("todayMonth", RealmFieldType.STRING, false, false, false);
        builder.a("todayWeek", RealmFieldType.STRING, false, false, false);
        builder.a("day", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    /**
     * Builds a new ColumnInfo against the given schema info on each call; nothing is cached.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    // Writes all fields of the object into a new table row; objects already managed by this realm return their row index
    public static long insert(AppDatabase realm, TimeRecord object, Map<RealmModel, Long> cache) {
        // An object already bound to a realm whose getPath() equals this realm's getPath() is not copied. Its
        // existing row index is returned and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().b() != null && ((RealmObjectProxy)object).realmGet$proxyState().b().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().c().d();
        }
        // The table and ColumnInfo are looked up by TimeRecord.class on every call. The cast needs
        // the realm's schema to return this proxy's ColumnInfo for that class.
        final Table table = realm.getTable(TimeRecord.class);
        final long tableNativePtr = table.getNativePtr();
        final ColumnInfo columnInfo = (ColumnInfo) realm.getSchema().a(TimeRecord.class);
        // The new row index goes into cache before any column is written. Map.put replaces any
        // earlier entry for the same object.
        final long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Values come from the object's own getters, so a proxy bound to a different realm is
        // copied by reading its rows there.
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, object.getType(), false);
        Number create_date = object.getCreateDate();
        // create_date is held as a Number and written with longValue(); null writes a null cell
        // instead. For example, getType() 3, getCreateDate() null and getName() "x" give a row
        // with type 3, a null create_date and name "x".
        if (create_date != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.create_dateIndex, rowIndex, create_date.longValue(), false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.create_dateIndex, rowIndex, false);
        }
        String name = object.getName();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String time = object.getTime();
        if (time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, time, false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
        }
        String timeMore = object.getTimeMore();
        if (timeMore != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeMoreIndex, rowIndex, timeMore, false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeMoreIndex, rowIndex, false);
        }

        // Booleans and ints have no null case and are written directly; nativeSetLong widens each
        // int to long.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.timeRemindIndex, rowIndex, object.isTimeRemind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.timeAlarmIndex, rowIndex, object.isTimeAlarm(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.colorIndex, rowIndex, object.getColor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.iconIndex, rowIndex, object.getIcon(), false);

        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBirthdayIndex, rowIndex, object.isBirthday(), false);
        // Each remaining string column uses the same check as name: a null getter result writes a
        // null cell, and any other value is stored as given.
        String frequency = object.getFrequency();
        if (frequency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.frequencyIndex, rowIndex, frequency, false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.frequencyIndex, rowIndex, false);
        }
        String lunarDate = object.getLunarDate();
        if (lunarDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.LunarDateIndex, rowIndex, lunarDate, false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.LunarDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLunarIndex, rowIndex, object.isLunar(), false);
        String todayYear = object.getTodayYear();
        if (todayYear != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.todayYearIndex, rowIndex, todayYear, false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.todayYearIndex, rowIndex, false);
        }
        String todayMonth = object.getTodayMonth();
        if (todayMonth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.todayMonthIndex, rowIndex, todayMonth, false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.todayMonthIndex, rowIndex, false);
        }
        String todayWeek = object.getTodayWeek();
        if (todayWeek != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.todayWeekIndex, rowIndex, todayWeek, false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.todayWeekIndex, rowIndex, false);
        }
        String day = object.getDay();
        if (day != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayIndex, rowIndex, day, false);
        }else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dayIndex, rowIndex, false);
        }
        // Returns the index of the row just created, the same value stored in cache above.
        return rowIndex;
    }

    /**
     * Returns "Invalid object" before touching the row when RealmObject.isValid(this) is false.
     * Otherwise it renders each column as {name:value} in schema order, joined by commas inside
     * proxy[...], for example "DataDB1 = proxy[{type:3},{create_date:null},...". Getters of
     * nullable columns run twice, once for the null test and once for the value.
     */
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DataDB1");
        stringBuilder.append(" = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("type");
        stringBuilder.append(":");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("create_date");
        stringBuilder.append(":");
        stringBuilder.append(getCreateDate() != null ? getCreateDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name");
        stringBuilder.append(":");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("time");
        stringBuilder.append(":");
        stringBuilder.append(getTime() != null ? getTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timeMore");
        stringBuilder.append(":");
        stringBuilder.append(getTimeMore() != null ? getTimeMore() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timeRemind");
        stringBuilder.append(":");
        stringBuilder.append(isTimeRemind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timeAlarm");
        stringBuilder.append(":");
        stringBuilder.append(isTimeAlarm());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("color");
        stringBuilder.append(":");
        stringBuilder.append(getColor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("icon");
        stringBuilder.append(":");
        stringBuilder.append(getIcon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isBirthday");
        stringBuilder.append(":");
        stringBuilder.append(isBirthday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("frequency");
        stringBuilder.append(":");
        stringBuilder.append(getFrequency() != null ? getFrequency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("LunarDate");
        stringBuilder.append(":");
        stringBuilder.append(getLunarDate() != null ? getLunarDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isLunar");
        stringBuilder.append(":");
        stringBuilder.append(isLunar());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("todayYear");
        stringBuilder.append(":");
        stringBuilder.append(getTodayYear() != null ? getTodayYear() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("todayMonth");
        stringBuilder.append(":");
        stringBuilder.append(getTodayMonth() != null ? getTodayMonth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("todayWeek");
        stringBuilder.append(":");
        stringBuilder.append(getTodayWeek() != null ? getTodayWeek() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("day");
        stringBuilder.append(":");
        stringBuilder.append(getDay() != null ? getDay() : "null");
        stringBuilder.append("}");
        // No comma follows the last column, so the text ends in "}]".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal only when they share the realm path, the tableName string from
     * proxyState.c().b().d() and the row index from c().d(). Column values are never compared, so
     * two rows holding identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a plain TimeRecord or a subclass of this proxy never
        // compares equal.
        if (o == null || DataDB1RealmProxy.class != o.getClass()) return false;

        DataDB1RealmProxy aDataDB1 = (DataDB1RealmProxy)o;

        String path = this.proxyState.b().getPath();
        String otherPath = aDataDB1.proxyState.b().getPath();
        // Two null paths count as equal, while one null and one non-null path do not; the
        // tableName check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.proxyState.c().b().d();
        String otherTableName = aDataDB1.proxyState.c().b().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.c().d() != aDataDB1.proxyState.c().d()) return false;

        return true;
    }

    /**
     * Combines the same three parts as equals with the 31 multiplier, so equal proxies hash alike.
     * With a null path, a null tableName and row index 5 the result goes 17, 527, 16337, then
     * 506452.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.b().getPath();
        String tableName = this.proxyState.c().b().d();
        long rowIndex = this.proxyState.c().d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its two halves: 4294967297 (2^32 + 1)
        // gives 0x100000000, which the int cast turns into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}

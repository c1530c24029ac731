/*
 * Stores countdown-style entries as Realm objects of five kinds, told apart by the type field (0
 * to 4). Each static add method fills a fresh record, stamps createDate with the current
 * millisecond time, and inserts it between beginTransaction and commitTransaction on the
 * AppDatabase passed in. The find methods query by type, some narrowed to the current year or
 * month, and sort the results descending. Reads go through the short-named i0 overrides, which the
 * getX and alias methods wrap; the setXValue methods forward to the plain setters.
 */
package app.countdown.core.util;

import app.records.lunar.LunarDate;
import app.countdown.core.util.lunar.date.SolarDate;

import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.internal.RealmObjectProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.store.i0;
import app.store.AppDatabase;

public class TimeRecord extends RealmObject implements i0 {
    public int amount;
    /**
     * category holds the frequency argument for type 1 and the category argument for types 2, 3
     * and 4.
     */
    public String category;
    /**
     * count receives the color argument in every add method.
     */
    public int count;
    /**
     * detail is derived by DateHelper from subtitle, or for lunar entries from the lunar label, in
     * types 0, 1 and 2; types 3 and 4 leave it unset.
     */
    public String detail;
    public boolean completed;
    public boolean flagged;
    /**
     * label holds the lunarDate argument of addType1 even when lunar is false.
     */
    public String label;
    /**
     * memo, note, remark and source are each written by one add method only: types 3, 1, 2 and 4
     * respectively.
     */
    public String memo;
    public String note;
    public String remark;
    public String source;
    /**
     * enabled is set only by addTypeZero.
     */
    public boolean enabled;
    /**
     * Boxed millisecond creation time, assigned from System.currentTimeMillis in every add method.
     */
    public Long createDate;
    /**
     * archived stores the lunar flag of addType1, which decides whether detail came from label or
     * from subtitle.
     */
    public boolean archived;
    public String subtitle;
    /**
     * Kind of entry, fixed by which add method created the record.
     */
    public int type;
    public String title;

    public TimeRecord() {
        // Generated proxy subclasses run their own setup here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Type 0 entry: detail is DateHelper.toCompactDate of subtitle, and this is the only add
     * method that stores enabled.
     */
    public static void addTypeZero(AppDatabase appDatabase, String title, String subtitle, boolean flagged, boolean completed, int amount, int color, boolean enabled) {
        TimeRecord record = new TimeRecord();
        record.setType(0);
        record.setDetail(DateHelper.toCompactDate(subtitle));
        record.setCreateDate(System.currentTimeMillis());
        record.setTitle(title);
        record.setSubtitle(subtitle);
        record.setFlagged(flagged);
        record.setCompleted(completed);
        record.setAmount(amount);
        record.setCount(color);
        record.setEnabled(enabled);
        // Each add call opens and commits its own transaction around a single insert, so one call
        // writes exactly one record.
        appDatabase.beginTransaction();
        appDatabase.insert(record);
        appDatabase.commitTransaction();
    }

    /**
     * Type 1 entry with its repeat frequency stored in category; lunarDate is parsed only when
     * lunar is true, and otherwise detail comes from subtitle.
     */
    public static void addType1(AppDatabase appDatabase, String title, String subtitle, boolean flagged, boolean completed, int amount, int color, String frequency, String lunarDate, boolean lunar, String note) {
        TimeRecord record = new TimeRecord();
        record.setType(1);
        record.setCreateDate(System.currentTimeMillis());
        if (lunar) {
            // lunarDate must be month-dash-day: a missing dash makes parts[1] go out of bounds,
            // and a non-numeric part makes parseInt throw, either way before anything is inserted.
            String[] parts = lunarDate.split("-");
            // Anchors the lunar date to the current year taken from the device clock.
            String currentYear = new SimpleDateFormat("yyyy").format(new Date());
            LunarDate lunarDay = LunarDate.ofDate(
                    Integer.parseInt(currentYear),
                    Integer.parseInt(parts[0]),
                    Integer.parseInt(parts[1])
            );
            // For example, a late twelfth-month lunar date can convert into the following solar
            // year, which sends it into the branch below.
            SolarDate solarDate = lunarDay.toSolarDate();
            // Fall back to last year's lunar date when this year's one lands in another solar year.
            if (solarDate.getYear() != Integer.parseInt(currentYear)) {
                // The retry keeps month and day and is not checked again; its solar conversion is
                // what feeds detail.
                lunarDay = LunarDate.ofDate(
                        Integer.parseInt(currentYear) - 1,
                        Integer.parseInt(parts[0]),
                        Integer.parseInt(parts[1])
                );
            }
            // detail keeps the solar month and day, e.g. 9 and 25 give "9-25" before toMonthDayCode.
            String date = DateHelper.toMonthDayCode(lunarDay.toSolarDate().getMonth() + "-" + lunarDay.toSolarDate().getDay());
            // toSolarDate is called twice on the chosen lunarDay, once for the month and once for
            // the day.
            record.setDetail(date);
        } else {
            // Solar entries take detail straight from subtitle through
            // DateHelper.toPaddedMonthDay.
            record.setDetail(DateHelper.toPaddedMonthDay(subtitle));
        }
        record.setTitle(title);
        record.setSubtitle(subtitle);
        record.setFlagged(flagged);
        record.setCompleted(completed);
        record.setCount(color);
        record.setAmount(amount);
        record.setCategory(frequency);
        record.setLabel(lunarDate);
        record.setArchived(lunar);
        record.setNote(note);
        appDatabase.beginTransaction();
        appDatabase.insert(record);
        appDatabase.commitTransaction();
    }

    /**
     * Type 2 entry: detail is DateHelper.getPaddedMonth of subtitle, with category and remark
     * stored alongside.
     */
    public static void addType2(AppDatabase appDatabase, String title, String subtitle, boolean flagged, boolean completed, int amount, int color, String category, String remark) {
        TimeRecord record = new TimeRecord();
        record.setType(2);
        record.setCreateDate(System.currentTimeMillis());
        record.setDetail(DateHelper.getPaddedMonth(subtitle));
        record.setTitle(title);
        record.setSubtitle(subtitle);
        record.setFlagged(flagged);
        record.setCompleted(completed);
        record.setAmount(amount);
        record.setCount(color);
        record.setCategory(category);
        record.setRemark(remark);
        appDatabase.beginTransaction();
        appDatabase.insert(record);
        appDatabase.commitTransaction();
    }

    /**
     * Type 3 entry carrying category and memo; no detail is computed.
     */
    public static void addType3(AppDatabase appDatabase, String title, String subtitle, boolean flagged, boolean completed, int amount, int color, String category, String memo) {
        TimeRecord record = new TimeRecord();
        record.setType(3);
        record.setCreateDate(System.currentTimeMillis());
        record.setTitle(title);
        record.setSubtitle(subtitle);
        record.setFlagged(flagged);
        record.setCompleted(completed);
        record.setAmount(amount);
        record.setCount(color);
        record.setCategory(category);
        record.setMemo(memo);
        appDatabase.beginTransaction();
        appDatabase.insert(record);
        appDatabase.commitTransaction();
    }

    /**
     * Type 4 entry carrying category and source; no detail is computed.
     */
    public static void addType4(AppDatabase appDatabase, String title, String subtitle, boolean flagged, boolean completed, int amount, int color, String category, String source) {
        TimeRecord record = new TimeRecord();
        record.setType(4);
        record.setCreateDate(System.currentTimeMillis());
        record.setTitle(title);
        record.setSubtitle(subtitle);
        record.setFlagged(flagged);
        record.setCompleted(completed);
        record.setAmount(amount);
        record.setCount(color);
        record.setCategory(category);
        record.setSource(source);
        appDatabase.beginTransaction();
        appDatabase.insert(record);
        appDatabase.commitTransaction();
    }

    /**
     * All type 0 records, sorted descending on the timeMore field.
     */
    public static RealmResults<TimeRecord> findType0(AppDatabase appDatabase) {
        RealmQuery<TimeRecord> query = appDatabase.where(TimeRecord.class);
        query.equalTo("type", Integer.valueOf(0));
        return query.findAll().sort("timeMore", Sort.DESCENDING);
    }

    public static RealmResults<TimeRecord> findMonthlyType2(AppDatabase appDatabase) {
        // Month key in yyyy-MM form from the device clock, compared against the todayMonth field.
        String currentMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        RealmQuery<TimeRecord> query = appDatabase.where(TimeRecord.class);
        query.equalTo("todayMonth", currentMonth);
        query.or();
        query.equalTo("todayMonth", "");
        query.equalTo("type", Integer.valueOf(2));
        return query.findAll().sort("timeMore", Sort.DESCENDING);
    }

    /**
     * Returns every type 2 record whatever its month, sorted descending on timeMore.
     */
    public static RealmResults<TimeRecord> findType2(AppDatabase appDatabase) {
        String currentMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        RealmQuery<TimeRecord> query = appDatabase.where(TimeRecord.class);
        query.equalTo("type", Integer.valueOf(2));
        return query.findAll().sort("timeMore", Sort.DESCENDING);
    }

    /**
     * Returns every type 1 record, sorted descending on timeMore.
     */
    public static RealmResults<TimeRecord> findType1(AppDatabase appDatabase) {
        RealmQuery<TimeRecord> query = appDatabase.where(TimeRecord.class);
        query.equalTo("type", Integer.valueOf(1));
        return query.findAll().sort("timeMore", Sort.DESCENDING);
    }

    /**
     * Type 1 records matched against the current four-digit year in the todayYear field.
     */
    public static RealmResults<TimeRecord> findYearlyType1(AppDatabase appDatabase) {
        String currentYear = new SimpleDateFormat("yyyy").format(new Date());
        RealmQuery<TimeRecord> query = appDatabase.where(TimeRecord.class);
        query.equalTo("type", Integer.valueOf(1));
        query.equalTo("todayYear", currentYear);
        query.or();
        query.equalTo("todayYear", "");
        return query.findAll().sort("timeMore", Sort.DESCENDING);
    }

    /**
     * Type 3 records are sorted on create_date rather than timeMore, descending.
     */
    public static RealmResults<TimeRecord> findType3(AppDatabase appDatabase) {
        RealmQuery<TimeRecord> query = appDatabase.where(TimeRecord.class);
        query.equalTo("type", Integer.valueOf(3));
        return query.findAll().sort("create_date", Sort.DESCENDING);
    }

    /**
     * Returns the first match for createDate; Realm's first() throws on an empty result instead of
     * returning null, so callers need an existing value.
     */
    public static TimeRecord findByCreateDate(AppDatabase appDatabase, Long createDate) {
        RealmQuery<TimeRecord> query = appDatabase.where(TimeRecord.class);
        query.equalTo("create_date", createDate);
        return query.findAll().first();
    }

    /**
     * Type 4 records, sorted descending on create_date like type 3.
     */
    public static RealmResults<TimeRecord> findType4(AppDatabase appDatabase) {
        RealmQuery<TimeRecord> query = appDatabase.where(TimeRecord.class);
        query.equalTo("type", Integer.valueOf(4));
        return query.findAll().sort("create_date", Sort.DESCENDING);
    }

    /**
     * A() reads count, which holds the color passed to the add methods.
     */
    @Override
    public int A() {
        return this.count;
    }

    @Override
    public boolean D() {
        return this.completed;
    }

    @Override
    public String E() {
        return this.source;
    }

    @Override
    public String G() {
        return this.category;
    }

    @Override
    public String J() {
        return this.label;
    }

    /**
     * a() reads type; getType and getType2 both end here.
     */
    @Override
    public int a() {
        return this.type;
    }

    /**
     * The plain setters write their field directly with no checks; they are the only writers used
     * by the add methods.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * b() returns createDate as a boxed Long, which stays null until an add method or
     * setCreateDate assigns it.
     */
    @Override
    public Long b() {
        return this.createDate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public String c() {
        return this.subtitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * d() reads flagged and f() below reads archived, which addType1 fills from its lunar flag.
     */
    @Override
    public boolean d() {
        return this.flagged;
    }

    @Override
    public String e() {
        return this.title;
    }

    @Override
    public boolean f() {
        return this.archived;
    }

    @Override
    public String h() {
        return this.memo;
    }

    @Override
    public int j() {
        return this.amount;
    }

    /**
     * n() is the only reader of detail here; detail has no getX wrapper.
     */
    @Override
    public String n() {
        return this.detail;
    }

    @Override
    public String o() {
        return this.remark;
    }

    @Override
    public String q() {
        return this.note;
    }

    /**
     * z() reads enabled, which only addTypeZero sets.
     */
    @Override
    public boolean z() {
        return this.enabled;
    }

    /**
     * Each getX below returns its field through the matching i0 override; for example getAmount
     * calls j(), which returns amount.
     */
    public int getAmount() {
        return j();
    }

    public Long getCreateDate() {
        return b();
    }

    public String getSource() {
        return E();
    }

    public String getCategory() {
        return G();
    }

    public int getCount() {
        return A();
    }

    public String getLabel() {
        return J();
    }

    public String getTitle() {
        return e();
    }

    public String getSubtitle() {
        return c();
    }

    public String getRemark() {
        return o();
    }

    public String getMemo() {
        return h();
    }

    public String getNote() {
        return q();
    }

    public int getType() {
        return a();
    }

    public boolean isEnabled() {
        return z();
    }

    public boolean isArchived() {
        return f();
    }

    public boolean isCompleted() {
        return D();
    }

    public boolean isFlagged() {
        return d();
    }

    /**
     * Each setXValue forwards one-to-one to its plain setter, so both paths behave the same.
     */
    public void setAmountValue(int amount) {
        setAmount(amount);
    }

    public void setCountValue(int count) {
        setCount(count);
    }

    public void setCompletedValue(boolean completed) {
        setCompleted(completed);
    }

    public void setFlaggedValue(boolean flagged) {
        setFlagged(flagged);
    }

    public void setSourceValue(String source) {
        setSource(source);
    }

    public void setCategoryValue(String category) {
        setCategory(category);
    }

    public void setLabelValue(String label) {
        setLabel(label);
    }

    public void setTitleValue(String title) {
        setTitle(title);
    }

    public void setSubtitleValue(String subtitle) {
        setSubtitle(subtitle);
    }

    public void setRemarkValue(String remark) {
        setRemark(remark);
    }

    public void setMemoValue(String memo) {
        setMemo(memo);
    }

    public void setNoteValue(String note) {
        setNote(note);
    }

    public void setArchivedValue(boolean archived) {
        setArchived(archived);
    }

    // The same members under the names their callers use.
    public static RealmResults<TimeRecord> findTypeZero(AppDatabase appDatabase) { return findType0(appDatabase); }

    /**
     * loadWeekRecords returns type 3 and loadYearRecords type 1, through findType3 and findType1.
     */
    public static RealmResults<TimeRecord> loadWeekRecords(AppDatabase appDatabase) { return findType3(appDatabase); }

    public static RealmResults<TimeRecord> loadYearRecords(AppDatabase appDatabase) { return findType1(appDatabase); }

    /**
     * getCreateDate2 and getType2 are second names for getCreateDate and getType.
     */
    public Long getCreateDate2() { return getCreateDate(); }

    public int getType2() { return getType(); }

    /** The type-1 "M-D" kept in label. */
    public String getMonthDay() { return getLabel(); }

    /**
     * getDateText and getLunarMonthDay return label too, the same value as getMonthDay.
     */
    public String getDateText() { return getLabel(); }

    public String getLunarMonthDay() { return getLabel(); }

    /** The type-4 day kept in source. */
    public String getOrigin() { return getSource(); }
}

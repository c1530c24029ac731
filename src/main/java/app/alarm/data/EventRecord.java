/*
 * Stores event records as Realm objects and offers static helpers that build, insert and query
 * them. The type field splits records into two groups: addRecord stores full entries with type 0,
 * and addTypedRecord stores small ones with type 2 that hold only a position and a done flag.
 * Every query filters on one of these two values. Most type-0 queries also read the see_past
 * preference, which decides whether records whose dataTime lies before the current minute are
 * dropped. Most setters pass through write* methods, and the public get* methods read through the
 * single-letter overrides of e0, which return the fields as stored.
 */
package app.alarm.data;

import android.annotation.SuppressLint;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import io.realm.OrderedRealmCollection;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.internal.RealmObjectProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.store.e0;
import app.store.AppDatabase;

public class EventRecord extends RealmObject implements e0 {

    /**
     * Both add methods set this to System.currentTimeMillis(). findByCreateDate looks records up
     * by it, and the list queries sort on it.
     */
    public Long create_date;
    public String kind;
    public String title;
    public String subtitle;
    public String note;
    public String extra;
    /**
     * When see_past is false, the queries compare this against the timestamp of the current minute
     * and leave out records whose value is below it.
     */
    public long dataTime;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only addTypedRecord sets this field; type-0 records keep the default 0.
     */
    public int position;
    /**
     * Holds 0 for records made by addRecord and 2 for those made by addTypedRecord. Because each
     * query filters on one value, the two groups never appear together in a result.
     */
    public int type;
    public String imageName;
    public int imageId;

    public boolean enabled;
    public String tag;
    public boolean visible;
    public boolean pinned;
    public boolean done;
    public String link;
    public String content;
    public int count;

    public void setKind(String kind) {
        writeKind(kind);
    }

    public void writeKind(String kind) {
        this.kind = kind;
    }

    public void setDone(boolean done) {
        writeDone(done);
    }

    public void writeDone(boolean done) {
        this.done = done;
    }

    public void setExtra(String extra) {
        writeExtra(extra);
    }

    public void writeExtra(String extra) {
        this.extra = extra;
    }

    public void setPinned(boolean pinned) {
        writePinned(pinned);
    }

    public void writePinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setImageId(int imageId) {
        writeImageId(imageId);
    }

    public void writeImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setCreateDate(Long createDate) {
        this.create_date = createDate;
    }

    public void setNote(String note) {
        writeNote(note);
    }

    public void writeNote(String note) {
        this.note = note;
    }

    public void setTag(String tag) {
        writeTag(tag);
    }

    public void writeTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        writeTitle(title);
    }

    public void writeTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        writeSubtitle(subtitle);
    }

    public void writeSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageName(String imageName) {
        writeImageName(imageName);
    }

    public void writeImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLink(String link) {
        writeLink(link);
    }

    public void writeLink(String link) {
        this.link = link;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDataTime(long dataTime) {
        writeDataTime(dataTime);
    }

    public void writeDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public void setEnabled(boolean enabled) {
        writeEnabled(enabled);
    }

    public void writeEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Each of these overrides returns one field unchanged. The get* methods further down call them
     * rather than reading the fields directly.
     */
    @Override
    public String I() {
        return subtitle;
    }

    @Override
    public boolean k() {
        return visible;
    }

    @Override
    public String e() {
        return kind;
    }

    public void setContent(String content) {
        writeContent(content);
    }

    public void writeContent(String content) {
        this.content = content;
    }

    @Override
    public String c() {
        return title;
    }

    @Override
    public Long b() {
        return create_date;
    }

    @Override
    public boolean p() {
        return pinned;
    }

    @Override
    public String u() {
        return note;
    }

    @Override
    public long w() {
        return dataTime;
    }

    @Override
    public String x() {
        return tag;
    }

    @Override
    public String K() {
        return imageName;
    }

    @Override
    public int t() {
        return imageId;
    }

    @Override
    public int C() {
        return count;
    }

    @Override
    public int a() {
        return type;
    }

    /**
     * The check only passes for subclasses that implement RealmObjectProxy; a plain EventRecord skips it.
     */
    public EventRecord() {
        // managed proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns true when at least one type-0 record passes the see_past rule below and has this
     * kind. The parameter named type is matched against the kind field, not the type field.
     */
    public static boolean hasKindRecords(AppDatabase realm, String type) {
        Date date = new Date();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        // The pattern runs only from year down to minute, so the seconds and milliseconds of the
        // current time are not in the string handed to parseDate.
        String format = simpleDateFormat.format(date);
        Date nowTime = AlmanacUtils.parseDate(format, "");
        long nowTimeStamp = nowTime.getTime();
        OrderedRealmCollection eventRecords;
        // An unset see_past counts as true. When it is true, no dataTime condition is added and
        // past records are included. When it is false, only records whose dataTime is at or after
        // nowTimeStamp are kept.
        boolean isonlyshow = PreferenceUtil.getBoolean("see_past", true);
        if (isonlyshow) {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.equalTo("type", 0);
            realmQuery.equalTo("kind", type);
            eventRecords = realmQuery.findAll();
        } else {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.equalTo("type", 0);
            realmQuery.greaterThanOrEqualTo("dataTime", nowTimeStamp);
            realmQuery.equalTo("kind", type);
            eventRecords = realmQuery.findAll();
        }
        if (eventRecords.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when any type-0 record passes the same see_past rule and current-minute cut-off
     * used by hasKindRecords.
     */
    public static boolean hasPendingRecords(AppDatabase realm,String kind) {
        Date date = new Date();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        String format = simpleDateFormat.format(date);
        Date nowTime = AlmanacUtils.parseDate(format, "");
        long nowTimeStamp = nowTime.getTime();
        OrderedRealmCollection eventRecords;
        boolean isonlyshow = PreferenceUtil.getBoolean("see_past", true);
        if (isonlyshow) {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.equalTo("type", 0);
            eventRecords = realmQuery.findAll();
        } else {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.equalTo("type", 0);
            realmQuery.greaterThanOrEqualTo("dataTime", nowTimeStamp);
            eventRecords = realmQuery.findAll();
        }
        if (eventRecords.size() > 0) {
            return true;
        }

        return false;
    }

    public String getContent() {
        return d();
    }

    public boolean isEnabled() {
        return f();
    }

    public int getPosition() {
        return y();
    }

    /**
     * Matches only type-0 records whose create_date equals the given value exactly. If several
     * records share that millisecond, whichever one Realm lists first is returned.
     */
    public static EventRecord findByCreateDate(AppDatabase realm, Long createDate) {
        RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
        realmQuery.equalTo("type", 0);
        realmQuery.equalTo("create_date", createDate);
        // Realm's first() throws when the result is empty rather than returning null, so callers
        // need a create_date that exists.
        return (EventRecord) realmQuery.findAll().first();
    }

    public Long getCreateDate() {
        return b();
    }

    public int getImageId() {
        return t();
    }

    public String getNote() {
        return u();
    }

    public String getSubtitle() {
        return I();
    }

    public String getLink() {
        return m();
    }

    public String getKind() {
        return e();
    }

    public String getExtra() {
        return i();
    }

    public String getImageName() {
        return K();
    }

    public String getTag() {
        return x();
    }

    public boolean isDone() {
        return s();
    }

    public boolean isPinned() {
        return p();
    }

    /**
     * Builds an unmanaged record, fills it and inserts it as type 0 with create_date set to now.
     * The position, done, visible and count fields keep their defaults of 0 and false.
     */
    public static void addRecord(AppDatabase realm, String kind, String title, String subtitle, String content, String note, String imageName, String link,
                                 String tag, int imageId, boolean enabled, boolean pinned, String extra, long dataTime) {
        EventRecord eventRecord = new EventRecord();
        eventRecord.setType(0);
        eventRecord.setCreateDate(System.currentTimeMillis());
        eventRecord.setKind(kind);
        eventRecord.setTitle(title);
        eventRecord.setSubtitle(subtitle);
        eventRecord.setImageName(imageName);
        eventRecord.setContent(content);
        eventRecord.setImageId(imageId);
        eventRecord.setNote(note);
        eventRecord.setTag(tag);
        eventRecord.setLink(link);
        eventRecord.setEnabled(enabled);
        eventRecord.setPinned(pinned);
        eventRecord.setExtra(extra);
        eventRecord.setDataTime(dataTime);
        // The insert happens between beginTransaction and commitTransaction on the given database,
        // so the record is written in a single transaction.
        realm.beginTransaction();
        realm.insert(eventRecord);
        realm.commitTransaction();
    }

    /**
     * Inserts a type-2 record that holds only position, done and create_date. Its string fields
     * stay null, and findAllAscending reads these records back.
     */
    public static void addTypedRecord(AppDatabase realm, int position, boolean done) {
        EventRecord eventRecord = new EventRecord();
        eventRecord.setType(2);
        eventRecord.setCreateDate(System.currentTimeMillis());
        eventRecord.setPosition(position);
        eventRecord.setDone(done);

        realm.beginTransaction();
        realm.insert(eventRecord);
        realm.commitTransaction();
    }

    /**
     * Returns how many type-0 records of the given kind pass the see_past rule described in
     * hasKindRecords. Sorting by create_date does not change the count; with no matches the result
     * is 0.
     */
    public static int countKindRecords(AppDatabase realm, String type) {
        Date date = new Date();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        String format = simpleDateFormat.format(date);
        Date nowTime = AlmanacUtils.parseDate(format, "");
        long nowTimeStamp = nowTime.getTime();
        RealmResults<EventRecord> eventRecords;
        boolean isonlyshow = PreferenceUtil.getBoolean("see_past", true);
        if (isonlyshow) {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.equalTo("type", 0);
            realmQuery.equalTo("kind", type);
            if (realmQuery.findAll().sort("create_date", Sort.DESCENDING) != null) {
                RealmQuery<EventRecord> realmQuerys = realm.where(EventRecord.class);
                realmQuerys.equalTo("type", 0);
                realmQuerys.equalTo("kind", type);
                eventRecords = realmQuerys.findAll().sort("create_date", Sort.DESCENDING);
            } else {
                return 0;
            }
        } else {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.equalTo("type", 0);
            realmQuery.equalTo("kind", type);
            realmQuery.greaterThanOrEqualTo("dataTime", nowTimeStamp);
            if (realmQuery.findAll().sort("create_date", Sort.DESCENDING) != null) {
                RealmQuery<EventRecord> realmQuerys = realm.where(EventRecord.class);
                realmQuerys.equalTo("type", 0);
                realmQuerys.equalTo("kind", type);
                realmQuerys.greaterThanOrEqualTo("dataTime", nowTimeStamp);
                eventRecords = realmQuerys.findAll().sort("create_date", Sort.DESCENDING);
            } else {
                return 0;
            }
        }
        return eventRecords.size();
    }

    /**
     * Returns the type-0 records of the given kind that pass the see_past rule, newest create_date
     * first.
     */
    public static RealmResults<EventRecord> findAllByKind(AppDatabase realm, String type) {
        Date date = new Date();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        String format = simpleDateFormat.format(date);
        Date nowTime = AlmanacUtils.parseDate(format, "");
        long nowTimeStamp = nowTime.getTime();
        boolean isonlyshow = PreferenceUtil.getBoolean("see_past", true);
        if (isonlyshow) {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.equalTo("type", 0);
            realmQuery.equalTo("kind", type);
            return realmQuery.findAll().sort("create_date", Sort.DESCENDING);
        } else {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.equalTo("type", 0);
            realmQuery.greaterThanOrEqualTo("dataTime", nowTimeStamp);
            realmQuery.equalTo("kind", type);
            return realmQuery.findAll().sort("create_date", Sort.DESCENDING);
        }
    }

    /**
     * Returns every type-0 record, of any kind, that passes the see_past rule, newest create_date
     * first.
     */
    public static RealmResults<EventRecord> findAll(AppDatabase realm) {
        Date date = new Date();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        String format = simpleDateFormat.format(date);
        Date nowTime = AlmanacUtils.parseDate(format, "");
        long nowTimeStamp = nowTime.getTime();
        boolean isonlyshow = PreferenceUtil.getBoolean("see_past", true);
        if (isonlyshow) {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.equalTo("type", 0);
            return realmQuery.findAll().sort("create_date", Sort.DESCENDING);
        } else {
            RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
            realmQuery.greaterThanOrEqualTo("dataTime", nowTimeStamp);
            realmQuery.equalTo("type", 0);
            return realmQuery.findAll().sort("create_date", Sort.DESCENDING);
        }
    }

    @Override
    public String d() {
        return content;
    }

    @Override
    public boolean f() {
        return enabled;
    }


    @Override
    public int y() {
        return position;
    }

    @Override
    public String i() {
        return extra;
    }

    @Override
    public boolean s() {
        return done;
    }

    @Override
    public String m() {
        return link;
    }

    /**
     * Returns the type-2 records made by addTypedRecord, oldest create_date first. The see_past
     * preference is not consulted here.
     */
    public static RealmResults<EventRecord> findAllAscending(AppDatabase realm) {
        RealmQuery<EventRecord> realmQuery = realm.where(EventRecord.class);
        realmQuery.equalTo("type", 2);
        return realmQuery.findAll().sort("create_date", Sort.ASCENDING);
    }

    public String getTitle() {
        return c();
    }

    public long getDataTime() {
        return w();
    }

    /**
     * The setters under the names the screens call them by.
     */
    public void updateKind(String kind) { setKind(kind); }

    /**
     * These methods and the set methods only assign fields. On a managed record they must run
     * inside a write transaction, since Realm rejects writes outside one, while an unmanaged
     * record like the one built in addRecord can be filled before it is inserted.
     */
    public void updateTitle(String title) { setTitle(title); }

    public void updateSubtitle(String subtitle) { setSubtitle(subtitle); }

    public void updateContent(String content) { setContent(content); }

    public void updateNote(String note) { setNote(note); }

    public void updateImageName(String imageName) { setImageName(imageName); }

    public void updateLink(String link) { setLink(link); }

    public void updateTag(String tag) { setTag(tag); }

    public void updateExtra(String extra) { setExtra(extra); }

    public void updateImageId(int imageId) { setImageId(imageId); }

    public void updateEnabled(boolean enabled) { setEnabled(enabled); }

    public void updatePinned(boolean pinned) { setPinned(pinned); }

    public void updateDone(boolean done) { setDone(done); }

    public void updateDataTime(long dataTime) { setDataTime(dataTime); }
}

// Stands in for Realm's io.realm.Realm (obfuscated as app.store.o_2): a small object store kept in
// memory and written as JSON (Gson) to <filesDir>/default.realm.json on every commit.
package app.store;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

import io.realm.DynamicRealm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

public class o_2 {
    private static final Gson GSON = new Gson();
    /** Schema column names that differ from the model's Java field (Realm's generated column info). */
    private static final Map<String, String> COLUMNS = new HashMap<>();

    static {
        String timeRecord = "app.countdown.core.util.TimeRecord.";
        COLUMNS.put(timeRecord + "create_date", "createDate");
        COLUMNS.put(timeRecord + "timeMore", "detail");
        COLUMNS.put(timeRecord + "todayMonth", "remark");
        COLUMNS.put(timeRecord + "todayYear", "note");
        COLUMNS.put("app.alarm.data.EventRecord.kind", "subtitle");
    }

    private static Context appContext;
    private static RealmConfiguration configuration;
    private static io.realm.Realm instance;
    private static ReentrantLock writeLock = new ReentrantLock();
    /** Stored objects per model class name, in insertion order. */
    private static Map<String, List<Object>> tables = new LinkedHashMap<>();
    private static long version;

    /** Forgets the store opened for an earlier Application. */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        configuration = new RealmConfiguration.Builder().build();
        instance = null;
        tables = new LinkedHashMap<>();
        writeLock = new ReentrantLock();
        version++;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration config) {
        configuration = config;
    }

    /** Opens the store from its file on first use. */
    public static synchronized io.realm.Realm getDefaultInstance() {
        if (appContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        if (instance == null) {
            load();
            instance = new io.realm.Realm();
        }
        return instance;
    }

    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writeLock.lock();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            synchronized (o_2.class) {
                version++;
                save();
            }
        } finally {
            writeLock.unlock();
        }
    }

    /** insert(RealmModel): stores a field-by-field copy. */
    public void insert(RealmModel model) {
        checkInTransaction();
        try {
            Object copy = model.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = model.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        f.setAccessible(true);
                        f.set(copy, f.get(model));
                    }
                }
            }
            synchronized (o_2.class) {
                tables.computeIfAbsent(model.getClass().getName(), n -> new ArrayList<>()).add(copy);
                version++;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** where(Class) */
    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    private static void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** RealmObject.deleteFromRealm() */
    public static synchronized void remove(RealmObject model) {
        checkInTransaction();
        List<Object> rows = tables.get(model.getClass().getName());
        for (int n = 0; rows != null && n < rows.size(); n++) {
            if (rows.get(n) == model) {
                rows.remove(n);
                version++;
                return;
            }
        }
        throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
    }

    /** The Java field that holds a schema column of a model class. */
    public static Field column(Class<?> clazz, String name) {
        String fieldName = COLUMNS.getOrDefault(clazz.getName() + "." + name, name);
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'");
    }

    public static synchronized long version() {
        return version;
    }

    /** The stored objects of a class that pass the filter, in insertion order. */
    public static synchronized <E> List<E> select(Class<E> clazz, Predicate<Object> filter) {
        List<E> out = new ArrayList<>();
        for (Object row : tables.getOrDefault(clazz.getName(), new ArrayList<>())) {
            if (filter.test(row)) {
                out.add(clazz.cast(row));
            }
        }
        return out;
    }

    private static File file() {
        return new File(appContext.getFilesDir(), "default.realm.json");
    }

    private static void load() {
        File file = file();
        if (!file.exists()) {
            return;
        }
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            long stored = root.get("schemaVersion").getAsLong();
            // A file whose schema version is below the configured one is loaded unchanged when no
            // migration is set, where Realm throws RealmMigrationNeededException. A stored version
            // above the configured one is also accepted here, which Realm rejects with
            // IllegalArgumentException.
            if (stored < configuration.getSchemaVersion() && configuration.getMigration() != null) {
                configuration.getMigration().migrate(new DynamicRealm(), stored, configuration.getSchemaVersion());
            }
            for (Map.Entry<String, JsonElement> table : root.getAsJsonObject("tables").entrySet()) {
                Class<?> clazz = Class.forName(table.getKey(), true, o_2.class.getClassLoader());
                List<Object> rows = new ArrayList<>();
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add(GSON.fromJson(row, clazz));
                }
                tables.put(table.getKey(), rows);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /**
     * Writes the whole store to a temporary file and then renames it over the real file, on every
     * commit.
     */
    private static void save() {
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", configuration.getSchemaVersion());
        JsonObject all = new JsonObject();
        for (Map.Entry<String, List<Object>> table : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (Object row : table.getValue()) {
                rows.add(GSON.toJsonTree(row));
            }
            all.add(table.getKey(), rows);
        }
        root.add("tables", all);
        File file = file();
        File tmp = new File(file.getPath() + ".tmp");
        try {
            Files.write(tmp.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("Cannot write " + file);
        }
    }
}

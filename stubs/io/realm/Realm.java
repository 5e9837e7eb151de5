// Stand-in for Realm (not loadable on a JVM host): in-memory store with only the members this app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One process-wide store (class -> stored objects) shared by every instance, so what one screen
 * writes another reads. As in Realm, getDefaultInstance hands back one reference-counted instance
 * per thread; the objects returned by queries are the stored ones (managed), writes need a
 * transaction, and results with listeners are refreshed after each commit that touches their class.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Held only in memory: unlike Realm, which writes each commit to a file, nothing stored here
     * outlives the process.
     */
    static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final List<RealmResults<?>> LISTENED = new ArrayList<>();
    private static final ThreadLocal<Realm> INSTANCES = new ThreadLocal<>();
    private static boolean initialized;
    private static String location;
    private static RealmConfiguration defaultConfiguration;

    private final Handler handler;
    private int references;
    private boolean inTransaction;
    private final Set<Class<?>> touched = new HashSet<>();
    private Map<Class<?>, List<Object>> snapshot;

    private Realm() {
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    /** The store belongs to the app's files directory: an init from another one starts empty. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        String location = context.getFilesDir().getAbsolutePath();
        if (!location.equals(Realm.location)) {
            synchronized (STORE) {
                STORE.clear();
            }
            synchronized (LISTENED) {
                LISTENED.clear();
            }
            Realm.location = location;
        }
        initialized = true;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        synchronized (Realm.class) {
            // Unlike Realm, whose init already sets a default configuration, this also throws
            // until setDefaultConfiguration has been called.
            if (!initialized || defaultConfiguration == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` and setDefaultConfiguration before calling this method.");
            }
        }
        Realm realm = INSTANCES.get();
        if (realm == null) {
            realm = new Realm();
            INSTANCES.set(realm);
        }
        realm.references++;
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    private void beginTransaction() {
        checkOpen();
        // Nothing rejects a second begin on the same thread, since the lock is reentrant, whereas
        // Realm throws IllegalStateException when a write transaction is already open.
        WRITE_LOCK.lock();
        inTransaction = true;
        touched.clear();
        synchronized (STORE) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : STORE.entrySet()) {
                snapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    private void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        snapshot = null;
        WRITE_LOCK.unlock();
        List<RealmResults<?>> toNotify = new ArrayList<>();
        synchronized (LISTENED) {
            for (RealmResults<?> results : LISTENED) {
                if (touched.contains(results.clazz)) {
                    toNotify.add(results);
                }
            }
        }
        for (RealmResults<?> results : toNotify) {
            results.realm.handler.post(results::deliver);
        }
    }

    /** Undoes the adds and deletes of the open transaction (field edits on stored objects stay). */
    private void cancelTransaction() {
        checkInTransaction();
        synchronized (STORE) {
            STORE.clear();
            STORE.putAll(snapshot);
        }
        inTransaction = false;
        snapshot = null;
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        // Unlike Realm, which throws when an object with the same @PrimaryKey is already stored,
        // this adds a second one; the copy is a plain object, and nothing checks later writes to
        // it against a transaction or thread as Realm does.
        E copy = copyOf(object);
        List<Object> rows = rows(object.getClass());
        synchronized (STORE) {
            rows.add(copy);
        }
        return copy;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    /** Unmanaged copies, still readable once this instance is closed. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        // Any object is copied here, unmanaged ones too, whereas Realm throws
        // IllegalArgumentException for objects it does not manage.
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyOf(object));
        }
        return copies;
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            copyToRealm(object);
        }
    }

    /** Replaces the stored object whose @PrimaryKey value equals the given one's, or adds a copy. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        List<Object> rows = rows(object.getClass());
        synchronized (STORE) {
            Object id = read(key, object);
            for (Object row : rows) {
                if (row == object) {
                    return object;
                }
                Object rowId = read(key, row);
                if (id == null ? rowId == null : id.equals(rowId)) {
                    copyFields(object, row);
                    @SuppressWarnings("unchecked") E stored = (E) row;
                    return stored;
                }
            }
        }
        return copyToRealm(object);
    }

    /** Realm-level listeners are never added by this app, so there is none to remove. */
    public void removeAllChangeListeners() {
        checkOpen();
    }

    /** Counts down the thread's references; the last close drops the listeners of its results. */
    @Override
    public void close() {
        if (references <= 0) {
            return;
        }
        if (--references == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            INSTANCES.remove();
            synchronized (LISTENED) {
                for (Iterator<RealmResults<?>> it = LISTENED.iterator(); it.hasNext(); ) {
                    if (it.next().realm == this) {
                        it.remove();
                    }
                }
            }
        }
    }

    boolean isClosed() {
        return references <= 0;
    }

    void checkOpen() {
        // Only the reference count is checked: unlike Realm, which throws when an instance is used
        // from a thread other than the one that opened it, calls from any thread pass here.
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void markTouched(Class<?> clazz) {
        touched.add(clazz);
    }

    void listen(RealmResults<?> results) {
        if (handler == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        synchronized (LISTENED) {
            for (RealmResults<?> listened : LISTENED) {
                if (listened == results) {
                    return;
                }
            }
            LISTENED.add(results);
        }
    }

    void post(Runnable runnable) {
        if (handler == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        handler.post(runnable);
    }

    List<Object> rows(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> rows = STORE.get(clazz);
            if (rows == null) {
                rows = new ArrayList<>();
                STORE.put(clazz, rows);
            }
            touched.add(clazz);
            return rows;
        }
    }

    static List<Object> stored(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> rows = STORE.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** The model field of that name; the case is ignored when no field matches exactly. */
    static Field field(Class<?> clazz, String name) {
        Field loose = null;
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field;
                }
                if (loose == null && field.getName().equalsIgnoreCase(name)) {
                    loose = field;
                }
            }
        }
        if (loose == null) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist on " + clazz.getSimpleName());
        }
        loose.setAccessible(true);
        return loose;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E copyOf(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            @SuppressWarnings("unchecked") E copy = (E) constructor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a no-argument constructor: " + object.getClass(), e);
        }
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(to, field.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}

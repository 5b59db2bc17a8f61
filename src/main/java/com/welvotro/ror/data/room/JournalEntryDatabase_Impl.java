/*
 * Backs the journal store with one `JournalEntry` table keyed by day of week. The table holds a
 * goal, a read-on value, optional types, a creation time and an award flag. journalEntryDao
 * returns a single JournalEntryDaoImpl, built on first use and shared by all callers.
 * createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite helper; that delegate
 * creates, validates and drops the table. On open it records the database and starts invalidation
 * tracking for `JournalEntry`. clearAllTables removes every entry in one transaction off the main
 * thread.
 */
package com.welvotro.ror.data.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.JournalEntryDao;
import app.database.JournalEntryDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class JournalEntryDatabase_Impl extends JournalEntryDatabase {
    /**
     * Lazily set DAO instance. It is volatile so the unlocked read in journalEntryDao either sees
     * null or a completely constructed object.
     */
    public volatile JournalEntryDaoImpl journalEntryDao;
    public static final int version;

    @Override
    public final JournalEntryDao journalEntryDao() {
        // Fast path: a single volatile read, returned at once when the DAO already exists.
        JournalEntryDao journalEntryDao = this.journalEntryDao;
        if (journalEntryDao != null) {
            return journalEntryDao;
        }
        // Synchronizing on this and checking again means concurrent first callers share one
        // JournalEntryDaoImpl instead of each building their own.
        synchronized (this) {
            if (this.journalEntryDao == null) {
                this.journalEntryDao = new JournalEntryDaoImpl(this);
            }
        }
        return this.journalEntryDao;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 is the schema version this helper expects. The identity hashes that follow
        // must match room_master_table for the open to be accepted.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                // Walks the callbacks only to require each to be non-null; a null one raises
                // NullPointerException during creation.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, len = _callbacks.size(); i < len; i++) {
                        Objects.requireNonNull(mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                JournalEntryDatabase_Impl ref = JournalEntryDatabase_Impl.this;
                // mDatabase is assigned before internalInitInvalidationTracker, so that call sees this db
                // through the instance.
                ref.mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, len = _callbacks.size(); i < len; i++) {
                        Objects.requireNonNull(mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase database = db;
                // dayOfWeek is the primary key, so there is at most one entry per day value. types
                // is the only column without NOT NULL and may hold null.
                database.execSQL("CREATE TABLE IF NOT EXISTS `JournalEntry` (`dayOfWeek` TEXT NOT NULL, `goal` TEXT NOT NULL, `readOn` INTEGER NOT NULL, `types` TEXT, `dateCreated` INTEGER NOT NULL, `awardEarned` INTEGER NOT NULL, PRIMARY KEY(`dayOfWeek`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The master row uses fixed id 42. INSERT OR REPLACE keeps it a single row holding
                // this schema's identity hash.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd8848c52aeeee071231aba8622c1488')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Drops just `JournalEntry`, then reports the destructive migration to every
                // registered callback.
                db.execSQL("DROP TABLE IF EXISTS `JournalEntry`");
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, len = _callbacks.size(); i < len; i++) {
                        _callbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops any FTS sync triggers before a migration starts.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns of `JournalEntry`, in the order name, type, NOT NULL,
                // primary-key position, default. dayOfWeek alone has position 1.
                HashMap<String, TableInfo.Column> _columns = new HashMap(6);
                _columns.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "TEXT", true, 1, null, 1));
                _columns.put("goal", new TableInfo.Column("goal", "TEXT", true, 0, null, 1));
                _columns.put("readOn", new TableInfo.Column("readOn", "INTEGER", true, 0, null, 1));
                // types is declared nullable here to match the CREATE statement. A stored column
                // declared NOT NULL would make equals false and validation fail.
                _columns.put("types", new TableInfo.Column("types", "TEXT", false, 0, null, 1));
                _columns.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
                _columns.put("awardEarned", new TableInfo.Column("awardEarned", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeys = new HashSet(0);
                Set<TableInfo.Index> _indices = new HashSet(0);
                TableInfo _info = new TableInfo("JournalEntry", _columns, _foreignKeys, _indices);
                // Reads the real table structure and compares it to the expected TableInfo. The
                // result is success with no message, or failure carrying both descriptions.
                TableInfo _existing = TableInfo.read(db, "JournalEntry");
                return _info.equals(_existing) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "JournalEntry(com.welvotro.ror.data.room.JournalEntry).\n Expected:\n" + _info + "\n Found:\n" + _existing);
            }
        }, "bd8848c52aeeee071231aba8622c1488", "4d4a6aa87c491a4fa2c6424069e7ddd0");
        Context context = config.context;
        String name = config.name;
        // A null context throws before the helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The factory from the configuration creates the helper, with the context, the database
        // name and the RoomOpenHelper as callback.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // JournalEntryDao is registered with no required type converters.
        _typeConvertersMap.put(JournalEntryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, unless main-thread queries are permitted.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The delete runs in a transaction. It commits only when setTransactionSuccessful is
        // reached before endTransaction, and any exception rolls it back.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `JournalEntry`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps leave `JournalEntry` as the sole tracked table.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "JournalEntry");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list, so this database has no automatic migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes must be supplied.
        return new HashSet();
    }

    static {
        // Runs once when the class loads and fixes version for the life of the process.
        int i;
        i = 0;
        version = i;
    }
}

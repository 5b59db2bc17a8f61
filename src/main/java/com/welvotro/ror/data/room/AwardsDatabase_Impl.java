/*
 * Provides the awards store through the Room library. The store is one `Awards` table with a row
 * per award type, holding a count and two date strings. awardsDao hands out one lazily built
 * AwardDaoImpl bound to this instance. createOpenHelper builds the helper whose delegate creates,
 * drops and validates the table. On open, the delegate stores the database in mDatabase and starts
 * the invalidation tracker, which watches only `Awards`.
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

import app.database.AwardDao;
import app.database.AwardDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AwardsDatabase_Impl extends AwardsDatabase {
    /**
     * Cached DAO. It is volatile so a thread reading it outside the lock in awardsDao sees it only
     * once it is fully built and assigned.
     */
    public volatile AwardDaoImpl awardsDao;
    public static final int version;

    @Override
    public final AwardDao awardsDao() {
        // Double-checked locking: the volatile field is read once into a local, and a set value
        // returns without taking the lock.
        AwardDao awardDao = this.awardsDao;
        if (awardDao != null) {
            return awardDao;
        }
        // The re-check under the instance lock lets two threads that both saw null still create
        // just one AwardDaoImpl.
        synchronized (this) {
            if (awardsDao == null) {
                awardsDao = new AwardDaoImpl(this);
            }
        }
        return awardsDao;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate gets schema version 1. The two strings after it are identity hashes the
        // helper checks against room_master_table; the first equals the one createAllTables
        // writes.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                // This loop only checks each registered callback for null; a null entry throws
                // NullPointerException.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, len = _callbacks.size(); i < len; i++) {
                        Objects.requireNonNull(mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                AwardsDatabase_Impl ref = AwardsDatabase_Impl.this;
                // mDatabase is set before internalInitInvalidationTracker runs, so that call and the callback
                // check work on this same db.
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
                // awardType is the primary key, so each award type has at most one row. Every
                // column is NOT NULL, so SQLite rejects an insert missing any field.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Awards` (`awardType` TEXT NOT NULL, `count` INTEGER NOT NULL, `dateStarted` TEXT NOT NULL, `dateLastEarned` TEXT NOT NULL, PRIMARY KEY(`awardType`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table keeps a single row with id 42, and INSERT OR REPLACE
                // overwrites it rather than failing on re-creation.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0268f3183782104e9383577346b59999')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only `Awards` is dropped and room_master_table stays. Each callback then hears
                // of the destructive migration on the same db.
                db.execSQL("DROP TABLE IF EXISTS `Awards`");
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
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of `Awards`. Each Column gives name, declared type, NOT NULL
                // flag, primary-key position (1 for awardType, 0 otherwise) and no default.
                HashMap<String, TableInfo.Column> _columns = new HashMap(4);
                _columns.put("awardType", new TableInfo.Column("awardType", "TEXT", true, 1, null, 1));
                _columns.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columns.put("dateStarted", new TableInfo.Column("dateStarted", "TEXT", true, 0, null, 1));
                _columns.put("dateLastEarned", new TableInfo.Column("dateLastEarned", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeys = new HashSet(0);
                Set<TableInfo.Index> _indices = new HashSet(0);
                TableInfo _info = new TableInfo("Awards", _columns, _foreignKeys, _indices);
                // TableInfo.read describes the table as stored, and equals compares columns,
                // foreign keys and indices. A stored table without dateLastEarned reads three
                // columns against four, so validation fails.
                TableInfo _existing = TableInfo.read(db, "Awards");
                return _info.equals(_existing) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "Awards(com.welvotro.ror.data.room.Awards).\n Expected:\n" + _info + "\n Found:\n" + _existing);
            }
        }, "0268f3183782104e9383577346b59999", "b7090d46eddf7226920fb0bcbe8d1a64");
        Context context = config.context;
        String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory builds the SQLite helper with the RoomOpenHelper as its callback,
        // so create, upgrade and open events reach the delegate above.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // AwardDao maps to an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(AwardDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Throws when run on the main thread unless main-thread queries are allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The DELETE commits only if setTransactionSuccessful runs. If execSQL throws,
        // endTransaction in finally rolls back and the rows remain.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `Awards`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so writes to `Awards` alone notify observers.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Awards");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // This database has no automatic migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    static {
        // version is assigned once at class load, and being static final it cannot change after
        // that.
        int i;
        i = 0;
        version = i;
    }
}

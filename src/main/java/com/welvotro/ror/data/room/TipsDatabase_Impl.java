/*
 * Holds viewed and liked tips in one `Tips` table keyed by an integer id, through the Room
 * library. tipsDao lazily creates a single TipDaoImpl tied to this database. createOpenHelper
 * registers a version-2 delegate that creates, drops, validates and opens the schema.
 * getAutoMigrations supplies one TipsMigration for Room's migration path. On open the database is
 * stored and invalidation tracking starts for `Tips`. clearAllTables empties the table in a
 * transaction and refuses the main thread.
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

import app.database.TipDao;
import app.database.TipDaoImpl;
import app.database.TipsMigration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TipsDatabase_Impl extends TipsDatabase {
    /**
     * The single DAO for this database. It is volatile so the lock-free read in tipsDao is correct
     * once another thread has published it.
     */
    public volatile TipDaoImpl tipsDao;
    public static final int version;

    @Override
    public final TipDao tipsDao() {
        // Returns the cached DAO without locking when it is already set.
        TipDao tipDao = this.tipsDao;
        if (tipDao != null) {
            return tipDao;
        }
        // The second null check inside the lock stops two racing threads from each constructing a
        // TipDaoImpl.
        synchronized (this) {
            if (tipsDao == null) {
                tipsDao = new TipDaoImpl(this);
            }
        }
        return tipsDao;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version is 2 here. The two hashes passed with the delegate are what the helper
        // matches against room_master_table when opening an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                // Only asserts each registered callback is non-null; any null entry throws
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
                TipsDatabase_Impl ref = TipsDatabase_Impl.this;
                // mDatabase is set before internalInitInvalidationTracker, so that call works on
                // this db.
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
                // id is the primary key, and wasViewed, isActive and shownDate are NOT NULL.
                // wasLiked and the three category columns accept null.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Tips` (`id` INTEGER NOT NULL, `wasLiked` TEXT, `wasViewed` INTEGER NOT NULL, `tipCategory` TEXT, `tipSubCategory` TEXT, `ageCategory` TEXT, `isActive` INTEGER NOT NULL, `shownDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes or replaces the single master row, id 42, with this schema's identity
                // hash.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfdcd41b8a484c369a50a064180a3023')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only `Tips`, then calls onDestructiveMigration on each callback with the
                // same database.
                db.execSQL("DROP TABLE IF EXISTS `Tips`");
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
                // Drops any FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Eight expected columns, with id at primary-key position 1 and the rest at 0.
                // Four of them, wasLiked, tipCategory, tipSubCategory and ageCategory, have the
                // NOT NULL flag false.
                HashMap<String, TableInfo.Column> _columns = new HashMap(8);
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columns.put("wasLiked", new TableInfo.Column("wasLiked", "TEXT", false, 0, null, 1));
                _columns.put("wasViewed", new TableInfo.Column("wasViewed", "INTEGER", true, 0, null, 1));
                _columns.put("tipCategory", new TableInfo.Column("tipCategory", "TEXT", false, 0, null, 1));
                _columns.put("tipSubCategory", new TableInfo.Column("tipSubCategory", "TEXT", false, 0, null, 1));
                _columns.put("ageCategory", new TableInfo.Column("ageCategory", "TEXT", false, 0, null, 1));
                _columns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                _columns.put("shownDate", new TableInfo.Column("shownDate", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeys = new HashSet(0);
                Set<TableInfo.Index> _indices = new HashSet(0);
                TableInfo _info = new TableInfo("Tips", _columns, _foreignKeys, _indices);
                // The table as stored must equal the expected description in columns, foreign keys
                // and indices. If shownDate were stored as nullable, equals is false and the open
                // fails with the Expected/Found text.
                TableInfo _existing = TableInfo.read(db, "Tips");
                return _info.equals(_existing) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "Tips(com.welvotro.ror.data.room.Tips).\n Expected:\n" + _info + "\n Found:\n" + _existing);
            }
        }, "bfdcd41b8a484c369a50a064180a3023", "fef36b5749c535ce172b7819f9e398e7");
        Context context = config.context;
        String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null context has already thrown by here. The factory then builds the helper with the
        // configured name and the RoomOpenHelper as callback.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // TipDao needs no type converters, hence the empty list.
        _typeConvertersMap.put(TipDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries are enabled.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Deleting inside a transaction means a failure in execSQL rolls back, because
        // setTransactionSuccessful is skipped before endTransaction.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `Tips`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, only writes to `Tips` invalidate observers.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Tips");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The list holds one TipsMigration instance, which Room can use when upgrading an older
        // file to version 2.
        return Arrays.asList(new Migration[]{new TipsMigration()});
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set, so no auto-migration spec classes must be supplied.
        return new HashSet();
    }

    static {
        // Assigns version exactly once when the class is initialised.
        int i;
        i = 0;
        version = i;
    }
}

/*
 * Stores user settings in one `User` table through the Room library. The row holds parent and
 * child names, birth data, a zip code, an optional study code, a reading goal and a device
 * fingerprint. userSettingsDao returns one UserDaoImpl, created on first call and reused.
 * createOpenHelper supplies the delegate that creates, validates, drops and opens the schema, and
 * starts invalidation tracking for `User`. clearAllTables deletes all rows in one transaction and
 * must not run on the main thread.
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

import app.database.UserDao;
import app.database.UserDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class UserSettingsDatabase_Impl extends UserSettingsDatabase {
    /**
     * Cached DAO, volatile so that threads skipping the lock in userSettingsDao see a fully
     * constructed instance.
     */
    public volatile UserDaoImpl userDao;
    public static final int version;

    @Override
    public final UserDao userSettingsDao() {
        // One volatile read; a set DAO is returned without synchronizing.
        UserDao userDao = this.userDao;
        if (userDao != null) {
            return userDao;
        }
        // Locking on this and checking again ensures only one UserDaoImpl is built even when
        // several threads arrive together.
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDaoImpl(this);
            }
        }
        return this.userDao;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Expected schema version is 1. The hashes after the delegate are compared with the
        // room_master_table row to accept an existing database file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                // Only checks each callback for null; a null entry throws NullPointerException
                // while the database is being created.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, len = _callbacks.size(); i < len; i++) {
                        Objects.requireNonNull(mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                UserSettingsDatabase_Impl ref = UserSettingsDatabase_Impl.this;
                // mDatabase is assigned ahead of internalInitInvalidationTracker, so that call sees this db on
                // the instance.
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
                // id is an AUTOINCREMENT primary key, so SQLite picks ids higher than any it has
                // handed out before and never reuses them. birthday and studyCode are the only
                // nullable columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS `User` (`parentName` TEXT NOT NULL, `childName` TEXT NOT NULL, `notBorn` INTEGER NOT NULL, `birthday` INTEGER, `zipCode` TEXT NOT NULL, `studyCode` TEXT, `readingGoal` INTEGER NOT NULL, `deviceFingerprint` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Keeps a single master row, id 42, holding this schema's identity hash, replaced
                // if already present.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f45a415ce716d000c9f95cba22737626')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only `User`, then notifies each callback of the destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `User`");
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
                // Nine expected columns. id comes last in the table yet holds primary-key position
                // 1, while every other column has 0.
                HashMap<String, TableInfo.Column> _columns = new HashMap(9);
                _columns.put("parentName", new TableInfo.Column("parentName", "TEXT", true, 0, null, 1));
                _columns.put("childName", new TableInfo.Column("childName", "TEXT", true, 0, null, 1));
                _columns.put("notBorn", new TableInfo.Column("notBorn", "INTEGER", true, 0, null, 1));
                _columns.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0, null, 1));
                _columns.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, 1));
                _columns.put("studyCode", new TableInfo.Column("studyCode", "TEXT", false, 0, null, 1));
                _columns.put("readingGoal", new TableInfo.Column("readingGoal", "INTEGER", true, 0, null, 1));
                _columns.put("deviceFingerprint", new TableInfo.Column("deviceFingerprint", "TEXT", true, 0, null, 1));
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeys = new HashSet(0);
                Set<TableInfo.Index> _indices = new HashSet(0);
                TableInfo _info = new TableInfo("User", _columns, _foreignKeys, _indices);
                // The on-disk description must equal the expected one, so a differing column type,
                // nullability or key position fails validation with both descriptions in the
                // message.
                TableInfo _existing = TableInfo.read(db, "User");
                return _info.equals(_existing) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "User(com.welvotro.ror.data.room.User).\n Expected:\n" + _info + "\n Found:\n" + _existing);
            }
        }, "f45a415ce716d000c9f95cba22737626", "f69dc305b12643a4a33c0f5e9221232d");
        Context context = config.context;
        String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper is created by the configuration's factory, with the context, the name and the
        // RoomOpenHelper as its callback.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // UserDao is mapped to an empty list of type converters.
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Throws if run on the main thread unless main-thread queries are allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The delete commits only after setTransactionSuccessful. With AUTOINCREMENT, DELETE does
        // not reset the id sequence, so after rows 1 to 3 are cleared the next insert gets id 4.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `User`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so `User` is the only table whose changes notify observers.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, so this database has no automatic migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required.
        return new HashSet();
    }

    static {
        // version is set once at class load and stays fixed because it is static final.
        int i;
        i = 0;
        version = i;
    }
}

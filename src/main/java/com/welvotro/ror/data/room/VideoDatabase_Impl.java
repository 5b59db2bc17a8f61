/*
 * Implements the Room database for the Video table. It creates and checks that table's schema at
 * version 1, runs the registered callbacks on create, open and destructive migration, and hands
 * out one VideoDaoImpl per database. createOpenHelper plugs a RoomOpenHelper delegate into the
 * configured SQLite helper factory. The invalidation tracker watches Video, so queries through the
 * DAO can learn when it changes, and clearAllTables empties the table inside a transaction off the
 * main thread.
 */
package com.welvotro.ror.data.room;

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

import app.database.VideoDao;
import app.database.VideoDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding only the Video table (the watched videos), with one VideoDao built lazily
 * and shared. Same shape as AwardsDatabase_Impl.
 */
public final class VideoDatabase_Impl extends VideoDatabase {
    /**
     * Written only inside the synchronized block of videoDao(). It is volatile so that a thread
     * reading it outside the lock sees either null or a fully built DAO.
     */
    public volatile VideoDaoImpl videoDao;

    @Override
    public final VideoDao videoDao() {
        // Reads the field once into a local, so the fast path takes no lock. On null it locks and
        // checks again, so two racing threads still build only one VideoDaoImpl.
        VideoDao videoDao = this.videoDao;
        if (videoDao != null) {
            return videoDao;
        }
        synchronized (this) {
            if (this.videoDao == null) {
                this.videoDao = new VideoDaoImpl(this);
            }
        }
        return this.videoDao;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. The hash passed at the end must equal the one
        // createAllTables writes into room_master_table, or Room won't accept the stored schema as
        // this one.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, len = _callbacks.size(); i < len; i++) {
                        _callbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker starts, and both happen before
                // the user callbacks run, so a callback's onOpen already finds a usable database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, len = _callbacks.size(); i < len; i++) {
                        _callbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL and videoId is the primary key, so a second plain
                // insert with the same videoId fails. isHeader and isWatched are stored as
                // INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`videoId` TEXT NOT NULL, `videoTitle` TEXT NOT NULL, `publishedAt` TEXT NOT NULL, `thumbnailHigh` TEXT NOT NULL, `isHeader` INTEGER NOT NULL, `title` TEXT NOT NULL, `isWatched` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`videoId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97df56181dbc1be7d01b07ac08b57237')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only the table is dropped here. The callbacks then receive
                // onDestructiveMigration so they can react to the lost rows.
                db.execSQL("DROP TABLE IF EXISTS `Video`");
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
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(8);
                // The fourth argument is the primary key position: 1 for videoId and 0 for every
                // other column. Every column is marked not null, matching the CREATE TABLE above,
                // so a change to one needs the same change to the other.
                _columns.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, 1));
                _columns.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, 1));
                _columns.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", true, 0, null, 1));
                _columns.put("thumbnailHigh", new TableInfo.Column("thumbnailHigh", "TEXT", true, 0, null, 1));
                _columns.put("isHeader", new TableInfo.Column("isHeader", "INTEGER", true, 0, null, 1));
                _columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columns.put("isWatched", new TableInfo.Column("isWatched", "INTEGER", true, 0, null, 1));
                _columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                TableInfo _info = new TableInfo("Video", _columns, new HashSet<>(0), new HashSet<>(0));
                // Reads the table as it exists on disk. Any difference in columns, types,
                // nullability or key gives an invalid result whose message prints both shapes.
                TableInfo _existing = TableInfo.read(db, "Video");
                return _info.equals(_existing) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "Video(app.database.Video).\n Expected:\n" + _info + "\n Found:\n" + _existing);
            }
        }, "97df56181dbc1be7d01b07ac08b57237");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build());
    }

    /**
     * VideoDao needs no type converters.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(VideoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread unless the database was built to allow main-thread
        // queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            // Deletes the rows but keeps the table and schema. Because it runs in a transaction, a
            // failure rolls back, and endTransaction in finally always closes the transaction.
            db.execSQL("DELETE FROM `Video`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views, so Video is the only table
        // tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Video");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }
}

package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.tracker.AgeGroup;
import app.tracker.ContentType;
import app.tracker.Feedback;
import app.tracker.ReflectionTopic;

import converters.CollectionUtils;

import kotlin.collections.MapsKt;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Reads and writes the Tips table. Enum columns are stored as each constant's label string, and
 * booleans are stored as 1 or 0.
 */
public final class TipDaoImpl implements TipDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final CollectionUtils converters;

    public TipDaoImpl(final RoomDatabase database) {
        this.converters = new CollectionUtils();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes on a unique key such as id is deleted
                // and rewritten instead of failing the insert.
                return "INSERT OR REPLACE INTO `Tips` (`id`,`wasLiked`,`wasViewed`,`tipCategory`,`tipSubCategory`,`ageCategory`,`isActive`,`shownDate`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object item) {
                // Parameter indexes 1 to 8 follow the column list in createQuery(). Reordering one side
                // without the other writes values into the wrong columns.
                final Tip entity = (Tip) item;
                statement.bindLong(1, entity.tipId);
                final CollectionUtils __elapsedaccountingqualifier_item_entity_converters = TipDaoImpl.this.converters;
                final Feedback _tmp = entity.wasLiked;
                Objects.requireNonNull(__elapsedaccountingqualifier_item_entity_converters);
                // A null enum and a constant whose label is null are both stored as NULL, so the
                // two cases cannot be told apart when read back.
                if (_tmp != null && _tmp.label != null) {
                    statement.bindString(2, _tmp.label);
                } else {
                    statement.bindNull(2);
                }
                // Stored as 1 or 0. On reading, any nonzero value counts as true.
                statement.bindLong(3, entity.wasViewed ? 1L : 0L);
                final CollectionUtils __elapsedaccountingqualifier_item_entity_converters2 = TipDaoImpl.this.converters;
                final ContentType _tmp2 = entity.tipCategory;
                Objects.requireNonNull(__elapsedaccountingqualifier_item_entity_converters2);
                if (_tmp2 != null && _tmp2.label != null) {
                    statement.bindString(4, _tmp2.label);
                } else {
                    statement.bindNull(4);
                }
                final CollectionUtils __elapsedaccountingqualifier_item_entity_converters3 = TipDaoImpl.this.converters;
                final ReflectionTopic _tmp3 = entity.tipSubCategory;
                Objects.requireNonNull(__elapsedaccountingqualifier_item_entity_converters3);
                if (_tmp3 != null && _tmp3.label != null) {
                    statement.bindString(5, _tmp3.label);
                } else {
                    statement.bindNull(5);
                }
                final CollectionUtils __elapsedaccountingqualifier_item_entity_converters4 = TipDaoImpl.this.converters;
                final AgeGroup _tmp4 = entity.ageCategory;
                Objects.requireNonNull(__elapsedaccountingqualifier_item_entity_converters4);
                if (_tmp4 != null && _tmp4.label != null) {
                    statement.bindString(6, _tmp4.label);
                } else {
                    statement.bindNull(6);
                }
                statement.bindLong(7, entity.isActive ? 1L : 0L);
                // shownDate is written as-is as text. No format is checked or applied here.
                if (entity.shownDate == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.shownDate);
                }
            }
        };
    }

    @Override
    public Object insert(final Tip tip, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertTipCallable(tip), continuation);
    }

    /**
     * Each call builds its own statement, and the finally block below releases it.
     */
    @Override
    public Object getAll(Continuation<? super List<Tip>> continuation) {
        // There is no ORDER BY, so row order is whatever SQLite returns and callers must not
        // depend on it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tips", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<Tip>>() {
            @Override
            public List<Tip> call() {
                final Cursor cursor = database.query(statement);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int wasLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wasLiked");
                    final int wasViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wasViewed");
                    final int tipCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tipCategory");
                    final int tipSubCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tipSubCategory");
                    final int ageCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageCategory");
                    final int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    final int shownDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shownDate");
                    // Presized from the row count. An empty table gives an empty list, never null.
                    final List<Tip> _result = new ArrayList<Tip>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final int _tmpTipId;
                        _tmpTipId = cursor.getInt(idIndex);
                        final String _tmpWasLiked;
                        if (cursor.isNull(wasLikedIndex)) {
                            _tmpWasLiked = null;
                        } else {
                            _tmpWasLiked = cursor.getString(wasLikedIndex);
                        }
                        final CollectionUtils __elapsedaccountingqualifier_item_entity_converters = TipDaoImpl.this.converters;
                        Objects.requireNonNull(__elapsedaccountingqualifier_item_entity_converters);
                        Feedback _tmpWasLiked2;
                        // The label-to-constant map is rebuilt for every row that has a value. A
                        // stored label that matches no current constant reads as null rather than
                        // throwing. If two constants share a label, the later one in values() wins
                        // because put overwrites.
                        if (_tmpWasLiked != null) {
                            final Feedback[] __enum_values = Feedback.values();
                            int __enum_capacity = MapsKt.mapCapacity(__enum_values.length);
                            // Capacity is never below 16, even for an enum with only a few
                            // constants.
                            if (__enum_capacity < 16) {
                                __enum_capacity = 16;
                            }
                            final Map<String, Feedback> __enum_map_storage = new LinkedHashMap<String, Feedback>(__enum_capacity);
                            for (final Feedback __enum_const : __enum_values) {
                                __enum_map_storage.put(__enum_const.label, __enum_const);
                            }
                            _tmpWasLiked2 = __enum_map_storage.get(_tmpWasLiked);
                        } else {
                            _tmpWasLiked2 = null;
                        }
                        final boolean _tmpWasViewed;
                        final int _tmp;
                        _tmp = cursor.getInt(wasViewedIndex);
                        // Any nonzero integer reads as true, not only 1.
                        _tmpWasViewed = (_tmp != 0);
                        final String _tmpTipCategory;
                        if (cursor.isNull(tipCategoryIndex)) {
                            _tmpTipCategory = null;
                        } else {
                            _tmpTipCategory = cursor.getString(tipCategoryIndex);
                        }
                        final CollectionUtils __elapsedaccountingqualifier_item_entity_converters2 = TipDaoImpl.this.converters;
                        Objects.requireNonNull(__elapsedaccountingqualifier_item_entity_converters2);
                        ContentType _tmpTipCategory2;
                        // Same label lookup as wasLiked. Unknown labels become null and duplicate
                        // labels resolve to the last constant.
                        if (_tmpTipCategory != null) {
                            final ContentType[] __enum_values2 = ContentType.values();
                            int __enum_capacity2 = MapsKt.mapCapacity(__enum_values2.length);
                            if (__enum_capacity2 < 16) {
                                __enum_capacity2 = 16;
                            }
                            final Map<String, ContentType> __enum_map_storage2 = new LinkedHashMap<String, ContentType>(__enum_capacity2);
                            for (final ContentType __enum_const2 : __enum_values2) {
                                __enum_map_storage2.put(__enum_const2.label, __enum_const2);
                            }
                            _tmpTipCategory2 = __enum_map_storage2.get(_tmpTipCategory);
                        } else {
                            _tmpTipCategory2 = null;
                        }
                        final String _tmpTipSubCategory;
                        if (cursor.isNull(tipSubCategoryIndex)) {
                            _tmpTipSubCategory = null;
                        } else {
                            _tmpTipSubCategory = cursor.getString(tipSubCategoryIndex);
                        }
                        final CollectionUtils __elapsedaccountingqualifier_item_entity_converters3 = TipDaoImpl.this.converters;
                        Objects.requireNonNull(__elapsedaccountingqualifier_item_entity_converters3);
                        ReflectionTopic _tmpTipSubCategory2;
                        if (_tmpTipSubCategory != null) {
                            final ReflectionTopic[] __enum_values3 = ReflectionTopic.values();
                            int __enum_capacity3 = MapsKt.mapCapacity(__enum_values3.length);
                            if (__enum_capacity3 < 16) {
                                __enum_capacity3 = 16;
                            }
                            final Map<String, ReflectionTopic> __enum_map_storage3 = new LinkedHashMap<String, ReflectionTopic>(__enum_capacity3);
                            for (final ReflectionTopic __enum_const3 : __enum_values3) {
                                __enum_map_storage3.put(__enum_const3.label, __enum_const3);
                            }
                            _tmpTipSubCategory2 = __enum_map_storage3.get(_tmpTipSubCategory);
                        } else {
                            _tmpTipSubCategory2 = null;
                        }
                        final String _tmpAgeCategory;
                        if (cursor.isNull(ageCategoryIndex)) {
                            _tmpAgeCategory = null;
                        } else {
                            _tmpAgeCategory = cursor.getString(ageCategoryIndex);
                        }
                        final CollectionUtils __elapsedaccountingqualifier_item_entity_converters4 = TipDaoImpl.this.converters;
                        Objects.requireNonNull(__elapsedaccountingqualifier_item_entity_converters4);
                        AgeGroup _tmpAgeCategory2;
                        if (_tmpAgeCategory != null) {
                            final AgeGroup[] __enum_values4 = AgeGroup.values();
                            int __enum_capacity4 = MapsKt.mapCapacity(__enum_values4.length);
                            if (__enum_capacity4 < 16) {
                                __enum_capacity4 = 16;
                            }
                            final Map<String, AgeGroup> __enum_map_storage4 = new LinkedHashMap<String, AgeGroup>(__enum_capacity4);
                            for (final AgeGroup __enum_const4 : __enum_values4) {
                                __enum_map_storage4.put(__enum_const4.label, __enum_const4);
                            }
                            _tmpAgeCategory2 = __enum_map_storage4.get(_tmpAgeCategory);
                        } else {
                            _tmpAgeCategory2 = null;
                        }
                        final boolean _tmpIsActive;
                        final int _tmp2;
                        _tmp2 = cursor.getInt(isActiveIndex);
                        // Any nonzero value counts as active.
                        _tmpIsActive = (_tmp2 != 0);
                        final String _tmpShownDate;
                        if (cursor.isNull(shownDateIndex)) {
                            _tmpShownDate = null;
                        } else {
                            _tmpShownDate = cursor.getString(shownDateIndex);
                        }
                        final Tip _item;
                        // Arguments follow the table's column order. A swap between the two
                        // boolean or four enum positions would still compile.
                        _item = new Tip(_tmpTipId, _tmpWasLiked2, _tmpWasViewed, _tmpTipCategory2, _tmpTipSubCategory2, _tmpAgeCategory2, _tmpIsActive, _tmpShownDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Performs one insert of a single Tip.
     */
    class InsertTipCallable implements Callable<Unit> {
        private final Tip tip;

        InsertTipCallable(final Tip tip) {
            this.tip = tip;
        }

        @Override
        public Unit call() throws Exception {
            // endTransaction() sits in finally so it runs even when insert(tip) throws.
            // setTransactionSuccessful() is reached only after insert(tip) returns normally.
            TipDaoImpl.this.database.beginTransaction();
            try {
                TipDaoImpl.this.insertionAdapter.insert(tip);
                TipDaoImpl.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            }
            finally {
                TipDaoImpl.this.database.endTransaction();
            }
        }
    }
}

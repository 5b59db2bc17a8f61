/*
 * Reads and writes Tip rows in the Tips table through Room, storing each enum field as its label
 * string and turning the label back into an enum value when reading. The constructor builds an
 * insertion adapter whose createQuery() and bind() must agree on column order. insert() hands one
 * Tip to that adapter inside a write transaction, and getAll() maps every row of the table back to
 * a Tip. Both pass their work to CoroutinesRoom.execute with the caller's continuation, so callers
 * suspend instead of blocking. Booleans are stored as 1 or 0, and any nonzero value reads back as
 * true.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.tracker.AgeGroup;
import app.tracker.ContentType;
import app.tracker.Feedback;
import app.tracker.ReflectionTopic;

import converters.Converters;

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

public final class TipDaoImpl implements TipDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Each enum conversion below first passes this instance to Objects.requireNonNull, then does
     * the label mapping inline.
     */
    private final Converters converters;

    public TipDaoImpl(final RoomDatabase database) {
        this.converters = new Converters();
        this.database = database;
        // createQuery() supplies the SQL, and bind() fills its eight placeholders from one Tip
        // each time an entity is inserted.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a Tip whose id already exists overwrites that row instead of
                // failing, so inserting it again acts as an update.
                return "INSERT OR REPLACE INTO `Tips` (`id`,`wasLiked`,`wasViewed`,`tipCategory`,`tipSubCategory`,`ageCategory`,`isActive`,`shownDate`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object item) {
                // Parameter indexes 1 to 8 follow the column list in createQuery(). Reordering one side
                // without the other writes values into the wrong columns.
                final Tip entity = (Tip) item;
                // The id is bound with bindLong and has no null branch.
                statement.bindLong(1, entity.tipId);
                final Converters wasLikedConverters = TipDaoImpl.this.converters;
                final Feedback _tmp = entity.wasLiked;
                Objects.requireNonNull(wasLikedConverters);
                // An enum is stored as its label. A null value and a value whose label is null
                // both become SQL NULL, and getAll() turns NULL back into a null field.
                if (_tmp != null && _tmp.label != null) {
                    statement.bindString(2, _tmp.label);
                } else {
                    statement.bindNull(2);
                }
                // true is stored as 1 and false as 0, and getAll() turns any nonzero value back
                // into true.
                statement.bindLong(3, entity.wasViewed ? 1L : 0L);
                final Converters tipCategoryConverters = TipDaoImpl.this.converters;
                final ContentType _tmp2 = entity.tipCategory;
                Objects.requireNonNull(tipCategoryConverters);
                if (_tmp2 != null && _tmp2.label != null) {
                    statement.bindString(4, _tmp2.label);
                } else {
                    statement.bindNull(4);
                }
                final Converters tipSubCategoryConverters = TipDaoImpl.this.converters;
                final ReflectionTopic _tmp3 = entity.tipSubCategory;
                Objects.requireNonNull(tipSubCategoryConverters);
                if (_tmp3 != null && _tmp3.label != null) {
                    statement.bindString(5, _tmp3.label);
                } else {
                    statement.bindNull(5);
                }
                final Converters ageCategoryConverters = TipDaoImpl.this.converters;
                final AgeGroup _tmp4 = entity.ageCategory;
                Objects.requireNonNull(ageCategoryConverters);
                if (_tmp4 != null && _tmp4.label != null) {
                    statement.bindString(6, _tmp4.label);
                } else {
                    statement.bindNull(6);
                }
                statement.bindLong(7, entity.isActive ? 1L : 0L);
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
        // The true argument tells Room this work writes. InsertTipCallable then opens its own
        // transaction around the single insert.
        return CoroutinesRoom.execute(this.database, true, new InsertTipCallable(tip), continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<Tip>> continuation) {
        // SQLite ignores case in table names, so tips names the `Tips` table the adapter writes.
        // The query has no bound arguments, hence 0.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tips", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<Tip>>() {
            @Override
            public List<Tip> call() {
                // The finally block below closes the cursor and releases the statement, even if a
                // column lookup or a row conversion throws.
                final Cursor cursor = database.query(statement);
                try {
                    // Indexes are resolved by column name once, before the loop. A column missing
                    // from the result throws here instead of producing a wrong index.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int wasLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wasLiked");
                    final int wasViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wasViewed");
                    final int tipCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tipCategory");
                    final int tipSubCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tipSubCategory");
                    final int ageCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageCategory");
                    final int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    final int shownDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shownDate");
                    // The list is sized to the row count. An empty table yields an empty list,
                    // never null.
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
                        final Converters wasLikedConverters = TipDaoImpl.this.converters;
                        Objects.requireNonNull(wasLikedConverters);
                        Feedback _tmpFeedback;
                        // A label-to-value map is rebuilt from Feedback.values() for each non-null
                        // cell, and the stored label is looked up in it. A label that matches no
                        // value gives null instead of throwing. If two values share a label, put
                        // keeps the later one.
                        if (_tmpWasLiked != null) {
                            final Feedback[] feedbacks = Feedback.values();
                            // mapCapacity derives a table size from the number of values, and any
                            // result below 16 is raised to 16.
                            int feedbackCapacity = MapsKt.mapCapacity(feedbacks.length);
                            if (feedbackCapacity < 16) {
                                feedbackCapacity = 16;
                            }
                            final Map<String, Feedback> feedbackByLabel = new LinkedHashMap<String, Feedback>(feedbackCapacity);
                            for (final Feedback feedback : feedbacks) {
                                feedbackByLabel.put(feedback.label, feedback);
                            }
                            _tmpFeedback = feedbackByLabel.get(_tmpWasLiked);
                        } else {
                            _tmpFeedback = null;
                        }
                        final boolean _tmpWasViewed;
                        final int _tmp;
                        _tmp = cursor.getInt(wasViewedIndex);
                        // Any nonzero integer reads as true, so the 1 written by bind() gives true
                        // and 0 gives false.
                        _tmpWasViewed = (_tmp != 0);
                        final String _tmpTipCategory;
                        if (cursor.isNull(tipCategoryIndex)) {
                            _tmpTipCategory = null;
                        } else {
                            _tmpTipCategory = cursor.getString(tipCategoryIndex);
                        }
                        final Converters tipCategoryConverters = TipDaoImpl.this.converters;
                        Objects.requireNonNull(tipCategoryConverters);
                        ContentType _tmpContentType;
                        // This is the same label lookup as for wasLiked, against ContentType
                        // values, so an unknown label again yields null.
                        if (_tmpTipCategory != null) {
                            final ContentType[] contentTypes = ContentType.values();
                            int contentTypeCapacity = MapsKt.mapCapacity(contentTypes.length);
                            if (contentTypeCapacity < 16) {
                                contentTypeCapacity = 16;
                            }
                            final Map<String, ContentType> contentTypeByLabel = new LinkedHashMap<String, ContentType>(contentTypeCapacity);
                            for (final ContentType contentType : contentTypes) {
                                contentTypeByLabel.put(contentType.label, contentType);
                            }
                            _tmpContentType = contentTypeByLabel.get(_tmpTipCategory);
                        } else {
                            _tmpContentType = null;
                        }
                        final String _tmpTipSubCategory;
                        if (cursor.isNull(tipSubCategoryIndex)) {
                            _tmpTipSubCategory = null;
                        } else {
                            _tmpTipSubCategory = cursor.getString(tipSubCategoryIndex);
                        }
                        final Converters tipSubCategoryConverters = TipDaoImpl.this.converters;
                        Objects.requireNonNull(tipSubCategoryConverters);
                        ReflectionTopic _tmpReflectionTopic;
                        // This is the same label lookup against ReflectionTopic values.
                        if (_tmpTipSubCategory != null) {
                            final ReflectionTopic[] reflectionTopics = ReflectionTopic.values();
                            int reflectionTopicCapacity = MapsKt.mapCapacity(reflectionTopics.length);
                            if (reflectionTopicCapacity < 16) {
                                reflectionTopicCapacity = 16;
                            }
                            final Map<String, ReflectionTopic> reflectionTopicByLabel = new LinkedHashMap<String, ReflectionTopic>(reflectionTopicCapacity);
                            for (final ReflectionTopic reflectionTopic : reflectionTopics) {
                                reflectionTopicByLabel.put(reflectionTopic.label, reflectionTopic);
                            }
                            _tmpReflectionTopic = reflectionTopicByLabel.get(_tmpTipSubCategory);
                        } else {
                            _tmpReflectionTopic = null;
                        }
                        final String _tmpAgeCategory;
                        if (cursor.isNull(ageCategoryIndex)) {
                            _tmpAgeCategory = null;
                        } else {
                            _tmpAgeCategory = cursor.getString(ageCategoryIndex);
                        }
                        final Converters ageCategoryConverters = TipDaoImpl.this.converters;
                        Objects.requireNonNull(ageCategoryConverters);
                        AgeGroup _tmpAgeGroup;
                        // This is the same label lookup against AgeGroup values.
                        if (_tmpAgeCategory != null) {
                            final AgeGroup[] ageGroups = AgeGroup.values();
                            int ageGroupCapacity = MapsKt.mapCapacity(ageGroups.length);
                            if (ageGroupCapacity < 16) {
                                ageGroupCapacity = 16;
                            }
                            final Map<String, AgeGroup> ageGroupByLabel = new LinkedHashMap<String, AgeGroup>(ageGroupCapacity);
                            for (final AgeGroup ageGroup : ageGroups) {
                                ageGroupByLabel.put(ageGroup.label, ageGroup);
                            }
                            _tmpAgeGroup = ageGroupByLabel.get(_tmpAgeCategory);
                        } else {
                            _tmpAgeGroup = null;
                        }
                        final boolean _tmpIsActive;
                        final int _tmp2;
                        _tmp2 = cursor.getInt(isActiveIndex);
                        _tmpIsActive = (_tmp2 != 0);
                        final String _tmpShownDate;
                        if (cursor.isNull(shownDateIndex)) {
                            _tmpShownDate = null;
                        } else {
                            _tmpShownDate = cursor.getString(shownDateIndex);
                        }
                        final Tip _item;
                        // The arguments are positional. The enum fields have distinct types, so
                        // swapping them would not compile, but the two booleans wasViewed and
                        // isActive could be swapped silently.
                        _item = new Tip(_tmpTipId, _tmpFeedback, _tmpWasViewed, _tmpContentType, _tmpReflectionTopic, _tmpAgeGroup, _tmpIsActive, _tmpShownDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Release hands the statement back to Room, so it must not be used after this.
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Holds one Tip until CoroutinesRoom.execute invokes call().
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

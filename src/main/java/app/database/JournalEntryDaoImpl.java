/*
 * Room data-access code for the journalEntry table: an insert, an update of the award flag, and
 * two reads. Writes run through Room's coroutine helper inside a transaction; reads run a pooled
 * query in a cancellable callable and rebuild each row into a JournalEntry. Enum fields are stored
 * by constant name, booleans as 1 or 0, the types list as JSON text written with the Moshi
 * instance held by EntryConverters and read back by its convertToList, and dates as the Long that
 * DateConverter produces. The insert and the reads rely on these encodings agreeing, so a change
 * on one side needs the same change on the other.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.welvotro.ror.data.enums.JournalEntryType;

import androidx.room.CoroutinesRoom;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Types;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.dates.DateConverter;
import app.serialization.EntryConverters;

import app.tracker.GoalStatus;
import app.tracker.Weekday;

public final class JournalEntryDaoImpl implements JournalEntryDao {
  public final RoomDatabase __db;

  /**
   * Created once in the constructor; its bind() maps a JournalEntry's six fields onto the six
   * placeholders in column order.
   */
  public final EntityInsertionAdapter __insertionAdapterOfJournalEntry;

  /**
   * A shared statement that Room compiles once and hands out through acquire() and release(), used
   * only by updateAwardEarned.
   */
  public final JournalEntryAwardUpdateStatement __journalEntryAwardUpdateStatement;

  /**
   * Supplies the Moshi instance used to write the types JSON and the convertToList call used to
   * parse it back.
   */
  public final EntryConverters __typeConverters = new EntryConverters(5);

  /**
   * Converts between Date and the Long stored in dateCreated, both when binding and when reading.
   */
  public final DateConverter __dateConverter = new DateConverter();

  public JournalEntryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJournalEntry = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row that conflicts on a key or unique constraint
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `JournalEntry` (`dayOfWeek`,`goal`,`readOn`,`types`,`dateCreated`,`awardEarned`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        final JournalEntry value = (JournalEntry) item;
        // Enums are stored by name(), so renaming a Weekday or GoalStatus constant leaves stored
        // rows that valueOf cannot read back.
        final String _tmp = value.dayOfWeek != null ? value.dayOfWeek.name() : null;
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = value.goal != null ? value.goal.name() : null;
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers treat any
        // non-zero value as true.
        final int _tmp_2 = value.readOn ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        // Serializes the types list to JSON
        final ParameterizedType _listType = Types.newParameterizedType(List.class, JournalEntryType.class);
        // The parameterized type makes Moshi pick an adapter for a list of JournalEntryType
        // elements rather than for a raw list.
        final JsonAdapter _adapter = __typeConverters.moshi.adapter(_listType);
        final okio.Buffer _buffer = new okio.Buffer();
        try {
          _adapter.toJson(JsonWriter.of(_buffer), value.types);
        } catch (IOException e) {
          // bind() declares no checked exceptions, so an IOException from writing to the in-memory
          // buffer is rethrown unchecked.
          throw new AssertionError(e);
        }
        // readUtf8 drains the whole buffer into one string, which becomes the text of the types
        // column.
        statement.bindString(4, _buffer.readUtf8());
        // The Long from DateConverter is bound as an integer; a null result binds SQL NULL
        // instead.
        final Long _tmp_4 = __dateConverter.dateToTimestamp(value.dateCreated);
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_4);
        }
        final int _tmp_5 = value.awardEarned ? 1 : 0;
        statement.bindLong(6, _tmp_5);
      }
    };
    this.__journalEntryAwardUpdateStatement = new JournalEntryAwardUpdateStatement(__db);
  }

  @Override
  public Object insert(final JournalEntry journalEntry, final Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable as a transaction on its write executor; the
    // returned Object is the suspend result handed back through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same order as the award insert: setTransactionSuccessful() only after insert() returns,
        // and endTransaction() on every path.
        __db.beginTransaction();
        try {
          __insertionAdapterOfJournalEntry.insert(journalEntry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAwardEarned(final Date dateCreated, final boolean awardEarned,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement from acquire() is handed to release() in the finally block, after
        // endTransaction(), on every path.
        final SupportSQLiteStatement _stmt = __journalEntryAwardUpdateStatement.acquire();
        // Parameters are bound in query order: the award flag as 1 or 0 first, then the creation
        // timestamp used in the WHERE clause.
        final int _tmp = awardEarned ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        final Long _tmp_1 = __dateConverter.dateToTimestamp(dateCreated);
        if (_tmp_1 == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, _tmp_1);
        }
        __db.beginTransaction();
        try {
          // Updates every row whose stored dateCreated equals the bound timestamp exactly; if none
          // match, nothing changes and no error is raised.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __journalEntryAwardUpdateStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<JournalEntry>> $completion) {
    // A pooled query with no arguments, released in the finally block after the cursor is closed
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM journalEntry", 0);
    // Lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<JournalEntry>>() {
      @Override
      public List<JournalEntry> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once before the loop; a missing column throws
          // instead of silently reading another field.
          final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfReadOn = CursorUtil.getColumnIndexOrThrow(_cursor, "readOn");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfAwardEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "awardEarned");
          final List<JournalEntry> _result = new ArrayList<JournalEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JournalEntry _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDayOfWeek);
            }
            final Weekday _tmpDayOfWeek;
            // valueOf throws IllegalArgumentException for a stored name with no matching constant;
            // a NULL column gives null.
            _tmpDayOfWeek = _tmp != null ? Weekday.valueOf(_tmp) : null;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGoal)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGoal);
            }
            final GoalStatus _tmpGoal;
            _tmpGoal = _tmp_1 != null ? GoalStatus.valueOf(_tmp_1) : null;
            final boolean _tmpReadOn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReadOn);
            // Any non-zero integer reads as true, so a stored 1 gives true and a stored 0 gives
            // false.
            _tmpReadOn = _tmp_2 != 0;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTypes);
            }
            final List<JournalEntryType> _tmpTypes;
            // The raw JSON text, or null for a NULL column, is passed to convertToList to rebuild
            // the list.
            _tmpTypes = __typeConverters.convertToList(_tmp_3);
            final Date _tmpDateCreated;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            // A NULL dateCreated column is passed to fromTimestamp as a null Long.
            _tmpDateCreated = __dateConverter.fromTimestamp(_tmp_4);
            final boolean _tmpAwardEarned;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAwardEarned);
            _tmpAwardEarned = _tmp_5 != 0;
            _item = new JournalEntry(_tmpDayOfWeek,_tmpGoal,_tmpReadOn,_tmpTypes,_tmpDateCreated,_tmpAwardEarned);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getEntriesSince(final Date dateCreated, final boolean awardEarned,
      final Continuation<? super List<JournalEntry>> $completion) {
    // Rows qualify when created at or after the given date and when their awardEarned value
    // matches the bound flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM journalEntry WHERE dateCreated >= ? AND awardEarned LIKE ?", 2);
    int _argIndex = 1;
    // The same DateConverter conversion as the insert keeps the >= comparison between values of
    // one encoding; a null result binds NULL, which SQL compares as unknown, so no rows match.
    final Long _tmp = __dateConverter.dateToTimestamp(dateCreated);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final int _tmp_1 = awardEarned ? 1 : 0;
    // The flag is bound as 1 or 0, the same encoding the insert writes for awardEarned.
    _statement.bindLong(_argIndex, _tmp_1);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<JournalEntry>>() {
      @Override
      public List<JournalEntry> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfReadOn = CursorUtil.getColumnIndexOrThrow(_cursor, "readOn");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfAwardEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "awardEarned");
          // Sized to the cursor's row count; the row decoding below is the same as in getAll.
          final List<JournalEntry> _result = new ArrayList<JournalEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JournalEntry _item;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDayOfWeek);
            }
            final Weekday _tmpDayOfWeek;
            _tmpDayOfWeek = _tmp_2 != null ? Weekday.valueOf(_tmp_2) : null;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfGoal)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfGoal);
            }
            final GoalStatus _tmpGoal;
            _tmpGoal = _tmp_3 != null ? GoalStatus.valueOf(_tmp_3) : null;
            final boolean _tmpReadOn;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfReadOn);
            _tmpReadOn = _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTypes)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTypes);
            }
            final List<JournalEntryType> _tmpTypes;
            _tmpTypes = __typeConverters.convertToList(_tmp_5);
            final Date _tmpDateCreated;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = __dateConverter.fromTimestamp(_tmp_6);
            final boolean _tmpAwardEarned;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAwardEarned);
            _tmpAwardEarned = _tmp_7 != 0;
            _item = new JournalEntry(_tmpDayOfWeek,_tmpGoal,_tmpReadOn,_tmpTypes,_tmpDateCreated,_tmpAwardEarned);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released only after the cursor is closed, on every path, including when decoding a row
          // throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}

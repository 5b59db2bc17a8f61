/*
 * Room data-access code for the Awards table. Inserts go through an insertion adapter that binds
 * an Award's four fields into an INSERT OR REPLACE statement, run inside a write transaction
 * through Room's coroutine helper. getAll runs a SELECT on the same database and rebuilds each row
 * into an Award. The award type is stored by its enum constant name, the count as an integer and
 * the two dates as text.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.Converters;
import app.tracker.AwardType;

import androidx.room.CoroutinesRoom;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.concurrent.Callable;

public final class AwardDaoImpl implements AwardDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfAward;

  public final Converters __converter = new Converters();

  public AwardDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAward = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides with an existing key or unique constraint
        // overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `Awards` (`awardType`,`count`,`dateStarted`,`dateLastEarned`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        final Award value = (Award) item;
        // The enum is stored by name(), so renaming an AwardType constant leaves old rows that
        // valueOf can no longer read.
        final String _tmp = value.awardType != null ? value.awardType.name() : null;
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, value.count);
        if (value.dateStarted == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.dateStarted);
        }
        if (value.dateLastEarned == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.dateLastEarned);
        }
      }
    };
  }

  @Override
  public Object insert(final Award award, final Continuation<? super Unit> $completion) {
    // Passing true marks the work as transactional so Room runs it on its transaction executor;
    // the Object returned follows the Kotlin suspend convention for $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful() is reached only when insert(award) returns without throwing.
        // endTransaction() runs on every path.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAward.insert(award);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<Award>> $completion) {
    // The acquired query comes from Room's shared pool and takes zero bind arguments; it is
    // released in the finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM awards", 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Award>>() {
      @Override
      public List<Award> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once by name before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfAwardType = CursorUtil.getColumnIndexOrThrow(_cursor, "awardType");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfDateStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateStarted");
          final int _cursorIndexOfDateLastEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastEarned");
          // Sized to the row count so the list does not grow while it is filled.
          final List<Award> _result = new ArrayList<Award>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Award _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAwardType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAwardType);
            }
            final AwardType _tmpAwardType;
            // valueOf throws IllegalArgumentException for a stored name that matches no AwardType
            // constant; a NULL column yields a null type.
            _tmpAwardType = _tmp != null ? AwardType.valueOf(_tmp) : null;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpDateStarted;
            if (_cursor.isNull(_cursorIndexOfDateStarted)) {
              _tmpDateStarted = null;
            } else {
              _tmpDateStarted = _cursor.getString(_cursorIndexOfDateStarted);
            }
            final String _tmpDateLastEarned;
            if (_cursor.isNull(_cursorIndexOfDateLastEarned)) {
              _tmpDateLastEarned = null;
            } else {
              _tmpDateLastEarned = _cursor.getString(_cursorIndexOfDateLastEarned);
            }
            _item = new Award(_tmpAwardType,_tmpCount,_tmpDateStarted,_tmpDateLastEarned);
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
}

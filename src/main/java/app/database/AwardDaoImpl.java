package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.conversion.CollectionUtils;
import app.tracker.AwardType;

import d5.i_2;

import f1.b0_2;
import f1.n_2;
import f1.z_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AwardDaoImpl implements AwardDao {
  public final z_2 __db;

  public final n_2 __insertionAdapterOfAward;

  public final CollectionUtils __converter = new CollectionUtils();

  public AwardDaoImpl(final z_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAward = new n_2(__db) {
      @Override
      public String c() {
        // OR REPLACE: a row that conflicts on a unique or primary key is replaced instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `Awards` (`awardType`,`count`,`dateStarted`,`dateLastEarned`) VALUES (?,?,?,?)";
      }

      // Bind indexes are 1-based and follow the column order in the INSERT text. The enum is
      // stored by name(), so renaming a constant breaks reading old rows.
      @Override
      public void e(j1.e_2 statement, Object item) {
        final Award value = (Award) item;
        // A null field is bound as SQL NULL.
        final String _tmp = value.awardType != null ? value.awardType.name() : null;
        if (_tmp == null) {
          statement.J(1);
        } else {
          statement.t(1, _tmp);
        }
        statement.d0(2, value.count);
        if (value.dateStarted == null) {
          statement.J(3);
        } else {
          statement.t(3, value.dateStarted);
        }
        if (value.dateLastEarned == null) {
          statement.J(4);
        } else {
          statement.t(4, value.dateLastEarned);
        }
      }
    };
  }

  @Override
  public Object insert(final Award award, final x7.d_2<? super t7.m> p2) {
    return i_2.e(__db, new Callable<t7.m>() {
      @Override
      public t7.m call() throws Exception {
        // o() is reached only when f(award) returns without throwing. k() runs on every path.
        __db.c();
        try {
          __insertionAdapterOfAward.f(award);
          __db.o();
          return t7.m.a;
        } finally {
          __db.k();
        }
      }
    }, p2);
  }

  @Override
  public Object getAll(final x7.d_2<? super List<Award>> p2) {
    final b0_2 _statement = b0_2.e("SELECT * FROM awards", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return i_2.d(__db, _cancellationSignal, new Callable<List<Award>>() {
      @Override
      public List<Award> call() throws Exception {
        final Cursor _cursor = __db.n(_statement);
        try {
          final int _cursorIndexOfAwardType = b_2.a(_cursor, "awardType");
          final int _cursorIndexOfCount = b_2.a(_cursor, "count");
          final int _cursorIndexOfDateStarted = b_2.a(_cursor, "dateStarted");
          final int _cursorIndexOfDateLastEarned = b_2.a(_cursor, "dateLastEarned");
          // The list is presized to the row count. An empty table gives an empty list.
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
            // valueOf throws IllegalArgumentException for a stored name that is no longer in
            // AwardType, and that fails the whole read.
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
          _statement.g();
        }
      }
    }, p2);
  }
}

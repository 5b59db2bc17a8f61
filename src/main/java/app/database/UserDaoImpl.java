/*
 * Stores and reads the User profile through Room. insertUser() and updateUser() both run the same
 * INSERT OR REPLACE inside a write transaction. getUser() reads the first row or returns null.
 * observeHasUser() returns a Flow that Room re-runs whenever the user table changes. The adapter
 * built in the constructor turns the birthday Date into a Long through dateConverter and booleans
 * into 1 or 0, and GetUserCallable reverses both when it builds a User from a cursor row.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.dates.DateConverter;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.Date;
import java.util.concurrent.Callable;

public final class UserDaoImpl implements UserDao {
    private final RoomDatabase database;

    /**
     * bind() and GetUserCallable share this converter, so stored timestamps and the Dates read
     * back use the same conversion.
     */
    private final DateConverter dateConverter;

    private final EntityInsertionAdapter insertionAdapter;

    public UserDaoImpl(final RoomDatabase __db) {
        super();
        this.dateConverter = new DateConverter();
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final Object item) {
                // Every reference field gets its own null check, because the fields are public and
                // may be reassigned after construction. birthday and studyCode may be null even at
                // construction.
                final User entity = (User) item;
                if (entity.parentName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.parentName);
                }
                if (entity.childName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.childName);
                }
                statement.bindLong(3, entity.notBorn ? 1L : 0L);
                // The birthday is stored as the Long from toTimestamp, and a null result is stored
                // as NULL. getUser() passes the column back through toDate.
                final Long _tmp = UserDaoImpl.this.dateConverter.toTimestamp(entity.birthday);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                if (entity.zipCode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.zipCode);
                }
                if (entity.studyCode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.studyCode);
                }
                // readingGoal is an int, so it is always bound and has no null branch.
                statement.bindLong(7, entity.readingGoal);
                if (entity.deviceFingerprint == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.deviceFingerprint);
                }
                // Index 9 feeds nullif(?, 0) in createQuery(), so an id of 0 is stored as NULL rather than
                // 0.
                statement.bindLong(9, entity.id);
            }

            @Override
            public String createQuery() {
                // Parameter order here must match the indexes bound in bind(). Index 9 is the id
                // wrapped in nullif.
                return "INSERT OR REPLACE INTO `User` (`parentName`,`childName`,`notBorn`,`birthday`,`zipCode`,`studyCode`,`readingGoal`,`deviceFingerprint`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
    }

    @Override
    public Object insertUser(final User user, final Continuation<? super Unit> continuation) {
        // true tells Room this work writes. InsertUserCallable opens the transaction itself.
        return CoroutinesRoom.execute(this.database, true, new InsertUserCallable(user), continuation);
    }

    /**
     * The table holds the one profile row under its id, so INSERT OR REPLACE updates it.
     */
    @Override
    public Object updateUser(final User user, final Continuation<? super Unit> continuation) {
        return insertUser(user, continuation);
    }

    @Override
    public Object getUser(final Continuation<? super User> continuation) {
        // SQLite ignores case in table names, so user matches the `User` table the adapter writes.
        final String _sql = "SELECT * FROM user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // GetUserCallable releases the statement after its single run, so each getUser() call
        // acquires a fresh one.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new GetUserCallable(_statement), continuation);
    }

    @Override
    public Flow<Boolean> observeHasUser() {
        // NOT EXISTS yields 1 when the user table has no rows and 0 once it has one. The Flow
        // therefore emits true for an empty table and false after a User is stored.
        final String _sql = "SELECT NOT EXISTS(SELECT * FROM user)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final RoomDatabase __db = this.database;
        // Room re-runs the query and emits again whenever a write invalidates any table listed
        // here.
        final String[] tableNames = {"user"};
        // The same statement is re-run for each emission, so HasUserCallable keeps it and does not
        // release it in call().
        return CoroutinesRoom.createFlow(__db, false, tableNames, new HasUserCallable(_statement));
    }

    /**
     * Holds one User until CoroutinesRoom.execute invokes call().
     */
    class InsertUserCallable implements Callable<Unit> {
        private final User user;

        InsertUserCallable(final User user) {
            this.user = user;
        }

        @Override
        public Unit call() throws Exception {
            // endTransaction() is in finally so it runs even if the insert throws.
            // setTransactionSuccessful() runs only after insert(user) returns normally.
            UserDaoImpl.this.database.beginTransaction();
            try {
                UserDaoImpl.this.insertionAdapter.insert(user);
                UserDaoImpl.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                UserDaoImpl.this.database.endTransaction();
            }
        }
    }

    class GetUserCallable implements Callable<User> {
        private final RoomSQLiteQuery _statement;

        GetUserCallable(final RoomSQLiteQuery _statement) {
            this._statement = _statement;
        }

        @Override
        public User call() throws Exception {
            // The finally block below closes the cursor and releases the statement, even if a
            // column lookup or the User constructor throws.
            final Cursor _cursor = UserDaoImpl.this.database.query(_statement);
            try {
                final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
                final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "childName");
                final int _cursorIndexOfNotBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "notBorn");
                final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
                final int _cursorIndexOfStudyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "studyCode");
                final int _cursorIndexOfReadingGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "readingGoal");
                final int _cursorIndexOfDeviceFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFingerprint");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final User _result;
                // Only the first row is read. Any further rows are ignored, and an empty table
                // gives null.
                if (_cursor.moveToFirst()) {
                    final String _tmpParentName;
                    if (_cursor.isNull(_cursorIndexOfParentName)) {
                        _tmpParentName = null;
                    } else {
                        _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
                    }
                    final String _tmpChildName;
                    if (_cursor.isNull(_cursorIndexOfChildName)) {
                        _tmpChildName = null;
                    } else {
                        _tmpChildName = _cursor.getString(_cursorIndexOfChildName);
                    }
                    final boolean _tmpNotBorn;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfNotBorn);
                    // Any nonzero stored value reads as true.
                    _tmpNotBorn = (_tmp != 0);
                    final Long _tmpBirthday;
                    if (_cursor.isNull(_cursorIndexOfBirthday)) {
                        _tmpBirthday = null;
                    } else {
                        _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
                    }
                    final Date _tmpBirthdayDate;
                    // The nullable Long is passed straight to toDate, which decides what a NULL
                    // column becomes.
                    _tmpBirthdayDate = UserDaoImpl.this.dateConverter.toDate(_tmpBirthday);
                    final String _tmpZipCode;
                    if (_cursor.isNull(_cursorIndexOfZipCode)) {
                        _tmpZipCode = null;
                    } else {
                        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                    }
                    final String _tmpStudyCode;
                    if (_cursor.isNull(_cursorIndexOfStudyCode)) {
                        _tmpStudyCode = null;
                    } else {
                        _tmpStudyCode = _cursor.getString(_cursorIndexOfStudyCode);
                    }
                    final int _tmpReadingGoal;
                    _tmpReadingGoal = _cursor.getInt(_cursorIndexOfReadingGoal);
                    final String _tmpDeviceFingerprint;
                    if (_cursor.isNull(_cursorIndexOfDeviceFingerprint)) {
                        _tmpDeviceFingerprint = null;
                    } else {
                        _tmpDeviceFingerprint = _cursor.getString(_cursorIndexOfDeviceFingerprint);
                    }
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    // A NULL in parentName, childName, zipCode or deviceFingerprint makes this
                    // constructor throw. birthday and studyCode may be null.
                    _result = new User(_tmpParentName, _tmpChildName, _tmpNotBorn, _tmpBirthdayDate, _tmpZipCode, _tmpStudyCode, _tmpReadingGoal, _tmpDeviceFingerprint, _tmpId);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _cursor.close();
                // Release hands the statement back to Room, so this callable can run only once.
                _statement.release();
            }
        }
    }

    class HasUserCallable implements Callable<Boolean> {
        private final RoomSQLiteQuery _statement;

        HasUserCallable(final RoomSQLiteQuery _statement) {
            this._statement = _statement;
        }

        @Override
        public Boolean call() throws Exception {
            final Cursor _cursor = database.query(_statement);
            try {
                final Boolean _result;
                // The single column is read as a nullable Integer. 0 maps to false, any other
                // value to true, and a NULL cell or a missing row to null.
                if (_cursor.moveToFirst()) {
                    final Integer _tmp;
                    if (_cursor.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(0);
                    }
                    if (_tmp == null) {
                        _result = null;
                    } else {
                        _result = (_tmp != 0);
                    }
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }

        @Override
        protected void finalize() {
            // The Flow reuses the statement across calls, so it is released only when the garbage
            // collector finalizes this callable.
            _statement.release();
        }
    }
}

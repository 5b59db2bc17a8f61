package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import dates.DateConverter;

import f1.b0_2;
import f1.n_2;
import f1.z_2;

import h1.b_2;

import j1.e_2;

import x7.d_2;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Stores birthday as a number from DateConverter and reads it back through the same converter.
 */
public final class UserDaoImpl implements UserDao {
    private final z_2 database;

    private final DateConverter converters;

    private final n_2 insertionAdapter;

    public UserDaoImpl(final z_2 __db) {
        super();
        this.converters = new DateConverter();
        this.database = __db;
        this.insertionAdapter = new n_2(__db) {
            @Override
            public void e(final e_2 statement, final Object item) {
                final User entity = (User) item;
                if (entity.parentName == null) {
                    statement.J(1);
                } else {
                    statement.t(1, entity.parentName);
                }
                if (entity.childName == null) {
                    statement.J(2);
                } else {
                    statement.t(2, entity.childName);
                }
                statement.d0(3, entity.notBorn ? 1L : 0L);
                // A null birthday becomes NULL in the column, and reading converts NULL back
                // through toDate.
                final Long _tmp = UserDaoImpl.this.converters.toTimestamp(entity.birthday);
                if (_tmp == null) {
                    statement.J(4);
                } else {
                    statement.d0(4, _tmp);
                }
                if (entity.zipCode == null) {
                    statement.J(5);
                } else {
                    statement.t(5, entity.zipCode);
                }
                if (entity.studyCode == null) {
                    statement.J(6);
                } else {
                    statement.t(6, entity.studyCode);
                }
                // readingGoal and id are bound unconditionally. The other reference fields bind
                // NULL when null.
                statement.d0(7, entity.readingGoal);
                if (entity.deviceFingerprint == null) {
                    statement.J(8);
                } else {
                    statement.t(8, entity.deviceFingerprint);
                }
                // Index 9 feeds nullif(?, 0) in c(), so an id of 0 is stored as NULL rather than
                // 0.
                statement.d0(9, entity.id);
            }

            @Override
            public String c() {
                // Parameter order here must match the indexes bound in e(). Index 9 is the id
                // wrapped in nullif.
                return "INSERT OR REPLACE INTO `User` (`parentName`,`childName`,`notBorn`,`birthday`,`zipCode`,`studyCode`,`readingGoal`,`deviceFingerprint`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
    }

    @Override
    public Object insertUser(final User user, final d_2<? super t7.m> continuation) {
        return d5.i_2.e(this.database, new InsertUserCallable(user), continuation);
    }

    @Override
    public Object getUser(final d_2<? super User> continuation) {
        // Has no WHERE or ORDER BY. getUser keeps only the first row returned.
        final String _sql = "SELECT * FROM user";
        final b0_2 _statement = b0_2.e(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d5.i_2.d(this.database, _cancellationSignal, new GetUserCallable(_statement), continuation);
    }

    @Override
    public xa.b_2<Boolean> observeHasUser() {
        // NOT EXISTS always returns exactly one row, holding 1 when the table is empty and 0
        // otherwise.
        final String _sql = "SELECT NOT EXISTS(SELECT * FROM user)";
        final b0_2 _statement = b0_2.e(_sql, 0);
        final z_2 __db = this.database;
        final String[] tableNames = {"user"};
        final f1.h_2 flowBlock = new f1.h_2(false, __db, tableNames, new HasUserCallable(_statement), null);
        return new xa.g_2<>(flowBlock);
    }

    class InsertUserCallable implements Callable<t7.m> {
        private final User user;

        InsertUserCallable(final User user) {
            this.user = user;
        }

        @Override
        public t7.m call() throws Exception {
            // k() is in finally so it runs even if the insert throws. o() runs only after f(user)
            // returns normally.
            UserDaoImpl.this.database.c();
            try {
                UserDaoImpl.this.insertionAdapter.f(user);
                UserDaoImpl.this.database.o();
                return t7.m.a;
            } finally {
                UserDaoImpl.this.database.k();
            }
        }
    }

    class GetUserCallable implements Callable<User> {
        private final b0_2 _statement;

        GetUserCallable(final b0_2 _statement) {
            this._statement = _statement;
        }

        @Override
        public User call() throws Exception {
            final Cursor _cursor = UserDaoImpl.this.database.n(_statement);
            try {
                final int _cursorIndexOfParentName = b_2.a(_cursor, "parentName");
                final int _cursorIndexOfChildName = b_2.a(_cursor, "childName");
                final int _cursorIndexOfNotBorn = b_2.a(_cursor, "notBorn");
                final int _cursorIndexOfBirthday = b_2.a(_cursor, "birthday");
                final int _cursorIndexOfZipCode = b_2.a(_cursor, "zipCode");
                final int _cursorIndexOfStudyCode = b_2.a(_cursor, "studyCode");
                final int _cursorIndexOfReadingGoal = b_2.a(_cursor, "readingGoal");
                final int _cursorIndexOfDeviceFingerprint = b_2.a(_cursor, "deviceFingerprint");
                final int _cursorIndexOfId = b_2.a(_cursor, "id");
                final User _result;
                // An empty table makes the result null. Any rows beyond the first are ignored.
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
                    // Any nonzero value reads as true.
                    _tmpNotBorn = (_tmp != 0);
                    final Long _tmpBirthday;
                    if (_cursor.isNull(_cursorIndexOfBirthday)) {
                        _tmpBirthday = null;
                    } else {
                        _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
                    }
                    final Date _tmpBirthday2;
                    _tmpBirthday2 = UserDaoImpl.this.converters.toDate(_tmpBirthday);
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
                    _result = new User(_tmpParentName, _tmpChildName, _tmpNotBorn, _tmpBirthday2, _tmpZipCode, _tmpStudyCode, _tmpReadingGoal, _tmpDeviceFingerprint, _tmpId);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.g();
            }
        }
    }

    class HasUserCallable implements Callable<Boolean> {
        private final b0_2 _statement;

        HasUserCallable(final b0_2 _statement) {
            this._statement = _statement;
        }

        @Override
        public Boolean call() throws Exception {
            final Cursor _cursor = database.n(_statement);
            try {
                final Boolean _result;
                if (_cursor.moveToFirst()) {
                    final Integer _tmp;
                    // For this query the null branches are not reached, because NOT EXISTS never
                    // yields NULL or zero rows.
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

        /**
         * call() leaves the statement open so the same callable can be queried more than once. The
         * statement is released only when this object is finalized.
         */
        @Override
        protected void finalize() {
            _statement.g();
        }
    }
}

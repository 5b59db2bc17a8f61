/*
 * Stores Video rows and reads them all back through Room. insertVideo() hands one Video to
 * VideoInsertionAdapter inside a write transaction, and getAllVideos() maps every row of the video
 * table to a new Video. Both wrap their work in a Callable and pass it to CoroutinesRoom.execute
 * with the caller's continuation, where the boolean tells Room whether the work writes. Booleans
 * go in as 1 or 0 and come back as true for any nonzero value.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VideoDaoImpl implements VideoDao {
    private final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement used for every insertVideo() call, so a Video with an
     * existing key overwrites that row.
     */
    private final VideoInsertionAdapter insertionAdapter;

    public VideoDaoImpl(final RoomDatabase __db) {
        super();
        this.database = __db;
        this.insertionAdapter = new VideoInsertionAdapter(__db);
    }

    @Override
    public Object insertVideo(final Video video, final Continuation<? super Unit> continuation) {
        // true tells Room this work writes. InsertVideoCallable opens its own transaction around
        // the one insert.
        return CoroutinesRoom.execute(this.database, true, new InsertVideoCallable(video), continuation);
    }

    @Override
    public Object getAllVideos(final Continuation<? super List<Video>> continuation) {
        // SQLite ignores case in table names, so video matches the `Video` table the adapter
        // writes.
        final String _sql = "SELECT * FROM video";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // GetAllVideosCallable releases the statement when done, so each getAllVideos() call
        // acquires a fresh one.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new GetAllVideosCallable(_statement), continuation);
    }

    /**
     * Holds one Video until CoroutinesRoom.execute invokes call().
     */
    class InsertVideoCallable implements Callable<Unit> {
        private final Video video;

        InsertVideoCallable(final Video video) {
            this.video = video;
        }

        @Override
        public Unit call() throws Exception {
            // endTransaction() is in finally so it runs even if the insert throws.
            // setTransactionSuccessful() is reached only after insert(video) returns normally.
            VideoDaoImpl.this.database.beginTransaction();
            try {
                VideoDaoImpl.this.insertionAdapter.insert(video);
                VideoDaoImpl.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                VideoDaoImpl.this.database.endTransaction();
            }
        }
    }

    class GetAllVideosCallable implements Callable<List<Video>> {
        private final RoomSQLiteQuery _statement;

        GetAllVideosCallable(final RoomSQLiteQuery _statement) {
            this._statement = _statement;
        }

        @Override
        public List<Video> call() throws Exception {
            // The finally block below closes the cursor and releases the statement, whether the
            // loop completes or throws.
            final Cursor _cursor = VideoDaoImpl.this.database.query(_statement);
            try {
                // Column indexes are looked up once by name, before any row is read. A column
                // missing from the result throws here.
                final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
                final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
                final int _cursorIndexOfThumbnailHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailHigh");
                final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "isHeader");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfIsWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isWatched");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                // The list is sized to the row count. An empty table yields an empty list, never
                // null.
                final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Video _item;
                    final String _tmpVideoId;
                    if (_cursor.isNull(_cursorIndexOfVideoId)) {
                        _tmpVideoId = null;
                    } else {
                        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                    }
                    final String _tmpVideoTitle;
                    if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
                        _tmpVideoTitle = null;
                    } else {
                        _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
                    }
                    final String _tmpPublishedAt;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmpPublishedAt = null;
                    } else {
                        _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                    }
                    final String _tmpThumbnailHigh;
                    if (_cursor.isNull(_cursorIndexOfThumbnailHigh)) {
                        _tmpThumbnailHigh = null;
                    } else {
                        _tmpThumbnailHigh = _cursor.getString(_cursorIndexOfThumbnailHigh);
                    }
                    final boolean _tmpIsHeader;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsHeader);
                    // Nonzero reads as true, matching the 1 and 0 that the adapter binds.
                    _tmpIsHeader = (_tmp != 0);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final boolean _tmpIsWatched;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsWatched);
                    _tmpIsWatched = (_tmp_1 != 0);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    // A NULL text column arrives here as null and is handed to
                    // checkNotNullParameter with the other strings.
                    _item = new Video(_tmpVideoId, _tmpVideoTitle, _tmpPublishedAt, _tmpThumbnailHigh, _tmpIsHeader, _tmpTitle, _tmpIsWatched, _tmpType);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }
    }
}

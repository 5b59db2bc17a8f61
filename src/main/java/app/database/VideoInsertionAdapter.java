package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a Video to the INSERT OR REPLACE in createQuery(). A clash on a unique key overwrites the existing
 * row.
 */
public final class VideoInsertionAdapter extends EntityInsertionAdapter {
    public VideoInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Video` (`videoId`,`videoTitle`,`publishedAt`,`thumbnailHigh`,`isHeader`,`title`,`isWatched`,`type`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object item) {
        // Parameter indexes 1 to 8 must follow the column list in createQuery(). Reordering only one side
        // stores values under the wrong columns.
        final Video entity = (Video) item;
        if (entity.videoId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.videoId);
        }
        if (entity.videoTitle == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.videoTitle);
        }
        if (entity.publishedAt == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.publishedAt);
        }
        if (entity.thumbnailHigh == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.thumbnailHigh);
        }
        final long _tmp;
        // Booleans are stored as 1 or 0, and reading treats any nonzero value as true.
        _tmp = entity.isHeader ? 1L : 0L;
        statement.bindLong(5, _tmp);
        if (entity.title == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.title);
        }
        final long _tmp_1;
        _tmp_1 = entity.isWatched ? 1L : 0L;
        statement.bindLong(7, _tmp_1);
        if (entity.type == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.type);
        }
    }
}

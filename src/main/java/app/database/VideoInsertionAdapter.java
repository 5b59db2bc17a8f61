package app.database;

import f1.n_2;
import f1.z_2;

import j1.e_2;

/**
 * Binds a Video to the INSERT OR REPLACE in c(). A clash on a unique key overwrites the existing
 * row.
 */
public final class VideoInsertionAdapter extends n_2 {
    public VideoInsertionAdapter(final z_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `Video` (`videoId`,`videoTitle`,`publishedAt`,`thumbnailHigh`,`isHeader`,`title`,`isWatched`,`type`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void e(final e_2 statement, final Object item) {
        // Parameter indexes 1 to 8 must follow the column list in c(). Reordering only one side
        // stores values under the wrong columns.
        final Video entity = (Video) item;
        if (entity.videoId == null) {
            statement.J(1);
        } else {
            statement.t(1, entity.videoId);
        }
        if (entity.videoTitle == null) {
            statement.J(2);
        } else {
            statement.t(2, entity.videoTitle);
        }
        if (entity.publishedAt == null) {
            statement.J(3);
        } else {
            statement.t(3, entity.publishedAt);
        }
        if (entity.thumbnailHigh == null) {
            statement.J(4);
        } else {
            statement.t(4, entity.thumbnailHigh);
        }
        final long _tmp;
        // Booleans are stored as 1 or 0, and reading treats any nonzero value as true.
        _tmp = entity.isHeader ? 1L : 0L;
        statement.d0(5, _tmp);
        if (entity.title == null) {
            statement.J(6);
        } else {
            statement.t(6, entity.title);
        }
        final long _tmp_1;
        _tmp_1 = entity.isWatched ? 1L : 0L;
        statement.d0(7, _tmp_1);
        if (entity.type == null) {
            statement.J(8);
        } else {
            statement.t(8, entity.type);
        }
    }
}

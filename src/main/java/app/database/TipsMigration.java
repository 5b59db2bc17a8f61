/*
 * Moves the Tips table from schema version 1 to 2 by rebuilding it: it creates _new_Tips with
 * shownDate NOT NULL and id as primary key, copies the rows, drops the old table, then renames the
 * new one.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class TipsMigration extends Migration {
    public TipsMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        final SupportSQLiteDatabase database = db;
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Tips` (`id` INTEGER NOT NULL, `wasLiked` TEXT, `wasViewed` INTEGER NOT NULL, `tipCategory` TEXT, `tipSubCategory` TEXT, `ageCategory` TEXT, `isActive` INTEGER NOT NULL, `shownDate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Both column lists name the same columns in the same order. A row with a NULL shownDate
        // makes this copy fail.
        database.execSQL("INSERT INTO `_new_Tips` (`wasLiked`,`shownDate`,`tipCategory`,`tipSubCategory`,`id`,`wasViewed`,`ageCategory`,`isActive`) SELECT `wasLiked`,`shownDate`,`tipCategory`,`tipSubCategory`,`id`,`wasViewed`,`ageCategory`,`isActive` FROM `Tips`");
        database.execSQL("DROP TABLE `Tips`");
        database.execSQL("ALTER TABLE `_new_Tips` RENAME TO `Tips`");
    }
}

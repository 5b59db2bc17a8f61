/*
 * A JUnit rule that clears the app's five database singletons both before and after every test.
 * Clearing before as well means a test still starts clean after one that crashed or did not use
 * the rule.
 */
package app.di

import com.welvotro.ror.data.room.AwardsDatabase
import com.welvotro.ror.data.room.JournalEntryDatabase
import com.welvotro.ror.data.room.TipsDatabase
import com.welvotro.ror.data.room.UserSettingsDatabase
import com.welvotro.ror.data.room.VideoDatabase
import org.junit.rules.ExternalResource

/**
 * Robolectric gives each test a new application but keeps static fields: this rule closes and
 * forgets the databases app/di keeps open, so that each test starts on its own empty files.
 */
class FreshDatabases : ExternalResource() {
    override fun before() = forget()

    override fun after() = forget()

    private fun forget() {
        // ?. skips a database that was never opened, and nulling after close keeps a closed
        // instance from being handed out again.
        AwardsDatabase.INSTANCE?.close(); AwardsDatabase.INSTANCE = null
        JournalEntryDatabase.INSTANCE?.close(); JournalEntryDatabase.INSTANCE = null
        TipsDatabase.INSTANCE?.close(); TipsDatabase.INSTANCE = null
        UserSettingsDatabase.INSTANCE?.close(); UserSettingsDatabase.INSTANCE = null
        VideoDatabase.INSTANCE?.close(); VideoDatabase.INSTANCE = null
    }
}

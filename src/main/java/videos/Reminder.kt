package videos

/** The journal strip's name for a journal entry, one reminder row a day. */
typealias Reminder = app.database.JournalEntry

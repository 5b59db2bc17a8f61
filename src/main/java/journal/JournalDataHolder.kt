package journal

/** The journal's days adapter, under the name the journal screen imports. */
typealias JournalDataHolder = app.journal.DaysAdapter

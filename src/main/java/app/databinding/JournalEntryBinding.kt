package app.databinding

/** The journal entry binding, under the name the journal entry screen imports. */
typealias JournalEntryBinding = databinding.JournalEntryBinding

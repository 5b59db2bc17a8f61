package app.helpers

/** The one view-model lookup, under the name the journal entry screen imports. */
typealias ViewModelHelper = helpers.ViewModelHelper

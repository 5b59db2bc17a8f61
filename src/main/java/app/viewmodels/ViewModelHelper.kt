package app.viewmodels

/** The Videos screen's name for the view-model lookup. */
typealias ViewModelHelper = helpers.ViewModelHelper

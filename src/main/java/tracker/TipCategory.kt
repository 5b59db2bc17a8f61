package tracker

/** The resources screens' name for the resource category enum. */
typealias TipCategory = app.tracker.TipCategory2

package app.tracker

/** The tips list's name for the tip item it builds from each stored tip. */
typealias ViewedTip = tips.TipEntry

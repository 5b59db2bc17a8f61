package tips

/** The tips view model's name for the tip item. */
typealias TipItem = TipEntry

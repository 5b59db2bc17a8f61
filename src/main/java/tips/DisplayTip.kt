package tips

/** The Dashboard's name for the tip item. */
typealias DisplayTip = TipEntry

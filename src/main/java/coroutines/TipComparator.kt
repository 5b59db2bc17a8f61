/*
 * Compares tips by shownDate in that type's natural ascending order; both arguments must be
 * TipEntry, or the cast throws ClassCastException.
 */
package coroutines

import tips.TipEntry

/**
 * Orders tips by the date they were last shown, the earliest first.
 */
class TipComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (a as TipEntry).shownDate.compareTo((b as TipEntry).shownDate)
}

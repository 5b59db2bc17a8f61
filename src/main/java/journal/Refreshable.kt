/*
 * Implementers redo their own loading, since refresh says nothing about what changed.
 */
package journal

/**
 * A screen that reloads what it shows once the journal entry dialog has saved an entry.
 */
interface Refreshable {
    fun refresh()
}

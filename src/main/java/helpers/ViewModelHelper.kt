/*
 * Gives Java and Kotlin screens one call that fetches an activity-scoped view model, and maps
 * playlist numbers to their Video table type names.
 */
package helpers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The screens' one view-model lookup: the activity's [ViewModelProvider], whose factory is the app's DI graph,
 * so every screen of an activity shares the same instances.
 */
object ViewModelHelper {
    @JvmStatic
    fun <T : ViewModel> getViewModel(activity: FragmentActivity, modelClass: Class<T>): T =
        helpers.getViewModel(activity, modelClass)

    /**
     * For callers holding an untyped Class: asSubclass throws ClassCastException before any lookup
     * when modelClass is not a ViewModel.
     */
    @JvmStatic
    fun get(activity: FragmentActivity, modelClass: Class<*>): Any =
        getViewModel(activity, modelClass.asSubclass(ViewModel::class.java))

    @JvmStatic
    fun toTypeName(type: Int): String = toVideoType(type)
}

/** The view-model lookup, as the Dashboard imports it. */
fun <T : ViewModel> getViewModel(activity: FragmentActivity, modelClass: Class<T>): T =
    ViewModelProvider(activity)[modelClass]

/** The Video table's type name of a playlist number, the inverse of CheckVideosTask's reading. */
fun toVideoType(type: Int): String = when (type) {
    // Every number but 1, 2 or 3, such as 0, 4 or -1, gets ScreenTime.
    1 -> "Essentials"
    2 -> "Infant"
    3 -> "Toddler"
    else -> "ScreenTime"
}

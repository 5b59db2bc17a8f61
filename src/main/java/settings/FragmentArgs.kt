package settings

import androidx.fragment.app.Fragment

/** Base of SettingsFragment: a plain Fragment (its view models come from the host activity). */
open class FragmentArgs : Fragment()

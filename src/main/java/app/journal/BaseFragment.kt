package app.journal

/** The screens' fragment base, under the name the journal screen imports. */
typealias BaseFragment = androidx.fragment.app.Fragment

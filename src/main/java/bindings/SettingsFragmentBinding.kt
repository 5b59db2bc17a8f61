package bindings

/** The settings screen's name for its binding. */
typealias SettingsFragmentBinding = databinding.SettingsBinding

package databinding

/** The account screen's name for its binding. */
typealias ActivityAccountBinding = AccountBinding

package app.databinding

/** The Videos screen's name for the binding of layout videos_fragment. */
typealias AllResourcesBinding = com.welvotro.ror.databinding.AllResourcesBinding

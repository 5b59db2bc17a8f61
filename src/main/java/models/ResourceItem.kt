package models

/** The resources screens' name for the resources list row. */
typealias ResourceItem = model.ResourceItem

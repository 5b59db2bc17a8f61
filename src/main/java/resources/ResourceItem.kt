package resources

/** The resources view model's name for the resources list row. */
typealias ResourceItem = model.ResourceItem

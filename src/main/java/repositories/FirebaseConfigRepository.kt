package repositories

/** The splash screen's name for the remote-config repository. */
typealias FirebaseConfigRepository = app.network.repositories.FirebaseConfigRepository

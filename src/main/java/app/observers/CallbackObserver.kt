package app.observers

/** The Videos screen's name for the observer that hands each value to a function. */
typealias CallbackObserver = app.videolist.DashboardVideosObserver

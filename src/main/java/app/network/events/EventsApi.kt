package app.network.events

/** The events repository's name for the service that takes the events. */
typealias EventsApi = app.api.TipApiService

package app.network.services

/** The video repository's name for the playlist service. */
typealias PlaylistClient = app.api.YoutubeApiService

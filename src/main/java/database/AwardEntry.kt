package database

/** The awards view model's name for the Awards table row. */
typealias AwardEntry = app.database.Award

package models

/** The award item, under the name the awards screens and view model import. */
typealias Award = app.models.Award

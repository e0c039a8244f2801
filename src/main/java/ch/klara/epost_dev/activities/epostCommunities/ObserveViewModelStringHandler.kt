package ch.klara.epost_dev.activities.epostCommunities

/**
 * Observer for a string value from the view model; the value is ignored.
 */
val ObserveViewModelStringHandler = { string: String ->

}

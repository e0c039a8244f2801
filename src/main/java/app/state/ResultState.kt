package app.state

/**
 * Only two states exist; there is no failure value.
 */
enum class ResultState {
    STARTED,
    SUCCESS
}

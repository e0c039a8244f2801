package app.state

/**
 * The state of a pending letter or folder operation; ERROR and UNDO end an undo of a removal.
 */
enum class ResultState {
    STARTED,
    SUCCESS,
    ERROR,
    UNDO
}

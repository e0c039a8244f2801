package app.history

/** The three states of a TriStateCheckBox: nothing, some or all of a list selected. */
enum class CheckState {
    EMPTY,
    PARTIAL,
    ALL
}

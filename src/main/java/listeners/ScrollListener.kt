package listeners

/** Asked to bring a row of a list into view (-1: none). */
interface ScrollListener {
    fun scrollTo(position: Int)
}

package rc

/** Names where sign-in errors come from. */
object ErrorSourceProvider {
    fun getSource(): String = "SwissID"
}

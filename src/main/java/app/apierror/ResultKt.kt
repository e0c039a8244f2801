package app.apierror

/**
 * Returns the receiver unchanged; applied to a when, it makes the compiler require every branch.
 */
fun <T> T.exhaustive(): T = this

/** The same, in the property form the view models write: `when (...) { ... }.exhaustive`. */
val <T> T.exhaustive: T get() = this

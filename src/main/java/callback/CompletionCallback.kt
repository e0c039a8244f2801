/*
 * Listener told through one call whether an operation succeeded.
 */
package callback

interface CompletionCallback {
    fun onCompleted(success: Boolean)
}

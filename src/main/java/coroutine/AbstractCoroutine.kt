/*
 * Declares an internal abstract base for coroutines built on JobSupport.
 */
package coroutine

    internal abstract  class AbstractCoroutine : JobSupport()

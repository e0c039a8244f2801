/*
 * Sealed base for composer inputs; size counts the supplied items.
 */
package composer

sealed class ComposerInput {

    abstract val size: Int

}

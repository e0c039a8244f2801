/*
 * String callback that ignores its input and has no effect.
 */
package ch.klara.ehealth.app.presentation.search

internal object NoOpStringHandler : (String) -> Unit {
    override fun invoke(text: String) {}
}

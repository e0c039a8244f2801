/*
 * Accepts a SearchData change and drops it, so header-bar data edits have no effect.
 */
package ch.klara.ehealth.app.presentation.search

internal object SearchDataChangeIgnored : (SearchData) -> Unit {
    override fun invoke(p1: SearchData) {}
}

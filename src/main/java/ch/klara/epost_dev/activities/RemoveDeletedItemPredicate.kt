/*
 * Matches a pair when its first string equals the given letter id.
 */
package ch.klara.epost_dev.activities

internal class RemoveDeletedItemPredicate(val letterId: String) : (Pair<String, String>) -> Boolean {
    override fun invoke(pair: Pair<String, String>) = pair.first == letterId
}

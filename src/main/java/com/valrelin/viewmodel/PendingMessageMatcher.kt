/*
 * Predicate that matches a pending message to the target by id alone; other fields are ignored.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.epostCommunities.PendingMessage

internal class PendingMessageMatcher(
    private val target: PendingMessage
) : (PendingMessage) -> Boolean {
    override fun invoke(it: PendingMessage): Boolean {
        return it.id == target.id
    }

}

/*
 * Uses the same badge rule as TabBadgeIcon: a badge appears only when isValid[index] is true, and
 * an out-of-range index throws.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import theme.badgeColor

internal class TabBadgeIconB(private val isValid: List<Boolean>,
                             private val index: Int
                   ) : @Composable (BoxScope) -> Unit {
    override @Composable fun invoke(scope: BoxScope) {
        if (isValid[index]) { Badge(backgroundColor = badgeColor) }
    }
}

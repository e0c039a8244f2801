package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.material.BadgedBox
import androidx.compose.runtime.Composable
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag

/**
 * Renders one tab label with a badge. Both branches pass this tab's index (equal to selectedIndex
 * when selected) to the badge.
 */
class EditDocumentTabContent(
    private val index: Int,
    private val selectedIndex: Int,
    private val tags: List<DocumentTag>,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        if (index == selectedIndex) {
            BadgedBox(
                badge = {
                    drawBadgeIcon(tags, selectedIndex)
                },
                content = {
                    drawTabLabel(label)
                }
            )
        } else {
            BadgedBox(
                badge = {
                    drawBadgeIcon(tags, index)
                },
                content = {
                    drawTabLabel(label)
                }
            )
        }
    }
}

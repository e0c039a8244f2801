/*
 * Groups helpers for the history screen in one holder class: companion comparators and predicates
 * sort entries and test folder ids or e-mails, while nested classes turn span clicks,
 * folder-picker choices and archive-list clicks into plain Kotlin lambda calls. Each nested
 * adapter stores its lambda at construction and invokes it after its own UI step.
 */
package com.valrelin.customUI

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.valrelin.adapter.ArchiveFolderAdapter
import com.valrelin.bottomsheet.FolderPickerBottomSheet
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.HistoryEntriesDataModel
import com.valrelin.data.model.HistoryEntriesSubDataModel
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import com.skydoves.balloon.Balloon
import java.time.LocalDateTime
import kotlin.comparisons.compareValues
import resources.ErrorCode

class ActivityHistory {

    companion object {
        // Both comparators sort history entries newest first
        val HistoryDateComparator = Comparator<HistoryEntriesSubDataModel> { txtLog1, txtLog2 ->
            compareValues(
                LocalDateTime.parse(txtLog2.dateTime, formatterHistoryHeader),
                LocalDateTime.parse(txtLog1.dateTime, formatterHistoryHeader)
            )
        }

        /**
         * Arguments are passed to compareValues in reverse: if txtLog1 is earlier than txtLog2,
         * compareValues(later, earlier) is positive and txtLog1 sorts after txtLog2.
         */
        val DescendingDateTimeComparator = Comparator<HistoryEntriesSubDataModel> { txtLog1, txtLog2 ->
            compareValues(
                LocalDateTime.parse(txtLog2.dateTime, formatterHistoryHeader),
                LocalDateTime.parse(txtLog1.dateTime, formatterHistoryHeader)
            )
        }

        // Capitalized full name of the only entry with this e-mail, else the e-mail itself
        val DisplayNameResolver: (String, List<HistoryEntriesDataModel>?) -> String = { email, allMessagesForConversations ->
            allMessagesForConversations?.filter { it.email == email }?.singleOrNull()?.run {
                // singleOrNull gives null when no entry or more than one entry has this e-mail,
                // and a null or empty fullName skips this block too, so both cases return the
                // e-mail; otherwise the name is split on single spaces, each piece goes through
                // LibUtilities.capitalize, and the pieces are rejoined with one space.
                fullName?.takeIf { it.isNotEmpty() }?.split(" ")?.joinToString(" ") {
                    LibUtilities.capitalize(it)
                } ?: email
            } ?: email
        }

        /**
         * Works as a plain predicate: true when any folder in the list has exactly this id, false
         * for an empty list.
         */
        class ArchiveFolderIdMatcher(
            private val archiveFolderIds: List<ArchiveFolderData>
        ) : (String) -> Boolean {

            override fun invoke(itemId: String): Boolean {
                return archiveFolderIds.any { it.id == itemId }
            }
        }

        /**
         * Accepts "-1", the empty string, or any key of LibConstants.archiveUnbrandedFolders.
         */
        val UnbrandedIdFilter: (String) -> Boolean = { folderId -> folderId == "-1" || folderId == "" || LibConstants.archiveUnbrandedFolders.containsKey(folderId) }
        val UnbrandedIdFallbackFilter: (String) -> Boolean = { folderId -> folderId == "-1" || folderId == "" || LibConstants.archiveUnbrandedFolders.containsKey(folderId) }

    }

    /**
     * Click forwards the position and item id captured here, so one shared action lambda can serve
     * many spans.
     */
    class ClickableActionSpan(
        val action: (view: View, position: Int, uniqueIdOfItems: String) -> Unit,
        val position: Int,
        val uniqueIdOfItems: String,
        private val context: Context
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            action.invoke(widget, position, uniqueIdOfItems)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super keeps ClickableSpan's default link styling, and only the color is then
            // replaced; unknown app keys fall back to the default link color resource.
            val color = when (LibConstants.appNameKey) {
                "e_post", "EPOST_APP" -> ErrorCode.ColorIds.defaultLinkColor
                "my_life", "MYLIFE_APP" -> ErrorCode.ColorIds.myLifeLinkColor
                else -> ErrorCode.ColorIds.defaultLinkColor
            }
            ds.color = ContextCompat.getColor(context, color)
        }
    }

    class FolderSelectionCallback(
        private val bottomSheet: FolderPickerBottomSheet,
        private val onFolderSelected: (String) -> Unit
    ) : FolderPickerBottomSheet.OnFolderPickedListener {
        /**
         * The sheet is dismissed before the chosen id is handed on.
         */
        override fun onFolderPicked(folderId: String) {
            bottomSheet.dismiss()
            onFolderSelected(folderId)
        }
    }

    class ArchiveFolderClickCallback(
        private val archiveFolderTooltip: Balloon,
        private val onArchiveFolderSelected: (ArchiveFolderData) -> Unit
    ) : ArchiveFolderAdapter.OnItemClickListener {
        /**
         * The position is not forwarded; the tooltip's E call runs before the folder reaches the
         * lambda.
         */
        override fun onItemClick(itemData: ArchiveFolderData, position: Int) {
            archiveFolderTooltip.E()
            onArchiveFolderSelected(itemData)
        }
    }
}

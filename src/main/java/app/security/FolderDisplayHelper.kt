/*
 * Maps folder sort settings between string resources and sort field names. It also builds display
 * labels for item counts and sender names, and checks folder flags.
 */
package app.security

import android.content.Context
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import res.StringRes

object FolderDisplayHelper {

    /**
     * Only null, blank or exactly "asc" is ascending; any other value, including "ASC", means
     * descending.
     */
    fun isAscendingOrder(sortMode: String?): Boolean =
        sortMode == null || sortMode.isBlank() || sortMode == "asc"

    /**
     * Unknown ids fall back to "_updatedDate", and getSortFieldRes maps unknown names back to
     * sort_last_used, so the four known pairs round-trip.
     */
    fun getSortFieldName(stringRes: Int): String = when (stringRes) {
        StringRes.sort_alphabetical -> "documentTitle"
        StringRes.sort_received -> "_createdDate"
        StringRes.sort_delivery_date -> "documentReferenceDate"
        else -> "_updatedDate"
    }

    fun getSortFieldRes(sortField: String?): Int = when (sortField) {
        "documentTitle" -> StringRes.sort_alphabetical
        "_createdDate" -> StringRes.sort_received
        "documentReferenceDate" -> StringRes.sort_delivery_date
        else -> StringRes.sort_last_used
    }

    /**
     * True when either the folder's own or its inherited security class codes list has at least
     * one entry.
     */
    fun ArchiveBrandedUnbrandedFolderData.hasSecurityClassCodes(): Boolean =
        securityClassCodes.isNullOrEmpty().not() || inheritedSecurityClassCodes.isNullOrEmpty().not()

    fun ArchiveBrandedUnbrandedFolderData.hasActivatedSender(): Boolean =
        activateSenderLogin || activateSenderAppWebsite

    /**
     * Zero and negative counts give an empty string. A count of 1 uses the singular resource, and
     * a count of 5 gives "5 " followed by the plural resource.
     */
    fun formatItemCount(context: Context, count: Int): String =
        when (count.coerceAtLeast(0)) {
            0 -> ""
            1 -> String.format(
                "%d %s",
                count,
                context.getString(StringRes.item_singular)
            )

            else -> String.format(
                "%d %s",
                count,
                context.getString(StringRes.item_plural)
            )
        }

    /**
     * A null or blank name is replaced by the default sender name resource before the format is
     * filled.
     */
    fun formatSenderLabel(context: Context, senderName: String?): String =
        if (senderName.isNullOrBlank()) {
            context.getString(StringRes.sender_label_format, context.getString(StringRes.default_sender_name))
        } else {
            context.getString(StringRes.sender_label_format, senderName)
        }
}

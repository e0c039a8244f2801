/*
 * Turns a letter's or folder's raw history records into display items. Each
 * HistoryEntriesSubDataModel holds a HistoryEventType id and icon, a localized sentence, an
 * optional data list for clickable terms, a timestamp and the user name. The two build functions
 * read each entry group from historyEntry, take a day label and time from formatRelativeTime and
 * folder names from resolveFolderNames, then sort the items and pass each sentence through
 * stripRelativeDay. The two collect functions gather the folder ids those records mention.
 * ClickableTermType maps event ids to localized terms; the remaining functions build the history
 * sheet and Balloon popups.
 */
package app.history

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FolderPickerAdapter
import app.dialogs.ActivityHistorySheet
import app.prefs.SecurePreferences2
import app.res.ColorRes
import app.res.DrawableRes
import app.res.IdRes
import app.res.LayoutIds
import app.res.PluralRes
import app.res.StringRes
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.DateUtils
import app.state.AppState
import app.state.StringUtils.defaultIfEmptyList
import app.state.StringUtils.stringOrDefault
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.HistoryEntriesDataModel
import com.valrelin.data.model.HistoryEntriesSubDataModel
import com.valrelin.data.model.LetterboxModel
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale

/**
 * Formats history log entries into human-readable subentries for letterbox and folder items,
 * manages clickable folder/address term spans, and provides helpers for history-related dialogs.
 */
object HistoryFormatter {

    // ── Domain enums ────────────────────────────────────────────────────────────

    /**
     * Enum representing the actions that can be performed on documents.
     * History entries are matched against these constants by comparing their `action`
     * string with the constant's name.
     */
    enum class HistoryAction {
        /**
         * In the formatters below, ADD_ELEMENT and REMOVE_ELEMENT are read from two groups. On
         * security-class entries they select set-to-private and set-to-public. On tag entries they
         * select tags added and tags removed. An entry whose action matches no branch produces no
         * item.
         */
        ADD_ELEMENT,
        REMOVE_ELEMENT,
        /**
         * REPLACE_FIELD, ADD_FIELD and REMOVE_FIELD pick the changed, added or removed wording for
         * plain-text property entries and document-type entries. A property that only handles
         * REPLACE_FIELD, such as the title, yields nothing for the other two.
         */
        REPLACE_FIELD,
        ADD_FIELD,
        REMOVE_FIELD,
        /**
         * STORE through UNDO_REMOVING are storage actions. For a letter, STORE, COPY,
         * UNDO_COPYING, REMOVE and UNDO_REMOVING are shown from the destination ids, UNDO_STORING
         * from the source ids, and MOVE and UNDO_MOVING from both. For a folder only MOVE,
         * UNDO_MOVING and RESTORE produce items.
         */
        STORE,
        MOVE,
        REMOVE,
        COPY,
        UNDO_STORING,
        UNDO_COPYING,
        UNDO_MOVING,
        UNDO_REMOVING,
        /**
         * RESTORE is read from storage entries. On a folder it yields a RESTORE_FOLDER item and on
         * a letter a RESTORE_DOC_FROM_TRASH item, neither with a data list.
         */
        RESTORE,
    }

    /**
     * Enumeration representing specific fields used in documents or data structures.
     * Each enum constant corresponds to a predefined field with a unique string identifier.
     */
    enum class DocumentField(val field: String) {
        /**
         * Represents the invoice amount field associated with a document.
         */
        INVOICE("invoiceData/amount"),

        /**
         * Represents the field containing the title of a document.
         */
        DOC_TITLE("documentTitle"),

        /**
         * Represents the field corresponding to the reference date of a document.
         */
        DOC_REF_DATE("documentReferenceDate"),

        /**
         * Represents the field containing the description of a document.
         */
        DOC_DESC("documentDescription"),

        /**
         * Represents the field containing the due date of an invoice.
         */
        DOC_DUE_DATE("invoiceData/dueDate")
    }

    /**
     * Enumeration of event types used in the history tracking feature.
     * Each event type is associated with a unique ID and a corresponding icon.
     * These event types are used to categorise and provide descriptions for different operations
     * performed on letterboxes or folders.
     */
    enum class HistoryEventType(val id: Int, val icon: Int) {
        /** Represents an event where a letter is signed. */
        LETTER_SIGNED(1, DrawableRes.ic_history_signed),

        /** Represents an event where a letter has been received. */
        LETTER_RECEIVED(2, DrawableRes.ic_history_letter),

        /** Represents an event corresponding to a letter received via scanning. */
        LETTER_RECEIVED_VIA_SCANNING(3, DrawableRes.ic_history_letter),

        /** Represents an event type for a letter received via postal service. */
        LETTER_RECEIVED_VIA_POST(4, DrawableRes.ic_history_letter),

        /** Represents an event type for when a smart letter is submitted and replied to. */
        SMART_LETTER_SUBMITTED_REPLIED(5, DrawableRes.ic_history_letter),

        /** Represents the event type where a letter is opened and read. */
        OPEN_READ_LETTER(6, DrawableRes.ic_history_read),

        /** Represents the event type for marking a document as unread. */
        MARK_AS_UNREAD(7, DrawableRes.ic_history_unread),

        /** Represents an event type where a letter is stored into a folder. */
        STORE_LETTER_INTO_FOLDER(10, DrawableRes.ic_history_store),

        /** Represents the event of storing an item at the root level. */
        STORE_INTO_ROOT_LEVEL(11, DrawableRes.ic_history_store),

        /** Represents an event type for requesting an original letter to be sent to an address. */
        REQUEST_ORIGINAL_LETTER_TO_ADDRESS(12, DrawableRes.ic_history_request_original),

        /** Represents an event type for modifying the title of a letter. */
        EDIT_LETTER_CHANGE_TITLE(13, DrawableRes.ic_history_edit),

        /** Represents the event type for changing the description of a letter. */
        EDIT_LETTER_CHANGE_DESCRIPTION(16, DrawableRes.ic_history_edit),

        /** Represents an event type where a description is removed from a letter. */
        EDIT_LETTER_REMOVE_DESCRIPTION(17, DrawableRes.ic_history_edit),

        /** Represents an event type for adding a description to a letter. */
        EDIT_LETTER_ADD_DESCRIPTION(18, DrawableRes.ic_history_edit),

        /** Represents an event where the document type of a letter is changed. */
        EDIT_LETTER_CHANGE_DOC_TYPE(19, DrawableRes.ic_history_document_type),

        /** Represents the event type for adding a document type to a letter. */
        EDIT_LETTER_ADD_DOC_TYPE(20, DrawableRes.ic_history_document_type),

        /** Represents the event type for removing a document type from a letter. */
        EDIT_LETTER_REMOVE_DOC_TYPE(21, DrawableRes.ic_history_document_type),

        /** Represents the event type for changing the amount in a letter. */
        EDIT_LETTER_CHANGE_AMOUNT(22, DrawableRes.ic_history_edit),

        /** Represents the event of adding an amount to a letter. */
        EDIT_LETTER_ADD_AMOUNT(23, DrawableRes.ic_history_edit),

        /** Represents the event type for removing the amount of a letter. */
        EDIT_LETTER_REMOVE_AMOUNT(24, DrawableRes.ic_history_edit),

        /** Represents the event type for changing the due date of a letter. */
        EDIT_LETTER_CHANGE_DUE_DATE(25, DrawableRes.ic_history_edit),

        /** Represents the event type for adding a due date to a letter. */
        EDIT_LETTER_ADD_DUE_DATE(26, DrawableRes.ic_history_edit),

        /** Represents the event type for removing a due date from a letter. */
        EDIT_LETTER_REMOVE_DUE_DATE(27, DrawableRes.ic_history_edit),

        /** Represents the event type for adding a document date to a letter. */
        EDIT_LETTER_ADD_DOC_DATE(28, DrawableRes.ic_history_edit),

        /** Represents an event type for changing the document date of a letter. */
        EDIT_LETTER_CHANGE_DOC_DATE(29, DrawableRes.ic_history_edit),

        /** Represents an event type for removing the document date. */
        EDIT_LETTER_REMOVE_DOC_DATE(30, DrawableRes.ic_history_edit),

        /** Represents the event of adding a tag to a letter. */
        EDIT_LETTER_ADD_TAG(31, DrawableRes.ic_history_tag_add),

        /** Represents the event of removing a tag from a letter. */
        EDIT_LETTER_REMOVE_TAG(32, DrawableRes.ic_history_tag_remove),

        /** Represents an event type for deleting a document or folder. */
        DELETE_DOCUMENT_OR_FOLDER(35, DrawableRes.ic_history_delete),

        /** Represents an event type for restoring a document from the trash. */
        RESTORE_DOC_FROM_TRASH(37, DrawableRes.ic_history_restore),

        /** Represents the event of removing a letter from a folder. */
        REMOVE_LETTER_FROM_FOLDER(38, DrawableRes.ic_history_remove),

        /** Represents the event of moving a document into the root level. */
        MOVE_DOC_INTO_ROOT(39, DrawableRes.ic_history_remove),

        /** Represents the event of copying a document. */
        COPY_DOCUMENT(41, DrawableRes.ic_history_copy),

        /** Represents an event of moving a document. */
        MOVE_ONE_DOCUMENT(42, DrawableRes.ic_history_move),

        /** Event indicating an upload into a specific folder. */
        UPLOAD_INTO_FOLDER(49, DrawableRes.ic_history_upload),

        /** Event indicating an upload into the root level. */
        UPLOAD_INTO_ROOT_LEVEL(50, DrawableRes.ic_history_upload),

        /** Represents an event for downloading a document. */
        DOWNLOAD(52, DrawableRes.ic_history_download),

        /** Represents an event indicating that a store to folders operation was undone. */
        UNDO_STORE_TO_FOLDERS(54, DrawableRes.ic_history_undo),

        /** Represents the event type for undoing a deletion. */
        UNDO_DELETE(56, DrawableRes.ic_history_undo),

        /** Represents the event type for undoing a removal from a folder. */
        UNDO_REMOVAL(57, DrawableRes.ic_history_undo),

        /** Represents the event type for undoing a copy operation. */
        UNDO_COPY(58, DrawableRes.ic_history_undo),

        /** Represents the event type for undoing the move of a document. */
        UNDO_MOVE_ONE_DOCUMENT(59, DrawableRes.ic_history_undo),

        /** Represents an event when an invoice is transmitted. */
        INVOICE_TRANSMITTED(62, DrawableRes.ic_history_invoice),

        /** Represents an event where a document or folder is made private. */
        SET_TO_PRIVATE(63, DrawableRes.ic_history_private),

        /** Represents an event where a document or folder is made public. */
        SET_TO_PUBLIC(64, DrawableRes.ic_history_public),

        /** Represents an event where an invoice is marked as untransmitted. */
        INVOICE_UNTRANSMITTED(65, DrawableRes.ic_history_invoice),

        /** Represents the event type for scanning a document into a folder. */
        SCANNED_TO_FOLDER(66, DrawableRes.ic_history_scan),

        /** Represents an event where a document was scanned to the root level. */
        SCANNED_TO_ROOT(67, DrawableRes.ic_history_scan),

        /** Represents an event of creating a folder or sub-folder. */
        CREATE_FOLDER_SUB_FOLDER(101, DrawableRes.ic_history_create_folder),

        /** Represents an event where a folder is moved from the root into a folder. */
        MOVE_FOLDER_SUB_FOLDER(107, DrawableRes.ic_history_move),

        /** Represents an event where a folder is moved to another folder. */
        MOVE_FOLDER_TO_FOLDER(1007, DrawableRes.ic_history_move),

        /** Represents the event of moving a sub-folder to the root level. */
        MOVE_SUB_FOLDER_TO_ROOT(108, DrawableRes.ic_history_move),

        /** Represents an event indicating that the color of a folder has been changed. */
        CHANGE_FOLDER_COLOR(110, DrawableRes.ic_history_edit),

        /** Represents an event of changing the folder name. */
        CHANGE_FOLDER_NAME(111, DrawableRes.ic_history_edit),

        /** Represents an event type for the deletion of a folder. */
        DELETE_FOLDER(115, DrawableRes.ic_history_delete),

        /** Represents an event type for restoring a folder. */
        RESTORE_FOLDER(117, DrawableRes.ic_history_undo),

        /** Represents an event of undoing the move of a folder from the root into a folder. */
        UNDO_MOVE_FOLDERS(126, DrawableRes.ic_history_undo),

        /** Represents the event type for undoing the move of a folder to another folder. */
        UNDO_MOVE_FOLDER_TO_FOLDER(1026, DrawableRes.ic_history_undo);
    }

    /**
     * Enum representing specific types of clickable terms.
     *
     * Each enum value is associated with the ID of a history event type and a map of the
     * term keyed by language code.
     *
     * @property id The ID of the history event type the term belongs to.
     * @property clickableString A map containing localized representations of the term.
     */
    enum class ClickableTermType(val id: Int, val clickableString: Map<String, String>) {
        /**
         * Paired with REQUEST_ORIGINAL_LETTER_TO_ADDRESS. buildLetterHistoryItems gives those
         * items a one-element data list holding the whole delivery address formatted into one
         * string, while this map holds the word for address in each supported language code.
         */
        ADDRESS(
            HistoryEventType.REQUEST_ORIGINAL_LETTER_TO_ADDRESS.id, mapOf(
                "en" to "address",
                "de" to "Adresse",
                "fr" to "adresse",
                "it" to "indirizzo"
            )
        ),

        /**
         * This entry and the five after it take HistoryFormatter.folderNames when the enum is
         * first initialized. All six folder-related terms therefore share one map with the same
         * localized word for folders, and changing that map changes the term for store, copy, move
         * and their undo events together.
         */
        STORE_FOLDERS(
            HistoryEventType.STORE_LETTER_INTO_FOLDER.id,
            HistoryFormatter.folderNames
        ),

        /**
         * Items of UNDO_STORE_TO_FOLDERS carry the source folder ids and names, each joined with a
         * comma and space when the undone storing covered more than one folder.
         */
        UNDO_STORE_FOLDERS(
            HistoryEventType.UNDO_STORE_TO_FOLDERS.id,
            HistoryFormatter.folderNames
        ),

        /**
         * Items of COPY_DOCUMENT carry the destination folder ids and names, each joined with a
         * comma and space when the copy went to several folders.
         */
        COPY_DOCUMENT(
            HistoryEventType.COPY_DOCUMENT.id,
            HistoryFormatter.folderNames
        ),

        /**
         * Items of UNDO_COPY carry destination ids and names in the same two-value shape as
         * COPY_DOCUMENT items.
         */
        UNDO_COPYING(
            HistoryEventType.UNDO_COPY.id,
            HistoryFormatter.folderNames
        ),

        /**
         * Items of MOVE_ONE_DOCUMENT carry four values: source ids, source names, destination ids
         * and destination names. Each value is joined with a comma and space when that side has
         * several folders.
         */
        MOVE_ONE_DOCUMENT(
            HistoryEventType.MOVE_ONE_DOCUMENT.id,
            HistoryFormatter.folderNames
        ),

        /**
         * Items of UNDO_MOVE_ONE_DOCUMENT use the same four-value shape as MOVE_ONE_DOCUMENT
         * items.
         */
        UNDO_MOVE_ONE_DOCUMENT(
            HistoryEventType.UNDO_MOVE_ONE_DOCUMENT.id,
            HistoryFormatter.folderNames
        ),

        /**
         * Items of EDIT_LETTER_CHANGE_TITLE carry the old and the new title as a two-element data
         * list. The sentence itself names only the user and the time, not either title.
         */
        CHANGE_TITLE(
            HistoryEventType.EDIT_LETTER_CHANGE_TITLE.id,
            mapOf(
                "en" to "old title, new title",
                "de" to "alt, neu",
                "fr" to "ancien, nouveau",
                "it" to "vecchio, nuovo"
            )
        ),

        /**
         * Items of EDIT_LETTER_CHANGE_DESCRIPTION likewise carry the old and new description as
         * two data values that do not appear in the sentence.
         */
        CHANGE_DESCRIPTION(
            HistoryEventType.EDIT_LETTER_CHANGE_DESCRIPTION.id,
            mapOf(
                "en" to "old, new",
                "de" to "alt, neu",
                "fr" to "ancienne, nouvelle",
                "it" to "vecchio, nuovo"
            )
        ),

        /**
         * Items of EDIT_LETTER_ADD_DESCRIPTION carry only the new description, as a one-element
         * data list.
         */
        ADD_DESCRIPTION(
            HistoryEventType.EDIT_LETTER_ADD_DESCRIPTION.id,
            mapOf(
                "en" to "document description",
                "de" to "Dokumentbeschreibung",
                "fr" to "description de document",
                "it" to "descrizione del documento"
            )
        ),

        /**
         * Items of EDIT_LETTER_ADD_DOC_TYPE carry one value: the label
         * AppUiHelper.getDocumentTypeLabel returns for the lowercased new type.
         */
        ADD_DOC_TYPE(
            HistoryEventType.EDIT_LETTER_ADD_DOC_TYPE.id,
            mapOf(
                "en" to "document type",
                "de" to "Dokumententyp",
                "fr" to "type de document",
                "it" to "tipo di documento"
            )
        ),

        /**
         * Items of EDIT_LETTER_ADD_DUE_DATE carry one value: the new due date passed through
         * DateUtils.reformatDateOrEmpty from the ISO date pattern to the EU date pattern.
         */
        ADD_DUE_DATE(
            HistoryEventType.EDIT_LETTER_ADD_DUE_DATE.id,
            mapOf(
                "en" to "due date",
                "de" to "Zahlbar bis Datum",
                "fr" to "date payable",
                "it" to "data Pagabile"
            )
        ),

        /**
         * Items of EDIT_LETTER_ADD_DOC_DATE carry the new document date in the same reformatted
         * form. applyClickableSpans matches terms with String.indexOf, which is case-sensitive, so
         * the capitalized English value only matches text written with the same capitals.
         */
        ADD_DOC_DATE(
            HistoryEventType.EDIT_LETTER_ADD_DOC_DATE.id,
            mapOf(
                "en" to "Document Date",
                "de" to "Dokumentendatum",
                "fr" to "date de document",
                "it" to "data del documento"
            )
        )
    }

    /**
     * The signed-in user's first and last name, each capitalised via [AppUiHelper.capitalizeFirst].
     */
    private val userDisplayName: String
        get() = buildString {
        // This is evaluated on each use, so it reflects the names currently stored in
        // SecurePreferences2. A missing name part is left empty.
        append(SecurePreferences2.firstName?.let { AppUiHelper.capitalizeFirst(it) } ?: "")
        // The space is appended unconditionally. With no first name the result therefore starts
        // with a space, and with neither name it is a single space.
        append(' ')
        append(SecurePreferences2.lastName?.let { AppUiHelper.capitalizeFirst(it) } ?: "")
    }

    /**
     * Maps the user id of a history entry and the entry's profile details to the name
     * shown in the entry.
     */
    private val profileDetailsFormatter: (byUser: String, profileDetails: List<HistoryEntriesDataModel>?) -> String =
        { byUser, _ ->
            byUser
        }

    /**
     * The term "folders" keyed by language code.
     */
    val folderNames: Map<String, String> = mapOf(
        "en" to "folders",
        "de" to "Ordner",
        "fr" to "dossiers",
        "it" to "cartelle"
    )

    /**
     * Accepts a date, the letter T and a time to whole seconds. An optional fraction of up to nine
     * digits, including its decimal point, may follow, then an optional literal Z. Both 10:15:30
     * and 10:15:30.123Z forms of the time parse, but an offset such as +01:00 does not. The Z is
     * matched as plain text, not as a zone. The parsed value therefore has no zone, and
     * formatRelativeTime supplies UTC itself.
     */
    private val dateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .optionalStart()
        .appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true)
        .optionalEnd()
        .optionalStart()
        .appendPattern("'Z'")
        .optionalEnd()
        .toFormatter()

    /**
     * Provides access to the date-time formatter used to parse history timestamps.
     *
     * It parses the pattern "yyyy-MM-dd'T'HH:mm:ss" with optional fractional seconds
     * (up to 9 digits) and an optional 'Z' suffix.
     */
    val dateTimeFormatterValue: DateTimeFormatter
        get() = dateTimeFormatter

    /**
     * Returns `true` when [id] is the placeholder value `"-1"`, an empty string,
     * or a key of the unbranded archive folders.
     */
    private fun isSpecialFolderId(id: String): Boolean =
        id == "-1" || id == "" || AppState.unbrandedArchiveFolders.containsKey(id)

    /**
     * Returns `true` if the list contains any [ArchiveFolderData] whose `id` equals [id].
     */
    private fun List<ArchiveFolderData>.containsFolderId(id: String): Boolean =
        any { it.id == id }

    /**
     * Returns the [ClickableTermType.clickableString] map of the term type with the given [id],
     * or `null` if there is none.
     */
    fun findClickableStrings(id: Int): Map<String, String>? {
        // Walks the entries in declaration order and returns the first one with a matching id. The
        // ids in this enum are all distinct, so the first match is the only match. For example,
        // the id of STORE_LETTER_INTO_FOLDER returns the shared folderNames map.
        for (termType in ClickableTermType.values()) {
            if (termType.id == id) {
                return termType.clickableString
            }
        }
        // Reached for events without a term, such as the folder moves, deletions, reads and
        // downloads. The null tells the caller that the event has no localized clickable term.
        return null
    }

    /**
     * Formats a UTC timestamp string into locale-sensitive date and time display strings,
     * applying special labels for today and yesterday.
     *
     * Parses [atTime] via [dateTimeFormatter], converts from UTC to the device's default
     * time zone, and returns a date label (localised "today", "yesterday", or a date in
     * [DateUtils.getEuDatePattern]) and a time in [DateUtils.getTimeSecondsPattern].
     *
     * @param atTime date-time string from the history entry
     * @param context Android context for localised relative-day string resources
     * @return pair of (date label, time) display strings
     */
    private fun formatRelativeTime(atTime: String, context: Context): Pair<String, String> {
        // Both formatters are rebuilt on every call from patterns supplied by DateUtils, so a
        // change to those patterns takes effect at the next call. The default locale only affects
        // pattern letters that print text, such as month or day names.
        val euDateFormat = DateTimeFormatter.ofPattern(
            DateUtils.getEuDatePattern(),
            Locale.getDefault()
        )
        val timeFormatter = DateTimeFormatter.ofPattern(
            DateUtils.getTimeSecondsPattern(),
            Locale.getDefault()
        )
        // now() is taken in the system default zone, the same zone the entry time is converted
        // into below. The today and yesterday tests therefore compare calendar days within one
        // zone.
        val today = LocalDateTime.now()

        // The stamp has no zone of its own: it is read as UTC and moved to the device zone. For
        // example, a stamp at 23:30 on the day before today, on a device at UTC+1, becomes 00:30
        // today and gets the today label. A stamp that doesn't fit dateTimeFormatter throws
        // DateTimeParseException, which this function does not catch. That includes the text null,
        // which the callers' string templates produce from a null value.
        val dateTime = LocalDateTime.parse(atTime, dateTimeFormatter).atZone(ZoneId.of("UTC"))
            .withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

        // Only the date part is compared, so any time on the current day gives the today label.
        // Dates that are neither today nor yesterday, future dates included, fall to the else
        // branch and are printed with the EU date pattern.
        val relativeDay = when {
            dateTime.toLocalDate() == today.toLocalDate() ->
                context.getString(StringRes.today)
            // minusDays(1) rolls back across month and year ends. On the first day of a month, the
            // last day of the previous month therefore counts as yesterday.
            dateTime.toLocalDate() == today.minusDays(1).toLocalDate() ->
                context.getString(StringRes.yesterday)
            else ->
                dateTime.format(euDateFormat)
        }
        // The time is formatted for every entry, including those labeled today or yesterday, so
        // the second value is never left empty.
        val time = dateTime.format(timeFormatter)

        // Callers pass first, the day label, and second, the time, as the last two arguments of
        // each history format string. stripRelativeDay later finds the day label in the finished
        // sentence.
        return Pair(relativeDay, time)
    }

    /**
     * Resolves folder directory IDs to human-readable folder names.
     * Checks the provided [folderList], then unbranded archive folders,
     * and the letterbox folder data. Falls back to the localised "undefined" string
     * if no name can be resolved.
     *
     * @param context Android context for string resources
     * @param folderList available archive folders for name lookup
     * @param selectedFolderIds folder directory IDs to resolve
     * @param objLetterBoxModel optional letterbox model for additional folder data
     * @return list of folder names; size equals [selectedFolderIds] size
     *         (or 0 if null)
     */
    private fun resolveFolderNames(
        context: Context,
        folderList: List<ArchiveFolderData>,
        selectedFolderIds: List<String?>?,
        objLetterBoxModel: LetterboxModel? = null,
    ): ArrayList<String> {
        // The list is presized to the id count. A null id list skips the loop and gives an empty
        // result.
        val names = ArrayList<String>(selectedFolderIds?.size ?: 0)
        // Each id, a null one included, yields exactly one name in the same position, and repeated
        // ids are resolved again each time. The output therefore lines up index by index with the
        // input. Callers that pass one id read the result at [0], which relies on this.
        selectedFolderIds?.forEach { id ->
            val matchFolder = folderList.find { it.id == id }

            // The lookup order is: a folder in folderList with the same id supplies its directory;
            // otherwise the unbranded archive folder under that key supplies its directory;
            // otherwise the letterbox's own folder of that id supplies its name; otherwise the
            // localized undefined text is used. For example, an id absent from folderList but
            // present in AppState.unbrandedArchiveFolders resolves to that folder's directory
            // without consulting objLetterBoxModel.
            val resolvedValue: String = matchFolder?.directory
                ?: AppState.unbrandedArchiveFolders[id].let { folderData ->
                    if (folderData != null) {
                        folderData.directory
                    } else {
                        // Reached only when both folder sources miss. Calls without a letterbox
                        // pass objLetterBoxModel as null and so go straight to the undefined text.
                        objLetterBoxModel?.foldersArrayList?.find { it.id == id }?.name?.stringOrDefault()
                            ?: context.getString(StringRes.undefined)
                    }
                }

            names.add(resolvedValue)
        }
        return names
    }

    /**
     * Collects unique, valid directory IDs associated with a folder's history entries.
     * Checks storage (move/undo-move) entries and the uploaded entry, strips
     * special/unbranded folder IDs via [isSpecialFolderId] and deduplicates.
     *
     * @param folderDataModel folder data model containing historyEntry
     * @return filtered list of directory IDs from history
     */
    fun collectFolderDirectoryIds(folderDataModel: ArchiveBrandedUnbrandedFolderData): ArrayList<String> {
        // Ids are gathered in encounter order and may repeat until the final set conversion.
        val ids = ArrayList<String>()

        // Only the storage entries and the upload entry contribute. The folder's other entry
        // groups, such as colour, name, deletion or security changes, are not read here.
        val storeEntries = folderDataModel.historyEntry?.getStorageHistoryEntries()
        storeEntries?.let { entries ->
            if (entries.isNotEmpty()) {
                // MOVE and UNDO_MOVING are the only actions whose ids are gathered. RESTORE and
                // every other storage action add nothing.
                entries.forEach { entry ->
                    if (entry.action == HistoryAction.UNDO_MOVING.toString()
                        || entry.action == HistoryAction.MOVE.toString() ) {
                        // Both ends of the move are added, so a move from folder a to folder b
                        // contributes a and b. A missing id becomes whatever stringOrDefault
                        // returns for null and is then subject to the filter below.
                        ids.add(entry.folderSourceDirectoryId.stringOrDefault())
                        ids.add(entry.folderDestinationDestinationDirectoryId.stringOrDefault())
                    }
                }
            }
        }

        // The folder this folder was uploaded into is added as well, but only when an upload entry
        // exists.
        folderDataModel.historyEntry?.getUploadedHistoryEntry()?.let { upload ->
            ids.add(upload.folderId.stringOrDefault())
        }

        // Drops every id that isSpecialFolderId flags: the placeholder -1, the empty string and
        // any key of AppState.unbrandedArchiveFolders.
        ids.removeIf { HistoryFormatter.isSpecialFolderId(it) }
        // toSet keeps the first occurrence of each id, in encounter order. Example: ids a, b, b, a
        // plus an empty upload id become a, b, b, a after the filter and a, b after this line.
        return ArrayList(ids.toSet())
    }

    /**
     * Collects unique, valid directory IDs associated with a letterbox's history entries.
     * Checks storage entries (source, destination, undo variants), uploaded folder ID,
     * gallero folder ID, and excludes IDs already captured in [LetterboxModel.getFoldersArrayList].
     *
     * @param letterboxModel letterbox data model containing historyEntry
     * @return filtered list of directory IDs from history, excluding known folder IDs
     */
    fun collectLetterDirectoryIds(letterboxModel: LetterboxModel): ArrayList<String> {
        // Same gathering pattern as collectFolderDirectoryIds, but over the list-valued
        // sourceDirectoryIds and destinationDirectoryIds of letter storage entries.
        val ids = ArrayList<String>()

        val storeEntries = letterboxModel.historyEntry?.getStorageHistoryEntries()
        storeEntries?.let { entries ->
            if (entries.isNotEmpty()) {
                entries.forEach { entry ->
                    when (entry.action) {
                        // For these four actions only the destination ids are gathered. A STORE
                        // into folders x and y adds x and y.
                        HistoryAction.UNDO_COPYING.toString(), HistoryAction.COPY.toString(),
                        HistoryAction.REMOVE.toString(), HistoryAction.STORE.toString(),
                        -> {
                            // The size check runs on the result of defaultIfEmptyList, while the
                            // loop reads the raw list through a safe call, so a null list adds
                            // nothing.
                            if (entry.destinationDirectoryIds.defaultIfEmptyList().size > 0) {
                                entry.destinationDirectoryIds?.forEach { dir ->
                                    ids.add(dir.stringOrDefault())
                                }
                            }
                        }

                        // For the three undo actions and MOVE, both source and destination ids are
                        // gathered. Storage actions in neither branch, such as RESTORE, add
                        // nothing.
                        HistoryAction.UNDO_REMOVING.toString(),
                        HistoryAction.UNDO_MOVING.toString(), HistoryAction.UNDO_STORING.toString(),
                        HistoryAction.MOVE.toString(),
                        -> {
                            if (entry.sourceDirectoryIds.defaultIfEmptyList().size > 0) {
                                entry.sourceDirectoryIds?.forEach { src ->
                                    ids.add(src.stringOrDefault())
                                }
                            }
                            if (entry.destinationDirectoryIds.defaultIfEmptyList().size > 0) {
                                entry.destinationDirectoryIds?.forEach { dir ->
                                    ids.add(dir.stringOrDefault())
                                }
                            }
                        }
                    }
                }
            }
        }

        // Adds the folder id from the upload entry and, just below, the scan folder id from the
        // gallero entry, each only when that entry exists.
        letterboxModel.historyEntry?.getUploadedHistoryEntry()?.let { upload ->
            ids.add(upload.folderId.stringOrDefault())
        }

        letterboxModel.historyEntry?.getGalleroHistoryEntry()?.let { scan ->
            ids.add(scan.folderId.stringOrDefault())
        }

        // The filter runs after every id has been gathered, so placeholders from storage, upload
        // and scan entries are removed together.
        ids.removeIf { HistoryFormatter.isSpecialFolderId(it) }

        // Ids of folders the letterbox already lists in foldersArrayList are excluded, leaving
        // only ids that this model doesn't describe itself. A null foldersArrayList skips this
        // step.
        letterboxModel.foldersArrayList?.let { folderList ->
            ids.removeIf { folderList.containsFolderId(it) }
        }

        // Deduplicates while keeping first-seen order. An empty result means nothing was gathered,
        // or every gathered id was a placeholder or already in foldersArrayList.
        return ArrayList(ids.toSet())
    }

    /**
     * Builds human-readable history log items for a folder.
     * Processes creation, storage (move, restore, undo), colour modifications,
     * name modifications, deletings, and security class modifications from
     * historyEntry. The items are sorted by time and the word in front of a
     * relative day label is removed via [stripRelativeDay].
     *
     * @param folderDataModel folder data model containing historyEntry
     * @param context Android context for localised strings
     * @param folderList full list of archive folders for directory name resolution
     * @return sorted list of [HistoryEntriesSubDataModel] formatted for display
     */
    fun buildFolderHistoryItems(
        folderDataModel: ArchiveBrandedUnbrandedFolderData,
        context: Context,
        folderList: List<ArchiveFolderData>
    ): ArrayList<HistoryEntriesSubDataModel> {
        // Items are added group by group, not in time order: creation, storage, colour, name,
        // deletion, security. The sort at the end orders them.
        val items = ArrayList<HistoryEntriesSubDataModel>()

        // A creation item appears only when both createdDate and createdBy are present. Otherwise
        // the folder history starts with its first other event.
        folderDataModel.createdDate?.takeIf { folderDataModel.createdBy != null }?.let {
            // The string template turns createdDate into text whatever its type, and that text
            // must fit dateTimeFormatter or the parse throws.
            val createdTime = formatRelativeTime("${folderDataModel.createdDate}", context)
            val createdByUser = folderDataModel.createdBy.stringOrDefault()
            // profileDetailsFormatter returns byUser unchanged and ignores the profile details.
            // The shown name is therefore the raw byUser value, here createdBy. The same holds for
            // every other call in this object.
            val userCreated = profileDetailsFormatter(
                createdByUser,
                folderDataModel.historyEntry?.getProfileDetails()
            )
            // The creation item has no data list because no clickable term belongs to it. The
            // unformatted createdDate text is passed alongside the formatted sentence.
            items.add(
                HistoryEntriesSubDataModel(
                    HistoryEventType.CREATE_FOLDER_SUB_FOLDER.id,
                    null,
                    context.getString(
                        StringRes.history_folder_created,
                        userCreated,
                        createdTime.first, createdTime.second
                    ),
                    HistoryEventType.CREATE_FOLDER_SUB_FOLDER.icon,
                    folderDataModel.createdDate.toString(),
                    userCreated
                )
            )
        }

        // Each folder storage entry describes one move, restore or undo. Its single source and
        // destination ids are read from folderSourceDirectoryId and
        // folderDestinationDestinationDirectoryId.
        val storageHistoryItems = folderDataModel.historyEntry?.getStorageHistoryEntries()
        storageHistoryItems?.let { entries ->
            if (entries.isNotEmpty()) {
                entries.forEach { storageEntry ->
                    val entryTime = formatRelativeTime("${storageEntry.atTime}", context)
                    val byUser = storageEntry.byUser.stringOrDefault()
                    val user = profileDetailsFormatter(byUser, folderDataModel.historyEntry?.getProfileDetails())
                    // Wrapping each id in a one-element list lets resolveFolderNames be reused.
                    // Since it returns one name per id, index 0 of both name lists exists below.
                    val sourceIds = arrayListOf(storageEntry.folderSourceDirectoryId)
                    val destinationIds =
                        arrayListOf(storageEntry.folderDestinationDestinationDirectoryId)
                    // Destination names are resolved for every entry, even for a move to the root,
                    // where the FOLDER to ROOT branch does not use them.
                    val destFolderNames = resolveFolderNames(context, folderList, destinationIds)

                    // A null or empty source id is shown as the localized mailbox root label
                    // instead of being looked up.
                    val sourceFolderNames = if (storageEntry.folderSourceDirectoryId.isNullOrEmpty()) {
                        arrayListOf(context.getString(StringRes.mailbox_root))
                    } else {
                        resolveFolderNames(context, folderList, sourceIds)
                    }

                    when {
                        // Items are produced only for the location pairs handled below. A MOVE
                        // with any other pair of fromStorageLocation and toStorageLocation, or
                        // with missing locations, adds nothing.
                        storageEntry.action == HistoryAction.MOVE.toString() -> {
                            when {
                                // ROOT to FOLDER: the data list holds only the destination id and
                                // name, since the source is the root.
                                storageEntry.fromStorageLocation.stringOrDefault() == "ROOT" &&
                                        storageEntry.toStorageLocation.stringOrDefault() == "FOLDER" -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.MOVE_FOLDER_SUB_FOLDER.id,
                                            arrayListOf(
                                                destinationIds[0].stringOrDefault(),
                                                destFolderNames[0].stringOrDefault()
                                            ),
                                            context.getString(
                                                StringRes.history_folder_moved,
                                                user, sourceFolderNames[0].stringOrDefault(),
                                                destFolderNames[0].stringOrDefault(),
                                                entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.MOVE_FOLDER_SUB_FOLDER.icon,
                                            storageEntry.atTime.toString(),
                                            user
                                        )
                                    )
                                }

                                // FOLDER to FOLDER: the data list holds the source id and name
                                // followed by the destination id and name. The sentence reuses
                                // history_folder_moved with the same arguments as the ROOT to
                                // FOLDER case.
                                storageEntry.fromStorageLocation.stringOrDefault() == "FOLDER" &&
                                        storageEntry.toStorageLocation.stringOrDefault() == "FOLDER" -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.MOVE_FOLDER_TO_FOLDER.id,
                                            arrayListOf(
                                                sourceIds[0].stringOrDefault(), sourceFolderNames[0].stringOrDefault(),
                                                destinationIds[0].stringOrDefault(),
                                                destFolderNames[0].stringOrDefault(),
                                            ),
                                            context.getString(
                                                StringRes.history_folder_moved,
                                                user, sourceFolderNames[0].stringOrDefault(),
                                                destFolderNames[0].stringOrDefault(),
                                                entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.MOVE_FOLDER_TO_FOLDER.icon,
                                            storageEntry.atTime.toString(),
                                            user
                                        )
                                    )
                                }

                                // FOLDER to ROOT: the data holds the source id and name, and the
                                // sentence uses the moved-to-root string, which takes no
                                // destination name.
                                storageEntry.fromStorageLocation.stringOrDefault() == "FOLDER" &&
                                        storageEntry.toStorageLocation.stringOrDefault() == "ROOT" -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.MOVE_SUB_FOLDER_TO_ROOT.id,
                                            arrayListOf(
                                                sourceIds[0].stringOrDefault(), sourceFolderNames[0].stringOrDefault()
                                            ),
                                            context.getString(
                                                StringRes.history_folder_moved_to_root,
                                                user, sourceFolderNames[0].stringOrDefault(), entryTime.first,
                                                entryTime.second
                                            ),
                                            HistoryEventType.MOVE_SUB_FOLDER_TO_ROOT.icon,
                                            storageEntry.atTime.toString(),
                                            user
                                        )
                                    )
                                }
                            }
                        }

                        // A restore carries no folder data and produces one item whatever the
                        // location fields say.
                        storageEntry.action == HistoryAction.RESTORE.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.RESTORE_FOLDER.id,
                                    null,
                                    context.getString(
                                        StringRes.history_folder_restored,
                                        user, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.RESTORE_FOLDER.icon,
                                    storageEntry.atTime.toString(), user
                                )
                            )
                        }

                        // An undone move has only two handled cases. An undone FOLDER to ROOT
                        // move, or any other pair, produces no item.
                        storageEntry.action == HistoryAction.UNDO_MOVING.toString() -> {
                            when {
                                // Undo of ROOT to FOLDER: same data shape as the matching MOVE
                                // case, with the move-undone sentence instead of the moved one.
                                storageEntry.fromStorageLocation.stringOrDefault() == "ROOT" &&
                                        storageEntry.toStorageLocation.stringOrDefault() == "FOLDER" -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.UNDO_MOVE_FOLDERS.id,
                                            arrayListOf(
                                                destinationIds[0].stringOrDefault(),
                                                destFolderNames[0].stringOrDefault()
                                            ),
                                            context.getString(
                                                StringRes.history_folder_move_undone,
                                                user, sourceFolderNames[0].stringOrDefault(),
                                                destFolderNames[0].stringOrDefault(),
                                                entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.UNDO_MOVE_FOLDERS.icon,
                                            storageEntry.atTime.toString(),
                                            user
                                        )
                                    )
                                }

                                // Undo of FOLDER to FOLDER: four-value data list and move-undone
                                // sentence, as in the matching MOVE case.
                                storageEntry.fromStorageLocation.stringOrDefault() == "FOLDER" &&
                                        storageEntry.toStorageLocation.stringOrDefault() == "FOLDER" -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.UNDO_MOVE_FOLDER_TO_FOLDER.id,
                                            arrayListOf(
                                                sourceIds[0].stringOrDefault(), sourceFolderNames[0].stringOrDefault(),
                                                destinationIds[0].stringOrDefault(),
                                                destFolderNames[0].stringOrDefault(),
                                            ),
                                            context.getString(
                                                StringRes.history_folder_move_undone,
                                                user, sourceFolderNames[0].stringOrDefault(),
                                                destFolderNames[0].stringOrDefault(),
                                                entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.UNDO_MOVE_FOLDER_TO_FOLDER.icon,
                                            storageEntry.atTime.toString(),
                                            user
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each colour change gives one CHANGE_FOLDER_COLOR item. The old and new colours are not
        // part of the sentence or the data.
        val folderColorModificationItems =
            folderDataModel.historyEntry?.getFolderColorModificationHistoryEntries()

        folderColorModificationItems?.let { entries ->
            if (entries.isNotEmpty()) {
                entries.forEach { colorEntry ->
                    val entryTime = formatRelativeTime("${colorEntry.atTime}", context)
                    val byUser = colorEntry.byUser.stringOrDefault()
                    val userColorChanged = profileDetailsFormatter(
                        byUser,
                        folderDataModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.CHANGE_FOLDER_COLOR.id,
                            null,
                            context.getString(
                                StringRes.history_folder_color_changed,
                                userColorChanged, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.CHANGE_FOLDER_COLOR.icon,
                            colorEntry.atTime.toString(),
                            userColorChanged
                        )
                    )
                }
            }
        }

        // Each name change gives one CHANGE_FOLDER_NAME item. oldValue and newValue go straight
        // into the sentence, without stringOrDefault, between the user and the time.
        val folderNameModificationItems =
            folderDataModel.historyEntry?.getFolderNameModificationHistoryEntries()

        folderNameModificationItems?.let { entries ->
            if (entries.isNotEmpty()) {
                entries.forEach { nameEntry ->
                    val entryTime = formatRelativeTime("${nameEntry.atTime}", context)
                    val byUser = nameEntry.byUser.stringOrDefault()
                    val userNameChanged = profileDetailsFormatter(
                        byUser,
                        folderDataModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.CHANGE_FOLDER_NAME.id,
                            null,
                            context.getString(
                                StringRes.history_folder_name_changed,
                                userNameChanged, nameEntry.oldValue,
                                nameEntry.newValue, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.CHANGE_FOLDER_NAME.icon,
                            nameEntry.atTime.toString(),
                            userNameChanged
                        )
                    )
                }
            }
        }

        // Each deletion entry yields a DELETE_FOLDER item with no folder data attached.
        val deletingHistoryItems = folderDataModel.historyEntry?.getDeletingHistoryEntries()

        deletingHistoryItems?.let { entries ->
            if (entries.isNotEmpty()) {
                entries.forEach { deleteEntry ->
                    val entryTime = formatRelativeTime("${deleteEntry.atTime}", context)
                    val byUser = deleteEntry.byUser.stringOrDefault()
                    val userDeleted = profileDetailsFormatter(
                        byUser,
                        folderDataModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.DELETE_FOLDER.id,
                            null,
                            context.getString(
                                StringRes.history_folder_deleted,
                                userDeleted, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.DELETE_FOLDER.icon,
                            deleteEntry.atTime.toString(),
                            userDeleted
                        )
                    )
                }
            }
        }

        // Security-class entries become private or public items depending on the action. Any other
        // action is skipped.
        val securityClassHistoryItems =
            folderDataModel.historyEntry?.getSecurityClassModificationHistoryEntries()

        securityClassHistoryItems?.let { entries ->
            if (entries.isNotEmpty()) {
                entries.forEach { securityEntry ->
                    val entryTime = formatRelativeTime("${securityEntry.atTime}", context)
                    val byUser = securityEntry.byUser.stringOrDefault()
                    val userChangedSecurityClass = profileDetailsFormatter(
                        byUser,
                        folderDataModel.historyEntry?.getProfileDetails()
                    )
                    when {
                        // ADD_ELEMENT on the security class means the folder was set to private.
                        securityEntry.action == HistoryAction.ADD_ELEMENT.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.SET_TO_PRIVATE.id,
                                    null,
                                    context.getString(
                                        StringRes.history_set_private,
                                        userChangedSecurityClass, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.SET_TO_PRIVATE.icon,
                                    securityEntry.atTime.toString(),
                                    userChangedSecurityClass
                                )
                            )
                        }

                        // REMOVE_ELEMENT means the folder was set back to public.
                        securityEntry.action == HistoryAction.REMOVE_ELEMENT.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.SET_TO_PUBLIC.id,
                                    null,
                                    context.getString(
                                        StringRes.history_set_public,
                                        userChangedSecurityClass, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.SET_TO_PUBLIC.icon,
                                    securityEntry.atTime.toString(),
                                    userChangedSecurityClass
                                )
                            )
                        }
                    }
                }
            }
        }

        // sortedBy is stable, so items with equal dateTime values keep the order in which the
        // groups above added them, with creation first.
        val itemsListSorted = items.sortedBy { it.dateTime }

        // The sorted list holds the same item objects, so setting data here changes the items that
        // are returned. This has to run after every sentence is built, because stripRelativeDay
        // works on the finished text.
        itemsListSorted.forEach {
            it.data = it.data?.let { data -> stripRelativeDay(data, context) }
        }

        // A fresh ArrayList is returned. folderDataModel and folderList are only read, never
        // written.
        return ArrayList(itemsListSorted)
    }

    /**
     * Builds human-readable history log items for a letterbox/document item.
     * Processes origin, answer, signatures, reads, invoice transmission, storage,
     * original requests, property, type and tag modifications, downloads and deletions
     * from historyEntry. The items are sorted by time and the word in front of a
     * relative day label is removed via [stripRelativeDay].
     *
     * @param letterboxModel letterbox data model containing historyEntry
     * @param context Android context for localised strings
     * @param folderList full list of archive folders for directory name resolution
     * @return sorted list of [HistoryEntriesSubDataModel] formatted for display
     */
    fun buildLetterHistoryItems(
        letterboxModel: LetterboxModel,
        context: Context,
        folderList: List<ArchiveFolderData>
    ): ArrayList<HistoryEntriesSubDataModel> {
        // Items are appended group by group: origin, reply, signatures, reads, invoice states,
        // unread marks, storage, original request, property edits, type and tag edits, downloads,
        // undone deletions, deletions and security class. The sort at the end orders them by
        // dateTime.
        val items = ArrayList<HistoryEntriesSubDataModel>()
        // Inside this method, this local list shadows the object-level folderNames map. It and
        // sourceFolderNames are reused scratch lists, cleared before each fill so that every item
        // reads names for its own entry only.
        val folderNames = ArrayList<String>()
        // Holds resolved source names for storage entries. The MOVE branch may replace its content
        // with the mailbox root label.
        val sourceFolderNames = ArrayList<String>()

        // Computed up front because the scanning, post and plain received items all show the
        // creation time. letterCreatedDate must therefore parse even when none of those items is
        // added.
        val createdTime = formatRelativeTime("${letterboxModel.letterCreatedDate}", context)
        val origin = letterboxModel.origin
        // This block adds at most one receipt item. The two fixed origin values pick their own
        // items. Any other origin, null included, falls back to the gallero entry, then the upload
        // entry, then a plain received item.
        when (origin) {
            "Klara scanned" -> {
                // Received via scanning: the item is built without a user name argument, and its
                // sentence holds only the creation day and time.
                items.add(
                    HistoryEntriesSubDataModel(
                        HistoryEventType.LETTER_RECEIVED_VIA_SCANNING.id,
                        null,
                        context.getString(
                            StringRes.history_received_via_scanning,
                            createdTime.first, createdTime.second
                        ),
                        HistoryEventType.LETTER_RECEIVED_VIA_SCANNING.icon,
                        letterboxModel.letterCreatedDate.toString()
                    )
                )
            }

            "eLetterbox API" -> {
                // Received via post: same shape as the scanning item, with its own string and
                // event id.
                items.add(
                    HistoryEntriesSubDataModel(
                        HistoryEventType.LETTER_RECEIVED_VIA_POST.id,
                        null,
                        context.getString(
                            StringRes.history_received_via_post,
                            createdTime.first, createdTime.second
                        ),
                        HistoryEventType.LETTER_RECEIVED_VIA_POST.icon,
                        letterboxModel.letterCreatedDate.toString()
                    )
                )
            }

            else -> {
                // With any other origin, a gallero entry wins over an upload entry. The run block
                // below executes only when there is no gallero entry: both branches of the if
                // inside end in items.add, which returns a non-null Boolean.
                letterboxModel.historyEntry?.getGalleroHistoryEntry()?.let { galleroEntry ->
                    val byUser = galleroEntry.byUser.stringOrDefault()
                    val userReceivedScan = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    val galleroTime = formatRelativeTime("${galleroEntry.atTime}", context)
                    // A non-empty folderId means the scan went into a folder. Otherwise it is
                    // reported as scanned to the root.
                    if (!galleroEntry.folderId.isNullOrEmpty()) {
                        // Cleared so that index 0 is the name of this scan's folder, resolved with
                        // the letterbox as the last lookup source.
                        folderNames.clear()
                        folderNames.addAll(
                            resolveFolderNames(
                                context,
                                folderList,
                                arrayListOf(galleroEntry.folderId),
                                letterboxModel
                            )
                        )
                        // The data holds the scan folder id followed by its resolved name, and the
                        // sentence names the same folder.
                        items.add(
                            HistoryEntriesSubDataModel(
                                HistoryEventType.SCANNED_TO_FOLDER.id,
                                arrayListOf(
                                    galleroEntry.folderId.stringOrDefault(),
                                    folderNames[0].stringOrDefault()
                                ),
                                context.getString(
                                    StringRes.history_scanned_to_folder,
                                    userReceivedScan, folderNames[0].stringOrDefault(),
                                    galleroTime.first, galleroTime.second
                                ),
                                HistoryEventType.SCANNED_TO_FOLDER.icon,
                                galleroEntry.atTime.toString(),
                                userReceivedScan
                            )
                        )
                    } else {
                        // Scanned to the root: no data list, only the user and time in the
                        // sentence.
                        items.add(
                            HistoryEntriesSubDataModel(
                                HistoryEventType.SCANNED_TO_ROOT.id,
                                null,
                                context.getString(
                                    StringRes.history_scanned_to_root,
                                    userReceivedScan, galleroTime.first, galleroTime.second
                                ),
                                HistoryEventType.SCANNED_TO_ROOT.icon,
                                galleroEntry.atTime.toString(),
                                userReceivedScan
                            )
                        )
                    }
                } ?: run {
                    // Reached only without a gallero entry. The trailing elvis adds a plain
                    // received item only when there is no upload entry at all, because the let
                    // block ends in an if statement and so returns Unit, which is not null.
                    val uploadedEntry = letterboxModel.historyEntry?.getUploadedHistoryEntry()
                    uploadedEntry?.let { entry ->
                        val byUser = entry.byUser.stringOrDefault()
                        val userReceivedUploaded = profileDetailsFormatter(
                            byUser,
                            letterboxModel.historyEntry?.getProfileDetails()
                        )
                        val uploadedTime = formatRelativeTime("${entry.atTime}", context)
                        // An upload with a folder id becomes an upload-into-folder item, with the
                        // folder id and resolved name as data.
                        if (entry.folderId.stringOrDefault().isNotEmpty()) {
                            folderNames.clear()
                            folderNames.addAll(
                                resolveFolderNames(
                                    context,
                                    folderList,
                                    arrayListOf(entry.folderId), letterboxModel
                                )
                            )
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.UPLOAD_INTO_FOLDER.id,
                                    arrayListOf(
                                        entry.folderId.stringOrDefault(),
                                        folderNames[0].stringOrDefault()
                                    ),
                                    context.getString(
                                        StringRes.history_uploaded_into_folder,
                                        userReceivedUploaded,
                                        folderNames[0].stringOrDefault(),
                                        uploadedTime.first, uploadedTime.second
                                    ),
                                    HistoryEventType.UPLOAD_INTO_FOLDER.icon,
                                    entry.atTime.toString(),
                                    userReceivedUploaded
                                )
                            )
                        } else if (letterboxModel.isStored && letterboxModel.foldersArrayList.isNullOrEmpty()) {
                            // An upload without a folder is shown as into the root only when the
                            // letter is stored and has no folders. Otherwise this upload entry
                            // adds no item, and the plain received fallback does not run either.
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.UPLOAD_INTO_ROOT_LEVEL.id,
                                    null,
                                    context.getString(
                                        StringRes.history_uploaded_into_root,
                                        userReceivedUploaded, uploadedTime.first, uploadedTime.second
                                    ),
                                    HistoryEventType.UPLOAD_INTO_ROOT_LEVEL.icon,
                                    entry.atTime.toString(),
                                    userReceivedUploaded
                                )
                            )
                        }
                    } ?: items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.LETTER_RECEIVED.id,
                            null,
                            context.getString(
                                StringRes.history_letter_received,
                                createdTime.first, createdTime.second
                            ),
                            HistoryEventType.LETTER_RECEIVED.icon,
                            letterboxModel.letterCreatedDate.toString()
                        )
                    )
                }

            }
        }

        // The reply is attributed to userDisplayName, the currently signed-in user's name, and
        // not to a user taken from the letter.
        if (!letterboxModel.answerDate.isNullOrEmpty()) {
            // The reply item appears only when answerDate is a non-empty string, and that string
            // must fit dateTimeFormatter.
            val answerTime = formatRelativeTime("${letterboxModel.answerDate}", context)
            items.add(
                HistoryEntriesSubDataModel(
                    HistoryEventType.SMART_LETTER_SUBMITTED_REPLIED.id,
                    null,
                    context.getString(
                        StringRes.history_smart_letter_replied,
                        userDisplayName, answerTime.first, answerTime.second
                    ),
                    HistoryEventType.SMART_LETTER_SUBMITTED_REPLIED.icon,
                    letterboxModel.answerDate.toString(),
                    userDisplayName
                )
            )
        }
        // Signature items are added only when LibUtilities.hasSesSignature accepts the letter and
        // its signature list is non-empty.
        if (LibUtilities.hasSesSignature(letterboxModel)) {
            letterboxModel.documentSignature?.signatures?.takeIf { signatures -> signatures.isNotEmpty() }
                ?.let { docSignatures ->
                    val euDateFormat = DateTimeFormatter.ofPattern(
                        DateUtils.getEuDatePattern(),
                        Locale.getDefault()
                    )
                    val timeFormatter = DateTimeFormatter.ofPattern(
                        DateUtils.getTimeSecondsPattern(),
                        Locale.getDefault()
                    )
                    // Signing times are parsed with DateUtils.isoLocalDateTimePattern. Unlike
                    // other entries, they are not moved from UTC to the device zone before being
                    // labeled.
                    val formatter = DateTimeFormatter.ofPattern(DateUtils.isoLocalDateTimePattern)

                    // Each signature gives its own LETTER_SIGNED item, so a letter signed by two
                    // people shows two items.
                    docSignatures.forEach { signatureEntry ->
                        val dateTime = LocalDateTime.parse(signatureEntry.signingDateTime.toString(), formatter)
                        // The day label and the time are built by copying an empty pair twice,
                        // once per half. The result has the same shape formatRelativeTime returns.
                        val emptyTime = Pair("", "")
                        // now(), today and yesterday are recomputed for each signature from the
                        // device clock, and the parsed local date is compared as it is.
                        val today = LocalDateTime.now()
                        val todayDate = today.toLocalDate()
                        val yesterday = today.minusDays(1).toLocalDate()
                        val signedTime = emptyTime.copy(
                            first = when (dateTime.toLocalDate()) {
                                todayDate -> context.getString(StringRes.today)
                                yesterday -> context.getString(StringRes.yesterday)
                                else -> dateTime.toLocalDate().format(euDateFormat)
                            }
                        ).copy(second = dateTime.toLocalTime().format(timeFormatter))
                        // The signer's name comes from the signature's own user, each part
                        // capitalized, not from byUser or userDisplayName.
                        val userName =
                            "${signatureEntry.user?.firstName?.let { AppUiHelper.capitalizeFirst(it) }} " +
                                "${signatureEntry.user?.lastName?.let { AppUiHelper.capitalizeFirst(it) }}"

                        // The timestamp argument is DateUtils.convertSwissToUtc applied to the
                        // signing time, not the raw signing time. The sentence, however, shows the
                        // unconverted time.
                        items.add(
                            HistoryEntriesSubDataModel(
                                HistoryEventType.LETTER_SIGNED.id,
                                null,
                                context.getString(
                                    StringRes.history_letter_signed,
                                    userName, signedTime.first, signedTime.second
                                ),
                                HistoryEventType.LETTER_SIGNED.icon,
                                DateUtils.convertSwissToUtc(
                                    signatureEntry.signingDateTime.stringOrDefault(),
                                    DateUtils.isoLocalDateTimePattern
                                ),
                                userName
                            )
                        )
                    }
                }
        }

        // Every read entry becomes its own OPEN_READ_LETTER item, so a letter read several times
        // shows several read items.
        letterboxModel.historyEntry?.getReadHistoryEntries()?.let { readItems ->
            if (readItems.isNotEmpty()) {
                readItems.forEach { readEntry ->
                    val entryTime = formatRelativeTime("${readEntry.atTime}", context)
                    val byUser = readEntry.byUser.stringOrDefault()
                    val userReceivedReadItems = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.OPEN_READ_LETTER.id,
                            null,
                            context.getString(
                                StringRes.history_letter_read,
                                userReceivedReadItems, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.OPEN_READ_LETTER.icon,
                            readEntry.atTime.toString(),
                            userReceivedReadItems
                        )
                    )
                }
            }
        }

        // Untransmitted invoice entries are added before transmitted ones, but the final sort
        // decides the order shown.
        letterboxModel.historyEntry?.getInvoiceUntransmittedHistoryEntries()?.let { invoiceItems ->
            if (invoiceItems.isNotEmpty()) {
                invoiceItems.forEach { invoiceEntry ->
                    val entryTime = formatRelativeTime("${invoiceEntry.atTime}", context)
                    val byUser = invoiceEntry.byUser.stringOrDefault()
                    val userUntransmttedInvoiceItems = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.INVOICE_UNTRANSMITTED.id,
                            null,
                            context.getString(
                                StringRes.history_invoice_untransmitted,
                                userUntransmttedInvoiceItems, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.INVOICE_UNTRANSMITTED.icon,
                            invoiceEntry.atTime.toString(),
                            userUntransmttedInvoiceItems
                        )
                    )
                }
            }
        }

        // Transmitted invoice entries give one INVOICE_TRANSMITTED item each, with no data list.
        letterboxModel.historyEntry?.getInvoiceTransmittedHistoryEntries()?.let { transmittedItemsEntries ->
            if (transmittedItemsEntries.isNotEmpty()) {
                transmittedItemsEntries.forEach { invoiceTransmittedEntry ->
                    val entryTime = formatRelativeTime("${invoiceTransmittedEntry.atTime}", context)
                    val byUser = invoiceTransmittedEntry.byUser.stringOrDefault()
                    val userTransmitedInvoiceItems = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.INVOICE_TRANSMITTED.id,
                            null,
                            context.getString(
                                StringRes.history_invoice_transmitted,
                                userTransmitedInvoiceItems, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.INVOICE_TRANSMITTED.icon,
                            invoiceTransmittedEntry.atTime.toString(),
                            userTransmitedInvoiceItems
                        )
                    )
                }
            }
        }

        // Mark-as-unread entries give one MARK_AS_UNREAD item each, with no data list.
        letterboxModel.historyEntry?.getMarkAsUnreadEntries()?.let { UnReadItems ->
            if (UnReadItems.isNotEmpty()) {
                UnReadItems.forEach { UnReadEntry ->
                    val entryTime = formatRelativeTime("${UnReadEntry.atTime}", context)
                    val byUser = UnReadEntry.byUser.stringOrDefault()
                    val userReceivedUnreadItem = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.MARK_AS_UNREAD.id,
                            null,
                            context.getString(
                                StringRes.history_marked_unread,
                                userReceivedUnreadItem, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.MARK_AS_UNREAD.icon,
                            UnReadEntry.atTime.toString(),
                            userReceivedUnreadItem
                        )
                    )
                }
            }
        }

        // Letter storage entries carry lists of source and destination folder ids. Both lists are
        // resolved to names for every entry before the action decides which are used.
        letterboxModel.historyEntry?.getStorageHistoryEntries()?.let { storageHistoryItems ->
            if (storageHistoryItems.isNotEmpty()) {
                storageHistoryItems.forEach { storageEntry ->
                    val byUser = storageEntry.byUser.stringOrDefault()
                    val userReceivedStorageItem = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    // The sizes of these two lists choose the singular, plural or mixed wording
                    // below. The MOVE branch adds to entrySourceDirectoryIds, so it must be a
                    // mutable list.
                    val entrySourceDirectoryIds =
                        storageEntry.sourceDirectoryIds.defaultIfEmptyList()
                    val entryDestinationDirectoryIds =
                        storageEntry.destinationDirectoryIds.defaultIfEmptyList()
                    val entryTime = formatRelativeTime("${storageEntry.atTime}", context)
                    // Destination names go into folderNames, index-aligned with
                    // entryDestinationDirectoryIds.
                    folderNames.clear()
                    folderNames.addAll(
                        resolveFolderNames(
                            context,
                            folderList,
                            entryDestinationDirectoryIds,
                            letterboxModel
                        )
                    )
                    // Source names go into sourceFolderNames, index-aligned with
                    // entrySourceDirectoryIds unless the MOVE branch replaces them.
                    sourceFolderNames.clear()
                    sourceFolderNames.addAll(
                        resolveFolderNames(
                            context,
                            folderList,
                            entrySourceDirectoryIds,
                            letterboxModel
                        )
                    )

                    when (storageEntry.action) {
                        // STORE: several destinations give a count sentence, one destination names
                        // the folder, and none means stored at the root.
                        HistoryAction.STORE.toString() -> {
                            if (entryDestinationDirectoryIds.size > 0) {
                                // Example: destinations f1 and f2, named Taxes and Bank, give the
                                // data values f1, f2 and Taxes, Bank, and the sentence receives
                                // the count 2 as text.
                                if (entryDestinationDirectoryIds.size > 1) {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.STORE_LETTER_INTO_FOLDER.id,
                                            arrayListOf(
                                                entryDestinationDirectoryIds.joinToString(),
                                                folderNames.joinToString()
                                            ),
                                            context.getString(
                                                StringRes.history_stored_into_folders,
                                                userReceivedStorageItem,
                                                folderNames.size.toString(), entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.STORE_LETTER_INTO_FOLDER.icon,
                                            storageEntry.atTime.toString(),
                                            userReceivedStorageItem
                                        )
                                    )
                                } else {
                                    // One destination: the sentence names the folder, and the data
                                    // holds that id and name.
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.STORE_LETTER_INTO_FOLDER.id,
                                            arrayListOf(
                                                entryDestinationDirectoryIds[0].stringOrDefault(),
                                                folderNames[0].stringOrDefault()
                                            ),
                                            context.getString(
                                                StringRes.history_stored_into_folder,
                                                userReceivedStorageItem,
                                                folderNames[0], entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.STORE_LETTER_INTO_FOLDER.icon,
                                            storageEntry.atTime.toString(),
                                            userReceivedStorageItem
                                        )
                                    )
                                }
                            } else {
                                // An empty destination list is shown as stored into the root
                                // level, with no data.
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.STORE_INTO_ROOT_LEVEL.id,
                                        null,
                                        context.getString(
                                            StringRes.history_stored_into_root,
                                            userReceivedStorageItem, entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.STORE_INTO_ROOT_LEVEL.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            }
                        }

                        // UNDO_STORING reads the source list, the folders the storing was undone
                        // from. An empty source list adds nothing.
                        HistoryAction.UNDO_STORING.toString() -> {
                            if (entrySourceDirectoryIds.size > 0) {
                                // getQuantityString picks the plural form from the number of
                                // source ids, and the name count is also passed as text for the
                                // sentence.
                                if (entrySourceDirectoryIds.size > 1) {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.UNDO_STORE_TO_FOLDERS.id,
                                            arrayListOf(
                                                entrySourceDirectoryIds.joinToString(),
                                                sourceFolderNames.joinToString()
                                            ),
                                            context.resources.getQuantityString(
                                                PluralRes.history_storing_undone,
                                                entrySourceDirectoryIds.size,
                                                userReceivedStorageItem,
                                                sourceFolderNames.size.toString(),
                                                entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.UNDO_STORE_TO_FOLDERS.icon,
                                            storageEntry.atTime.toString(),
                                            userReceivedStorageItem
                                        )
                                    )
                                } else {
                                    // With one source, the same plural resource is used with
                                    // quantity 1, and the folder name takes the place of the
                                    // count.
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.UNDO_STORE_TO_FOLDERS.id,
                                            arrayListOf(
                                                entrySourceDirectoryIds[0].stringOrDefault(),
                                                sourceFolderNames[0].stringOrDefault()
                                            ),
                                            context.resources.getQuantityString(
                                                PluralRes.history_storing_undone,
                                                entrySourceDirectoryIds.size,
                                                userReceivedStorageItem,
                                                sourceFolderNames[0], entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.UNDO_STORE_TO_FOLDERS.icon,
                                            storageEntry.atTime.toString(),
                                            userReceivedStorageItem
                                        )
                                    )
                                }
                            }
                        }

                        // A removal is shown only when exactly one destination id is present. Zero
                        // or several ids add no item.
                        HistoryAction.REMOVE.toString() -> {
                            if (entryDestinationDirectoryIds.size == 1) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.REMOVE_LETTER_FROM_FOLDER.id,
                                        arrayListOf(
                                            entryDestinationDirectoryIds[0].stringOrDefault(),
                                            folderNames[0].stringOrDefault()
                                        ),
                                        context.getString(
                                            StringRes.history_removed_from_folder,
                                            userReceivedStorageItem, folderNames[0], entryTime.first,
                                            entryTime.second
                                        ),
                                        HistoryEventType.REMOVE_LETTER_FROM_FOLDER.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            }
                        }

                        // Undoing a removal follows the same rule: exactly one destination id,
                        // otherwise nothing.
                        HistoryAction.UNDO_REMOVING.toString() -> {
                            if (entryDestinationDirectoryIds.size == 1) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.UNDO_REMOVAL.id,
                                        arrayListOf(
                                            entryDestinationDirectoryIds[0].stringOrDefault(),
                                            folderNames[0].stringOrDefault()
                                        ),
                                        context.getString(
                                            StringRes.history_removal_undone,
                                            userReceivedStorageItem,
                                            folderNames[0], entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.UNDO_REMOVAL.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            }
                        }

                        // COPY: the quantity passed to getQuantityString comes from the raw
                        // destinationDirectoryIds with !!, while the branch choice uses the
                        // defaulted list.
                        HistoryAction.COPY.toString() -> {
                            if (entryDestinationDirectoryIds.size > 0) {
                                if (entryDestinationDirectoryIds.size > 1) {
                                    // For several destinations, the sentence gets the user name
                                    // from a fresh profileDetailsFormatter call, which returns the
                                    // same byUser value as userReceivedStorageItem.
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.COPY_DOCUMENT.id,
                                            arrayListOf(
                                                entryDestinationDirectoryIds.joinToString(),
                                                folderNames.joinToString()
                                            ),
                                            context.resources.getQuantityString(
                                                PluralRes.history_document_copied,
                                                storageEntry.destinationDirectoryIds!!.size,
                                                profileDetailsFormatter(
                                                    storageEntry.byUser.stringOrDefault(),
                                                    letterboxModel.historyEntry?.getProfileDetails()
                                                ),
                                                folderNames.size.toString(),
                                                entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.COPY_DOCUMENT.icon,
                                            storageEntry.atTime.toString(),
                                            userReceivedStorageItem
                                        )
                                    )
                                } else {
                                    // One copy destination: the plural resource is used with
                                    // quantity 1, and the folder name takes the place of the
                                    // count.
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.COPY_DOCUMENT.id,
                                            arrayListOf(
                                                entryDestinationDirectoryIds[0].stringOrDefault(),
                                                folderNames[0].stringOrDefault()
                                            ),
                                            context.resources.getQuantityString(
                                                PluralRes.history_document_copied,
                                                storageEntry.destinationDirectoryIds!!.size,
                                                userReceivedStorageItem, folderNames[0], entryTime.first,
                                                entryTime.second
                                            ),
                                            HistoryEventType.COPY_DOCUMENT.icon,
                                            storageEntry.atTime.toString(),
                                            userReceivedStorageItem
                                        )
                                    )
                                }
                            }
                        }

                        // UNDO_COPYING mirrors COPY: it reads the destination lists, uses count
                        // wording for several folders and the folder name for one, and adds
                        // nothing for none.
                        HistoryAction.UNDO_COPYING.toString() -> {
                            if (entryDestinationDirectoryIds.size > 0) {
                                if (entryDestinationDirectoryIds.size > 1) {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.UNDO_COPY.id,
                                            arrayListOf(
                                                entryDestinationDirectoryIds.joinToString(),
                                                folderNames.joinToString()
                                            ),
                                            context.resources.getQuantityString(
                                                PluralRes.history_copy_undone,
                                                storageEntry.destinationDirectoryIds!!.size,
                                                userReceivedStorageItem,
                                                folderNames.size.toString(),
                                                entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.UNDO_COPY.icon,
                                            storageEntry.atTime.toString(),
                                            userReceivedStorageItem
                                        )
                                    )
                                } else {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.UNDO_COPY.id,
                                            arrayListOf(
                                                entryDestinationDirectoryIds[0].stringOrDefault(),
                                                folderNames[0].stringOrDefault()
                                            ),
                                            context.resources.getQuantityString(
                                                PluralRes.history_copy_undone,
                                                storageEntry.destinationDirectoryIds!!.size,
                                                userReceivedStorageItem, folderNames[0], entryTime.first,
                                                entryTime.second
                                            ),
                                            HistoryEventType.UNDO_COPY.icon,
                                            storageEntry.atTime.toString(),
                                            userReceivedStorageItem
                                        )
                                    )
                                }
                            }
                        }

                        // MOVE: the source ids are first normalized to the mailbox root where
                        // needed, then the counts of source and destination ids pick one of five
                        // outcomes.
                        HistoryAction.MOVE.toString() -> {
                            // A move without a real source folder is shown as a move out of the mailbox root
                            if (entrySourceDirectoryIds.size == 1
                                && (entrySourceDirectoryIds[0].isNullOrEmpty() || entrySourceDirectoryIds[0] == "-1")
                                || entrySourceDirectoryIds.isEmpty()
                            ) {
                                // An empty source list gets an empty placeholder id, so it has
                                // exactly one element and the single-source branches below apply.
                                if (entrySourceDirectoryIds.isEmpty()) entrySourceDirectoryIds.add("")
                                // Whatever was resolved for the source is replaced by the single
                                // mailbox root label, keeping index 0 aligned with the one source
                                // id.
                                sourceFolderNames.clear()
                                sourceFolderNames.add(context.getString(StringRes.mailbox_root))
                            }
                            // One source and one destination. Example: source -1 and destination
                            // f1 named Taxes give the data -1, the root label, f1, Taxes. The
                            // sentence receives the destination name before the source name.
                            if ((entrySourceDirectoryIds.size == 1) && (entryDestinationDirectoryIds.size == 1)) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.MOVE_ONE_DOCUMENT.id,
                                        arrayListOf(
                                            entrySourceDirectoryIds[0].stringOrDefault(),
                                            sourceFolderNames[0]
                                                .stringOrDefault(),
                                            entryDestinationDirectoryIds[0].stringOrDefault(),
                                            folderNames[0].stringOrDefault()
                                        ),
                                        context.resources.getQuantityString(
                                            PluralRes.history_document_moved,
                                            entrySourceDirectoryIds.size,
                                            userReceivedStorageItem,
                                            folderNames[0].stringOrDefault(),
                                            sourceFolderNames[0].stringOrDefault(),
                                            entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.MOVE_ONE_DOCUMENT.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            } else if ((entrySourceDirectoryIds.size > 1) && (entryDestinationDirectoryIds.size > 1)) {
                                // Several sources and several destinations: the data joins all ids
                                // and names, and the sentence gets the destination and source
                                // counts as numbers, not names.
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.MOVE_ONE_DOCUMENT.id,
                                        arrayListOf(
                                            entrySourceDirectoryIds.joinToString(),
                                            sourceFolderNames.joinToString(),
                                            entryDestinationDirectoryIds.joinToString(),
                                            folderNames.joinToString()
                                        ),
                                        context.resources.getQuantityString(
                                            PluralRes.history_document_moved,
                                            entrySourceDirectoryIds.size,
                                            userReceivedStorageItem,
                                            entryDestinationDirectoryIds.size,
                                            entrySourceDirectoryIds.size, entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.MOVE_ONE_DOCUMENT.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            } else if ((entrySourceDirectoryIds.size == 1)
                                && (entryDestinationDirectoryIds.size > 1)
                            ) {
                                // One source and several destinations: the mixed plural resource
                                // is chosen by destination count, and the sentence gets that count
                                // and the source name.
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.MOVE_ONE_DOCUMENT.id,
                                        arrayListOf(
                                            entrySourceDirectoryIds[0].stringOrDefault(),
                                            sourceFolderNames[0].stringOrDefault(),
                                            entryDestinationDirectoryIds.joinToString(),
                                            folderNames.joinToString()
                                        ),
                                        context.resources.getQuantityString(
                                            PluralRes.history_document_moved_mixed,
                                            entryDestinationDirectoryIds.size,
                                            userReceivedStorageItem,
                                            entryDestinationDirectoryIds.size,
                                            sourceFolderNames[0].stringOrDefault(),
                                            entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.MOVE_ONE_DOCUMENT.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            } else if ((entrySourceDirectoryIds.size > 1)
                                && (entryDestinationDirectoryIds.size == 1)
                            ) {
                                // Several sources and one destination: mixed wording with the
                                // destination name and the source count.
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.MOVE_ONE_DOCUMENT.id,
                                        arrayListOf(
                                            entrySourceDirectoryIds.joinToString(),
                                            sourceFolderNames.joinToString(),
                                            entryDestinationDirectoryIds[0].stringOrDefault(),
                                            folderNames[0].stringOrDefault()
                                        ),
                                        context.resources.getQuantityString(
                                            PluralRes.history_document_moved_mixed,
                                            entryDestinationDirectoryIds.size,
                                            userReceivedStorageItem,
                                            folderNames[0].stringOrDefault(),
                                            entrySourceDirectoryIds.size, entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.MOVE_ONE_DOCUMENT.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            } else {
                                // After the normalization above the source list has at least one
                                // id. This else is therefore reached only when there is no
                                // destination, and the document is reported as moved into the
                                // root.
                                if (entryDestinationDirectoryIds.size == 0) {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.MOVE_DOC_INTO_ROOT.id,
                                            null,
                                            context.getString(
                                                StringRes.history_moved_into_root,
                                                userReceivedStorageItem, entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.MOVE_DOC_INTO_ROOT.icon,
                                            storageEntry.atTime.toString(),
                                            userReceivedStorageItem
                                        )
                                    )
                                }
                            }
                        }

                        // UNDO_MOVING uses the same four size cases as MOVE but without the root
                        // normalization. An empty list on either side adds no item.
                        HistoryAction.UNDO_MOVING.toString() -> {
                            if (entrySourceDirectoryIds.size == 1
                                && entryDestinationDirectoryIds.size == 1
                            ) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.UNDO_MOVE_ONE_DOCUMENT.id,
                                        arrayListOf(
                                            entrySourceDirectoryIds[0].stringOrDefault(),
                                            sourceFolderNames[0].stringOrDefault(),
                                            entryDestinationDirectoryIds[0].stringOrDefault(),
                                            folderNames[0].stringOrDefault()
                                        ),
                                        context.resources.getQuantityString(
                                            PluralRes.history_document_move_undone,
                                            entrySourceDirectoryIds.size,
                                            userReceivedStorageItem,
                                            folderNames[0].stringOrDefault(),
                                            sourceFolderNames[0].stringOrDefault(),
                                            entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.UNDO_MOVE_ONE_DOCUMENT.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            } else if (entrySourceDirectoryIds.size > 1 && entryDestinationDirectoryIds.size > 1) {
                                // Several sources and destinations: counts instead of names, as in
                                // the matching MOVE case.
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.UNDO_MOVE_ONE_DOCUMENT.id,
                                        arrayListOf(
                                            entrySourceDirectoryIds.joinToString(),
                                            sourceFolderNames.joinToString(),
                                            entryDestinationDirectoryIds.joinToString(),
                                            folderNames.joinToString()
                                        ),
                                        context.resources.getQuantityString(
                                            PluralRes.history_document_move_undone,
                                            entrySourceDirectoryIds.size,
                                            userReceivedStorageItem,
                                            entryDestinationDirectoryIds.size,
                                            entrySourceDirectoryIds.size,
                                            entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.UNDO_MOVE_ONE_DOCUMENT.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            } else if (entrySourceDirectoryIds.size == 1
                                && entryDestinationDirectoryIds.size > 1
                            ) {
                                // One source and several destinations: mixed undo wording chosen
                                // by destination count, with the source name.
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.UNDO_MOVE_ONE_DOCUMENT.id,
                                        arrayListOf(
                                            entrySourceDirectoryIds[0].stringOrDefault(),
                                            sourceFolderNames[0].stringOrDefault(),
                                            entryDestinationDirectoryIds.joinToString(),
                                            folderNames.joinToString()
                                        ),
                                        context.resources.getQuantityString(
                                            PluralRes.history_document_move_undone_mixed,
                                            entryDestinationDirectoryIds.size,
                                            userReceivedStorageItem,
                                            entryDestinationDirectoryIds.size,
                                            sourceFolderNames[0].stringOrDefault(),
                                            entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.UNDO_MOVE_ONE_DOCUMENT.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            } else if (entrySourceDirectoryIds.size > 1
                                && entryDestinationDirectoryIds.size == 1
                            ) {
                                // Several sources and one destination: mixed undo wording with the
                                // destination name and the source count.
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.UNDO_MOVE_ONE_DOCUMENT.id,
                                        arrayListOf(
                                            entrySourceDirectoryIds.joinToString(),
                                            sourceFolderNames.joinToString(),
                                            entryDestinationDirectoryIds[0].stringOrDefault(),
                                            folderNames[0].stringOrDefault()
                                        ),
                                        context.resources.getQuantityString(
                                            PluralRes.history_document_move_undone_mixed,
                                            entryDestinationDirectoryIds.size,
                                            userReceivedStorageItem,
                                            folderNames[0].stringOrDefault(),
                                            entrySourceDirectoryIds.size,
                                            entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.UNDO_MOVE_ONE_DOCUMENT.icon,
                                        storageEntry.atTime.toString(),
                                        userReceivedStorageItem
                                    )
                                )
                            }
                        }

                        // A letter restored from the trash gives one item without data, whatever
                        // its folder lists contain.
                        HistoryAction.RESTORE.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.RESTORE_DOC_FROM_TRASH.id,
                                    null,
                                    context.getString(
                                        StringRes.history_restored_from_trash,
                                        userReceivedStorageItem, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.RESTORE_DOC_FROM_TRASH.icon,
                                    storageEntry.atTime.toString(),
                                    userReceivedStorageItem
                                )
                            )
                        }
                    }
                }
            }
        }

        // Only one request-original entry is read. Its item carries the whole delivery address,
        // formatted into one string, as its single data value.
        letterboxModel.historyEntry?.getRequestOriginalHistoryEntry()?.let { originalRequestEntry ->
            val byUser = originalRequestEntry.byUser.stringOrDefault()
            val userRequestedAddress = profileDetailsFormatter(
                byUser,
                letterboxModel.historyEntry?.getProfileDetails()
            )
            val entryTime = formatRelativeTime("${originalRequestEntry.atTime}", context)
            // Each address part is defaulted with stringOrDefault and then trimmed. A null
            // deliveryAddress leaves every part to stringOrDefault's null handling.
            val deliveryAddress = originalRequestEntry.deliveryAddress
            items.add(
                HistoryEntriesSubDataModel(
                    HistoryEventType.REQUEST_ORIGINAL_LETTER_TO_ADDRESS.id,
                    arrayListOf(
                        context.getString(
                            StringRes.history_delivery_address,
                            deliveryAddress?.firstName.stringOrDefault().trim(),
                            deliveryAddress?.lastName.stringOrDefault().trim(),
                            deliveryAddress?.address.stringOrDefault().trim(),
                            deliveryAddress?.postCodeAndCity.stringOrDefault().trim()
                        )
                    ),
                    context.getString(
                        StringRes.history_original_requested,
                        userRequestedAddress, entryTime.first, entryTime.second
                    ),
                    HistoryEventType.REQUEST_ORIGINAL_LETTER_TO_ADDRESS.icon,
                    originalRequestEntry.atTime.toString(),
                    userRequestedAddress
                )
            )
        }

        // Plain-text property entries are dispatched on their field path from DocumentField.
        letterboxModel.historyEntry?.getLetterPlainTextPropertyModificationEntries()?.let { modificationItems ->
            if (modificationItems.isNotEmpty()) {
                modificationItems.forEach { entry ->
                    val byUser = entry.byUser.stringOrDefault()
                    val userModifiedItem = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    // The time is formatted only inside a matching branch. Entries for other
                    // fields are skipped without parsing their time.
                    when (entry.field) {
                        // For the title only a replacement is shown. Adding or removing a title
                        // produces no item.
                        DocumentField.DOC_TITLE.field -> {
                            val entryTime = formatRelativeTime("${entry.atTime}", context)
                            if (entry.action == HistoryAction.REPLACE_FIELD.toString()) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.EDIT_LETTER_CHANGE_TITLE.id,
                                        arrayListOf("${entry.oldValue}", "${entry.newValue}"),
                                        context.getString(
                                            StringRes.history_title_changed,
                                            userModifiedItem, entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.EDIT_LETTER_CHANGE_TITLE.icon,
                                        entry.atTime.toString(),
                                        userModifiedItem
                                    )
                                )
                            }
                        }

                        // The description supports replace, add and remove. Replace carries the
                        // old and new values, add only the new value, and remove no data.
                        DocumentField.DOC_DESC.field -> {
                            val entryTime = formatRelativeTime("${entry.atTime}", context)
                            if (entry.action == HistoryAction.REPLACE_FIELD.toString()) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.EDIT_LETTER_CHANGE_DESCRIPTION.id,
                                        arrayListOf("${entry.oldValue}", "${entry.newValue}"),
                                        context.getString(
                                            StringRes.history_description_changed,
                                            userModifiedItem, entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.EDIT_LETTER_CHANGE_DESCRIPTION.icon,
                                        entry.atTime.toString(),
                                        userModifiedItem
                                    )
                                )
                            } else if (entry.action == HistoryAction.ADD_FIELD.toString()) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.EDIT_LETTER_ADD_DESCRIPTION.id,
                                        arrayListOf("${entry.newValue}"),
                                        context.getString(
                                            StringRes.history_description_added,
                                            userModifiedItem, entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.EDIT_LETTER_ADD_DESCRIPTION.icon,
                                        entry.atTime.toString(),
                                        userModifiedItem
                                    )
                                )
                            } else if (entry.action == HistoryAction.REMOVE_FIELD.toString()) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.EDIT_LETTER_REMOVE_DESCRIPTION.id,
                                        null,
                                        context.getString(
                                            StringRes.history_description_removed,
                                            userModifiedItem, entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.EDIT_LETTER_REMOVE_DESCRIPTION.icon,
                                        entry.atTime.toString(),
                                        userModifiedItem
                                    )
                                )
                            }

                        }

                        // Amounts are normalized before display. Example: oldValue 12,5 becomes
                        // 12.5, parses to 12.5f and is formatted as 12.50. In a locale whose
                        // decimal separator is a comma, String.format gives 12,50, which the
                        // trailing replace turns back into 12.50. A value that doesn't parse as a
                        // number makes toFloat throw NumberFormatException, which is not caught
                        // here.
                        DocumentField.INVOICE.field -> {
                            val entryTime = formatRelativeTime("${entry.atTime}", context)
                            if (entry.action == HistoryAction.REPLACE_FIELD.toString()) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.EDIT_LETTER_CHANGE_AMOUNT.id,
                                        null,
                                        context.getString(
                                            StringRes.history_amount_changed,
                                            userModifiedItem,
                                            String.format(
                                                "%.2f",
                                                entry.oldValue.stringOrDefault().replace(",", ".").toFloat()
                                            ).replace(",", "."),
                                            String.format(
                                                "%.2f",
                                                entry.newValue.stringOrDefault().replace(",", ".").toFloat()
                                            ).replace(",", "."),
                                            entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.EDIT_LETTER_CHANGE_AMOUNT.icon,
                                        entry.atTime.toString(),
                                        userModifiedItem
                                    )
                                )
                            } else if (entry.action == HistoryAction.ADD_FIELD.toString()) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.EDIT_LETTER_ADD_AMOUNT.id,
                                        null,
                                        context.getString(
                                            StringRes.history_amount_added,
                                            userModifiedItem,
                                            String.format(
                                                "%.2f",
                                                entry.newValue.stringOrDefault().replace(",", ".").toFloat()
                                            ).replace(",", "."),
                                            entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.EDIT_LETTER_ADD_AMOUNT.icon,
                                        entry.atTime.toString(),
                                        userModifiedItem
                                    )
                                )
                            } else if (entry.action == HistoryAction.REMOVE_FIELD.toString()) {
                                items.add(
                                    HistoryEntriesSubDataModel(
                                        HistoryEventType.EDIT_LETTER_REMOVE_AMOUNT.id,
                                        null,
                                        context.getString(
                                            StringRes.history_amount_removed,
                                            userModifiedItem, entryTime.first, entryTime.second
                                        ),
                                        HistoryEventType.EDIT_LETTER_REMOVE_AMOUNT.icon,
                                        entry.atTime.toString(),
                                        userModifiedItem
                                    )
                                )
                            }

                        }

                        // Due-date values are reformatted from the ISO date pattern to the EU
                        // pattern. Replace shows both dates in the sentence, add puts the new date
                        // in the data, and remove shows neither.
                        DocumentField.DOC_DUE_DATE.field -> {
                            val entryTime = formatRelativeTime("${entry.atTime}", context)
                            when (entry.action) {
                                HistoryAction.REPLACE_FIELD.toString() -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.EDIT_LETTER_CHANGE_DUE_DATE.id,
                                            null,
                                            context.getString(
                                                StringRes.history_due_date_changed,
                                                userModifiedItem,
                                                DateUtils.reformatDateOrEmpty(
                                                    entry.oldValue,
                                                    DateUtils.getIsoDatePattern(),
                                                    DateUtils.getEuDatePattern()
                                                ),
                                                DateUtils.reformatDateOrEmpty(
                                                    entry.newValue,
                                                    DateUtils.getIsoDatePattern(),
                                                    DateUtils.getEuDatePattern()
                                                ),
                                                entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.EDIT_LETTER_CHANGE_DUE_DATE.icon,
                                            entry.atTime.toString(),
                                            userModifiedItem
                                        )
                                    )
                                }

                                HistoryAction.ADD_FIELD.toString() -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.EDIT_LETTER_ADD_DUE_DATE.id,
                                            arrayListOf(
                                                DateUtils.reformatDateOrEmpty(
                                                    entry.newValue,
                                                    DateUtils.getIsoDatePattern(),
                                                    DateUtils.getEuDatePattern()
                                                )
                                            ),
                                            context.getString(
                                                StringRes.history_due_date_added,
                                                userModifiedItem, entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.EDIT_LETTER_ADD_DUE_DATE.icon,
                                            entry.atTime.toString(),
                                            userModifiedItem
                                        )
                                    )
                                }

                                HistoryAction.REMOVE_FIELD.toString() -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.EDIT_LETTER_REMOVE_DUE_DATE.id,
                                            null,
                                            context.getString(
                                                StringRes.history_due_date_removed,
                                                userModifiedItem, entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.EDIT_LETTER_REMOVE_DUE_DATE.icon,
                                            entry.atTime.toString(),
                                            userModifiedItem
                                        )
                                    )
                                }
                            }

                        }

                        // Document dates use the same three actions and the same reformatting as
                        // due dates. Add puts the new date in the data, while replace shows both
                        // dates in the sentence.
                        DocumentField.DOC_REF_DATE.field -> {
                            val entryTime = formatRelativeTime("${entry.atTime}", context)
                            when (entry.action) {
                                HistoryAction.ADD_FIELD.toString() -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.EDIT_LETTER_ADD_DOC_DATE.id,
                                            arrayListOf(
                                                DateUtils.reformatDateOrEmpty(
                                                    entry.newValue,
                                                    DateUtils.getIsoDatePattern(),
                                                    DateUtils.getEuDatePattern()
                                                )
                                            ),
                                            context.getString(
                                                StringRes.history_document_date_added,
                                                userModifiedItem, entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.EDIT_LETTER_ADD_DOC_DATE.icon,
                                            entry.atTime.toString(),
                                            userModifiedItem
                                        )
                                    )
                                }

                                HistoryAction.REPLACE_FIELD.toString() -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.EDIT_LETTER_CHANGE_DOC_DATE.id,
                                            null,
                                            context.getString(
                                                StringRes.history_document_date_changed,
                                                userModifiedItem, DateUtils.reformatDateOrEmpty(
                                                    entry.oldValue,
                                                    DateUtils.getIsoDatePattern(),
                                                    DateUtils.getEuDatePattern()
                                                ), DateUtils.reformatDateOrEmpty(
                                                    entry.newValue,
                                                    DateUtils.getIsoDatePattern(),
                                                    DateUtils.getEuDatePattern()
                                                ), entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.EDIT_LETTER_CHANGE_DOC_DATE.icon,
                                            entry.atTime.toString(),
                                            userModifiedItem
                                        )
                                    )
                                }

                                HistoryAction.REMOVE_FIELD.toString() -> {
                                    items.add(
                                        HistoryEntriesSubDataModel(
                                            HistoryEventType.EDIT_LETTER_REMOVE_DOC_DATE.id,
                                            null,
                                            context.getString(
                                                StringRes.history_document_date_removed,
                                                userModifiedItem, entryTime.first, entryTime.second
                                            ),
                                            HistoryEventType.EDIT_LETTER_REMOVE_DOC_DATE.icon,
                                            entry.atTime.toString(),
                                            userModifiedItem
                                        )
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }

        // Document types are lowercased with Locale.ROOT before AppUiHelper.getDocumentTypeLabel,
        // so the key does not depend on the device language's casing rules.
        letterboxModel.historyEntry?.getDocumentTypeModificationHistoryEntries()?.let { documentTypeModificationEntries ->
            if (documentTypeModificationEntries.isNotEmpty()) {
                documentTypeModificationEntries.forEach { entry ->
                    val entryTime = formatRelativeTime("${entry.atTime}", context)
                    val byUser = entry.byUser.stringOrDefault()
                    val userDocTypeUserModified = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    when {
                        entry.action == HistoryAction.REPLACE_FIELD.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.EDIT_LETTER_CHANGE_DOC_TYPE.id,
                                    null,
                                    context.getString(
                                        StringRes.history_document_type_changed,
                                        userDocTypeUserModified,
                                        AppUiHelper.getDocumentTypeLabel(
                                            context,
                                            entry.oldType.stringOrDefault().lowercase(Locale.ROOT)
                                        ),
                                        AppUiHelper.getDocumentTypeLabel(
                                            context,
                                            entry.newType.stringOrDefault().lowercase(Locale.ROOT)
                                        ),
                                        entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.EDIT_LETTER_CHANGE_DOC_TYPE.icon,
                                    entry.atTime.toString(),
                                    userDocTypeUserModified
                                )
                            )
                        }

                        entry.action == HistoryAction.ADD_FIELD.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.EDIT_LETTER_ADD_DOC_TYPE.id,
                                    arrayListOf(
                                        AppUiHelper.getDocumentTypeLabel(
                                            context,
                                            entry.newType.stringOrDefault().lowercase(Locale.ROOT)
                                        )
                                    ),
                                    context.getString(
                                        StringRes.history_document_type_added,
                                        userDocTypeUserModified, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.EDIT_LETTER_ADD_DOC_TYPE.icon,
                                    entry.atTime.toString(),
                                    userDocTypeUserModified
                                )
                            )
                        }

                        entry.action == HistoryAction.REMOVE_FIELD.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.EDIT_LETTER_REMOVE_DOC_TYPE.id,
                                    null,
                                    context.getString(
                                        StringRes.history_document_type_removed,
                                        userDocTypeUserModified, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.EDIT_LETTER_REMOVE_DOC_TYPE.icon,
                                    entry.atTime.toString(),
                                    userDocTypeUserModified
                                )
                            )
                        }
                    }
                }
            }
        }

        // Tag entries carry the tag text as one string, which is inserted into the sentence as it
        // is.
        letterboxModel.historyEntry?.getTagModificationHistoryEntries()?.let { tagItems ->
            if (tagItems.isNotEmpty()) {
                tagItems.forEach { entry ->
                    val entryTime = formatRelativeTime("${entry.atTime}", context)
                    val byUser = entry.byUser.stringOrDefault()
                    val userTagUserModified = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    // Several comma-separated tags use the plural form
                    val count = if (entry.tag.stringOrDefault().contains(",")) {
                        2
                    } else {
                        1
                    }
                    // count is used only as the plural quantity: any comma in the tag text gives
                    // 2, otherwise 1. Example: a,b and a,b,c both give 2, and a single tag gives
                    // 1. The actual number of tags is not counted.
                    when (entry.action) {
                        HistoryAction.ADD_ELEMENT.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.EDIT_LETTER_ADD_TAG.id,
                                    null,
                                    context.resources.getQuantityString(
                                        PluralRes.history_tags_added,
                                        count,
                                        userTagUserModified,
                                        entry.tag, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.EDIT_LETTER_ADD_TAG.icon,
                                    entry.atTime.toString(),
                                    userTagUserModified
                                )
                            )
                        }

                        HistoryAction.REMOVE_ELEMENT.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.EDIT_LETTER_REMOVE_TAG.id,
                                    null,
                                    context.resources.getQuantityString(
                                        PluralRes.history_tags_removed,
                                        count,
                                        userTagUserModified,
                                        entry.tag, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.EDIT_LETTER_REMOVE_TAG.icon,
                                    entry.atTime.toString(),
                                    userTagUserModified
                                )
                            )
                        }
                    }
                }
            }
        }

        // Each download entry yields a DOWNLOAD item, so repeated downloads show repeatedly.
        letterboxModel.historyEntry?.getDownloadHistoryEntries()?.let { downloadItems ->
            if (downloadItems.isNotEmpty()) {
                downloadItems.forEach { entry ->
                    val entryTime = formatRelativeTime("${entry.atTime}", context)
                    val byUser = entry.byUser.stringOrDefault()
                    val userDownloadedEntry = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.DOWNLOAD.id,
                            null,
                            context.getString(
                                StringRes.history_downloaded,
                                userDownloadedEntry, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.DOWNLOAD.icon,
                            entry.atTime.toString(),
                            userDownloadedEntry
                        )
                    )
                }
            }
        }

        // Each undone deletion yields an UNDO_DELETE item without data.
        letterboxModel.historyEntry?.getUndoDeletingHistoryEntries()?.let { undoDeletingItems ->
            if (undoDeletingItems.isNotEmpty()) {
                undoDeletingItems.forEach { entry ->
                    val entryTime = formatRelativeTime("${entry.atTime}", context)
                    val byUser = entry.byUser.stringOrDefault()
                    val userUndoDeletedDoc = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.UNDO_DELETE.id,
                            null,
                            context.getString(
                                StringRes.history_deletion_undone,
                                userUndoDeletedDoc, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.UNDO_DELETE.icon,
                            entry.atTime.toString(),
                            userUndoDeletedDoc
                        )
                    )
                }
            }
        }

        // Each deletion yields a DELETE_DOCUMENT_OR_FOLDER item without data.
        letterboxModel.historyEntry?.getDeletingHistoryEntries()?.let { deletedItems ->
            if (deletedItems.isNotEmpty()) {
                deletedItems.forEach { entry ->
                    val entryTime = formatRelativeTime("${entry.atTime}", context)
                    val byUser = entry.byUser.stringOrDefault()
                    val userDeletedDoc = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    items.add(
                        HistoryEntriesSubDataModel(
                            HistoryEventType.DELETE_DOCUMENT_OR_FOLDER.id,
                            null,
                            context.getString(
                                StringRes.history_document_deleted,
                                userDeletedDoc, entryTime.first, entryTime.second
                            ),
                            HistoryEventType.DELETE_DOCUMENT_OR_FOLDER.icon,
                            entry.atTime.toString(),
                            userDeletedDoc
                        )
                    )
                }
            }
        }

        // Security class on a letter: ADD_ELEMENT gives set-to-private, REMOVE_ELEMENT gives
        // set-to-public, and other actions are skipped.
        letterboxModel.historyEntry?.getSecurityClassModificationHistoryEntries()?.let { securityClassItems ->
            if (securityClassItems.isNotEmpty()) {
                securityClassItems.forEach { entry ->
                    val entryTime = formatRelativeTime("${entry.atTime}", context)
                    val byUser = entry.byUser.stringOrDefault()
                    val userSecurityClassModifectionEntry = profileDetailsFormatter(
                        byUser,
                        letterboxModel.historyEntry?.getProfileDetails()
                    )
                    when (entry.action) {
                        HistoryAction.ADD_ELEMENT.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.SET_TO_PRIVATE.id,
                                    null,
                                    context.getString(
                                        StringRes.history_set_private,
                                        userSecurityClassModifectionEntry, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.SET_TO_PRIVATE.icon,
                                    entry.atTime.toString(),
                                    userSecurityClassModifectionEntry
                                )
                            )
                        }

                        HistoryAction.REMOVE_ELEMENT.toString() -> {
                            items.add(
                                HistoryEntriesSubDataModel(
                                    HistoryEventType.SET_TO_PUBLIC.id,
                                    null,
                                    context.getString(
                                        StringRes.history_set_public,
                                        userSecurityClassModifectionEntry, entryTime.first, entryTime.second
                                    ),
                                    HistoryEventType.SET_TO_PUBLIC.icon,
                                    entry.atTime.toString(),
                                    userSecurityClassModifectionEntry
                                )
                            )
                        }
                    }
                }
            }
        }

        // The sort runs over every group at once, so signatures, reads and storage changes
        // interleave by dateTime. sortedBy is stable for equal values.
        val itemsListSorted = items.sortedBy { it.dateTime }

        // Stripping is done in place on the sorted items, and the returned list holds these same
        // objects.
        itemsListSorted.forEach {
            it.data = it.data?.let { data -> stripRelativeDay(data, context) }
        }

        return ArrayList(itemsListSorted)
    }

    /**
     * Removes the word in front of a localized "today" (or, failing that, "yesterday")
     * label in [data].
     *
     * @param data space-separated display text
     * @param context Android context for localized "today"/"yesterday" strings
     * @return data without the word preceding the relative day label
     */
    private fun stripRelativeDay(data: String, context: Context): String {
        // Splits on single spaces, so the labels are found only as whole space-separated words. A
        // label with attached punctuation, or one that itself contains a space, is not found, and
        // the text comes back unchanged.
        val lists = data.split(" ").toMutableList()
        // indexOf finds only the first occurrence, so at most one word is removed per call.
        val indexOld = lists.indexOf(context.getString(StringRes.today))
        val indexNew = lists.indexOf(context.getString(StringRes.yesterday))
        var modifiedString = data
        // Index 0 is excluded because no word precedes it. The today label is checked first, so
        // yesterday is considered only when today is absent or the first word. Example: with today
        // as Today, the text The user read it on Today at 09:15 loses on and becomes The user read
        // it Today at 09:15.
        if (indexOld > 0) {
            lists.removeAt(indexOld - 1)
            // Rejoining with single spaces rebuilds the text from the split words minus the
            // removed one.
            modifiedString = lists.joinToString(" ")
        } else if (indexNew > 0) {
            lists.removeAt(indexNew - 1)
            modifiedString = lists.joinToString(" ")
        }
        return modifiedString
    }

    /**
     * Attaches clickable spans to substrings within a [TextView].
     * Removes [profileTitle] from the view's text when the text starts with it,
     * searches the remaining text for each term in [clickableStrings], and links
     * every match to the supplied [onClickListener]. The title is then put back
     * in front of the spanned text.
     *
     * @param context Android context
     * @param profileTitle leading text of the view that is kept unspanned
     * @param textView TextView to style and make clickable
     * @param clickableStrings list of substrings to linkify within the text
     * @param onClickListener callback invoked with the clicked view, the running span
     *                        index, and the matched string
     */
    fun applyClickableSpans(
        context: Context,
        profileTitle: String?,
        textView: TextView?,
        clickableStrings: List<String>?,
        onClickListener: ((View, Int, String) -> Unit)
    ) {
        // Any exception while building the text is printed and swallowed. If it happens before the
        // assignment below, the view keeps its previous text.
        try {
            // Nothing is changed when the title is null or empty, the view is null, or there are
            // no terms.
            if (profileTitle.isNullOrEmpty() || textView == null || clickableStrings.isNullOrEmpty()) return

            // The title is removed only when the text starts with it. It is added back in front
            // after spanning, so match offsets are computed on the text without it.
            val contentText = textView.text?.toString()?.let {
                if (it.startsWith(profileTitle)) it.replace(profileTitle, "") else it
            } ?: ""

            // Spans are attached to this new copy of the content, not to the view's existing text.
            val finalContent = SpannableString(contentText)

            // The span index runs across all matches of all terms
            var spanIndex = 0
            // Each term is searched from the start of the content. A failure on one term is
            // printed, and the remaining terms are still processed.
            clickableStrings.forEach { term ->
                try {
                    // indexOf is case-sensitive. A term that is not present gives -1, and no span
                    // is added for it.
                    var startIndex = contentText.indexOf(term, 0)
                    while (startIndex >= 0) {
                        // endIndex is exclusive. The next search starts there, so overlapping
                        // occurrences of the same term are not spanned.
                        val endIndex = startIndex + term.length
                        // clickIndex copies spanIndex, so each span's closure reports the index it
                        // had when created, not the counter's later value.
                        val clickIndex = spanIndex
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match
                        // outside the span.
                        finalContent.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    onClickListener(widget, clickIndex, term)
                                }
                            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        if (spanIndex == clickableStrings.size - 1) {
                            break
                        }
                        spanIndex++
                        startIndex = contentText.indexOf(term, endIndex)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Appending a Spanned to a SpannableStringBuilder keeps its spans, shifted by the
            // title's length, so the clickable ranges still cover the same words.
            val finalText = SpannableStringBuilder()
                .append(profileTitle)
                .append(finalContent)

            textView.text = finalText
            // LinkMovementMethod is what delivers taps on a ClickableSpan to its onClick; without
            // it the spans would not react to touches.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // The view is also made clickable and focusable, alongside the movement method.
            textView.isClickable = true
            textView.isFocusable = true

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Presents the activity history bottom sheet for a letter or folder, unless the
     * activity's fragment manager has already saved its state.
     */
    fun showHistorySheet(
        activity: AppCompatActivity,
        lbx: LetterboxModel? = null,
        folderList: List<ArchiveFolderData> = emptyList(),
        folderData: ArchiveBrandedUnbrandedFolderData? = null,
        callBack: (String) -> Unit,
    ) {
        // The sheet gets the letter, the folder and the folder list, any of which may be null or
        // empty, and its folder listener is set before it is shown.
        val sheet = ActivityHistorySheet(lbx, folderData, folderList).apply {
            setFolderClickListener(object : ActivityHistorySheet.FolderClickListener {
                override fun onFolderClick(directory: String?) {
                    // The sheet is dismissed before the callback runs, and a null directory
                    // reaches the callback as an empty string.
                    dismiss()
                    callBack(directory.orEmpty())
                }
            })
        }
        // DialogFragment.show commits a fragment transaction, which throws IllegalStateException
        // once the manager has saved its state. In that case the sheet is not shown, and nothing
        // retries later.
        if (!activity.supportFragmentManager.isStateSaved) {
            sheet.show(activity.supportFragmentManager, "activityHistoryBottomFragment")
        }
    }

    /**
     * Creates a Balloon with a title and a folder-selection list.
     */
    fun createFolderPickerBalloon(
        context: Context,
        clickableString: String,
        archiveFolderDataList: List<ArchiveFolderData>,
        appFlag: String,
        callBack: (ArchiveFolderData) -> Unit,
    ): Balloon {
        // The arrow and the background share the balloon_color resource, and the arrow is aligned
        // to the anchor view.
        val builder = Balloon.Builder(context)
        val balloon = builder
            .setLayout(LayoutIds.layout_folder_picker_balloon)
            .setCornerRadius(10f)
            .setArrowSize(20)
            .setBackgroundColor(ContextCompat.getColor(context, ColorRes.balloon_color))
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, DrawableRes.bg_balloon, null))
            .setBalloonHighlightAnimation(BalloonHighlightAnimation.HEARTBEAT)
            .setElevation(4)
            .setArrowColor(ContextCompat.getColor(context, ColorRes.balloon_color))
            .build()

        // Both views are looked up in the inflated balloon layout and cast.
        // layout_folder_picker_balloon must contain a TextView with balloon_title and a
        // RecyclerView with balloon_folder_list.
        val titleView = balloon.getContentView().findViewById<View>(IdRes.balloon_title) as TextView
        titleView.text = clickableString
        val recycler = balloon.getContentView().findViewById<View>(IdRes.balloon_folder_list) as RecyclerView
        // The adapter is filled from archiveFolderDataList after clear(), so it shows exactly that
        // list, in its order.
        val adapter = FolderPickerAdapter(
            context,
            appFlag,
            false
        ).apply {
            clear()
            addAll(archiveFolderDataList)
            setItemClickListener(object : FolderPickerAdapter.ItemClickListener {
                override fun onItemClick(data: ArchiveFolderData, position: Int) {
                    // Choosing a folder closes the balloon before the callback runs with that
                    // folder's data.
                    balloon.dismiss()
                    callBack(data)
                }
            })
        }

        recycler.adapter = adapter
        // The title colour is set through AppUiHelper.setTextColorPrimary from appFlag, the same
        // flag given to the adapter.
        AppUiHelper.setTextColorPrimary(titleView, appFlag, context)
        // The balloon is returned without being shown; the caller picks the anchor and shows it.
        return balloon
    }

    /**
     * Creates a simple informational Balloon showing [msg] as HTML.
     */
    fun createMessageBalloon(
        context: Context,
        msg: String,
    ): Balloon {
        // Unlike the folder picker, this balloon uses the library's own text content instead of a
        // custom layout.
        return Balloon.Builder(context).apply {
            setCornerRadius(10f)
            setPadding(10)
            setIsVisibleArrow(true)
            setTextSize(18f)

            // A flags value of 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, which separates block-level
            // elements with blank lines.
            val spanned = HtmlCompat.fromHtml(msg, 0)
            setText(spanned)
            // Only these four appName values set a text colour. Any other value leaves the
            // library's default text colour.
            when (AppState.appName) {
                "e_post" -> setTextColor(ContextCompat.getColor(context, ColorRes.balloon_text_primary))
                "EPOST_APP" -> setTextColor(ContextCompat.getColor(context, ColorRes.balloon_text_primary))
                "my_life" -> setTextColor(ContextCompat.getColor(context, ColorRes.balloon_text_secondary))
                "MYLIFE_APP" -> setTextColor(ContextCompat.getColor(context, ColorRes.balloon_text_secondary))
            }
            setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, DrawableRes.bg_balloon, null))
            setBalloonHighlightAnimation(BalloonHighlightAnimation.HEARTBEAT)
            setElevation(4)
            setArrowColor(ContextCompat.getColor(context, ColorRes.balloon_color))
            setBackgroundColor(ContextCompat.getColor(context, ColorRes.balloon_color))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            // The balloon fades in and out. It is built here and returned without being shown.
            setBalloonAnimation(BalloonAnimation.FADE)
        }.build()
    }
}

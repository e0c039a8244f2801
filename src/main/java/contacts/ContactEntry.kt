package contacts

import com.valrelin.data.model.CompanyAddress

/** A row of the address book's contact list: a heading (the first letter of the names below it) or a contact. */
sealed class ContactEntry {
    data class Header(val title: String) : ContactEntry()

    data class ContactUser(
        val id: String,
        val name: String,
        /** INDIVIDUAL or COMPANY. */
        val type: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val mobile: String?,
        val tenantId: String?,
        /** The contact's chat user id; contacts without one are not on ePost and can only be invited. */
        val matrixId: String?,
        val companyAddress: CompanyAddress?,
        /** What identifies the person across reloads of the list (chat id, else e-mail). */
        val contactKey: String?,
    ) : ContactEntry() {
        /** Set when the contact is edited (the id the save call sends). */
        var contactId: String? = null
        var isSelected: Boolean = false
    }
}

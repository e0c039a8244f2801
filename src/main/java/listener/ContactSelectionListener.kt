package listener

import android.view.View
import contacts.ContactEntry

/** What the contact list and the strip of chosen contacts report to the screen that holds them. */
interface ContactSelectionListener {
    fun onUserSelect(user: ContactEntry.ContactUser)
    fun onUserRemove(user: ContactEntry.ContactUser)
    fun onSelectedUserRemove(user: ContactEntry.ContactUser)
    fun onUserInvite(user: ContactEntry.ContactUser)
    fun onUserLongPress(user: ContactEntry.ContactUser, view: View)
}

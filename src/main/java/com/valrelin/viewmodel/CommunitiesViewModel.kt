/*
 * Connects a Rust-backed Matrix client session and an address-book REST repository to LiveData for
 * the communities screens. setRustManager must be called first, because it supplies the client and
 * starts the collectors that publish session state, invited rooms and the joined conversation
 * list. Each invited-room emission is sorted and published, then inviter profiles with no display
 * name are fetched into a shared cache under a mutex. The contacts picked in the UI are kept in
 * selectedUsers and mirrored into createRoomConfig.invites, which createRoom reads when it builds
 * a private room after an optional avatar upload. The address-book calls check connectivity,
 * toggle progress and send failures either to ApiErrorHandler or to plain event strings.
 */
package com.valrelin.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.klara.rustX.libraries.matrix.api.MatrixClient
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.createroom.CreateRoomParameters
import ch.klara.rustX.libraries.matrix.api.createroom.RoomPreset
import ch.klara.rustX.libraries.matrix.api.createroom.RoomVisibility
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import com.selrenia.matrixclient.data.ConversationListState
import com.selrenia.matrixclient.data.SessionState
import com.selrenia.matrixclient.data.model.CreateRoomConfig
import com.selrenia.matrixclient.domain.RustManager
import com.selrenia.matrixclient.util.MatrixClientUtils
import com.valrelin.data.model.AddAddressBookContactData
import app.repository.KlaraRepository
import com.valrelin.utilities.utils.ChatUtils
import app.apierror.ApiErrorHandler
import app.apierror.Result2
import app.apierror.NetworkHelper
import contacts.ContactEntry
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ch.klara.epost_dev.R
import timber.log.Timber

/**
 * application supplies strings and context, networkHelper gates every address-book call, and
 * repository performs those calls; progress, error and event LiveData come from BaseViewModel2.
 */
class CommunitiesViewModel(
    private val application: Application,
    private val networkHelper: NetworkHelper,
    private val repository: KlaraRepository,
) : BaseViewModel2(application) {

    private val tag = "CommunitiesViewModel"

    /**
     * Event keys posted to eventData so observers can tell which operation finished.
     */
    companion object {
        const val ROOM_CREATION_SUCCESS = "room_creation_success"
        const val UPDATE_INVITATION_UI_LIST = "update_invitation_ui_list"
        const val ADD_CONTACT_FAIL_MULTIPLE = "add_contact_to_address_book_fail_multiple"
        const val INVITE_USER_SUCCESS = "invite_user_success"
        const val CONTACT_DELETE_SUCCESSFUL = "contact_delete_successful"
    }

    /**
     * Each add, remove or reload rebuilds createRoomConfig.invites from this list so the two stay
     * in step; contacts without a matrixId stay selected but produce no invite.
     */
    private val selectedUsers = ArrayList<ContactEntry.ContactUser>()
    val createRoomConfig = CreateRoomConfig()

    private val _contactsData: MutableLiveData<List<ContactEntry>> = MutableLiveData()
    /**
     * Set by any successful profile fetch during one pass of getRoomDetailsIfNotPresent, so that
     * one UI event is sent per pass rather than one per profile.
     */
    private var pendingUiUpdate = false

    /**
     * Resolved on first use, so setRustManager must already have run or the lateinit read below
     * throws UninitializedPropertyAccessException.
     */
    private val matrixClient: MatrixClient by lazy {
        rustManager.matrixClient
    }

    val sessionStateData: MutableLiveData<SessionState> = MutableLiveData()
    val addContactResult: MutableLiveData<Any?> = MutableLiveData()
    val roomSummariesData: MutableLiveData<List<RoomSummary>> = MutableLiveData()
    val conversationListStateData: MutableLiveData<ConversationListState> = MutableLiveData()
    /**
     * The room id travels with the result so an observer can tell which room a join or leave
     * refers to.
     */
    val joinRoomResult = MutableLiveData<Pair<Result<Any?>, RoomId>>()
    val leaveRoomResult = MutableLiveData<Pair<Result<Any?>, RoomId>>()
    val createdRoomId = MutableLiveData<RoomId>()
    /**
     * Serializes profile lookups across successive invited-room emissions, so a later pass sees
     * the cache entries written by an earlier one.
     */
    private val roomListMutex = Mutex()

    private lateinit var rustManager: RustManager

    /**
     * Call this before any other method that reaches rustManager or matrixClient; each collector
     * it starts runs in viewModelScope and is cancelled when the ViewModel is cleared.
     */
    fun setRustManager(rustManager: RustManager) {
        this.rustManager = rustManager
        observeSessionState()
        observeRoomSummaries()
    }

    private fun observeRoomSummaries() {
        viewModelScope.launch {
            rustManager.roomSummary.collect {
                Timber.d("posting to roomSummaryLiveData: ")
            }
        }

        viewModelScope.launch {
            rustManager.joinedRooms.collect {
            }
        }

        viewModelScope.launch {
            rustManager.invitedRooms.collect { invitedRooms ->
                val sorted = invitedRooms.sortedByDescending { it.lastMessageTimestamp }.toList()
                // Newest invitation first; timestamps 100, 300 and 200 become 300, 200, 100. The
                // list is published before any profile fetch so it shows without waiting on the
                // network.
                roomSummariesData.value = sorted

                // The lock is held across all network lookups of this pass, so a new emission
                // waits until the previous pass finishes.
                roomListMutex.withLock {
                    getRoomDetailsIfNotPresent(invitedRooms)
                }
            }
        }

        viewModelScope.launch {
            rustManager.joinedConversationListState.collect { state ->
                conversationListStateData.value = state
            }
        }
    }

    /**
     * The result is posted whether the join succeeded or failed; progress is toggled only when
     * isShowProgress is true.
     */
    fun joinChatRoom(isShowProgress: Boolean = true, roomId: String) {
        viewModelScope.launch {
            if (isShowProgress) progressData().value = true
            val joinResult = rustManager.matrixClient.joinRoom(RoomId(roomId))
            joinRoomResult.value = joinResult to RoomId(roomId)
            if (isShowProgress) progressData().value = false
        }
    }

    /**
     * If getRoom returns null, nothing is posted to leaveRoomResult and only the progress flag is
     * reset.
     */
    fun leaveChatRoom(isShowProgress: Boolean = true, roomId: String) {
        viewModelScope.launch {
            if (isShowProgress) progressData().value = true
            val roomToLeave = rustManager.matrixClient.getRoom(RoomId(roomId))
            roomToLeave?.let {
                val leaveResult = it.leave()
                leaveRoomResult.value = leaveResult to RoomId(roomId)
            }
            if (isShowProgress) progressData().value = false
        }
    }

    fun loadMoreRooms() {
        rustManager.loadMoreRooms()
    }

    /**
     * Removal uses the contact's equality; the invite list is rebuilt either way.
     */
    fun removeSelectedUser(user: ContactEntry.ContactUser) {
        selectedUsers.remove(user)
        createRoomConfig.invites =
            selectedUsers.mapNotNull { it.matrixId }.map { ChatUtils.toUserId(it) }
    }

    fun addSelectedUser(user: ContactEntry.ContactUser) {
        selectedUsers.add(user)
        createRoomConfig.invites =
            selectedUsers.mapNotNull { it.matrixId }.map { ChatUtils.toUserId(it) }
    }

    // Fetches the inviter profiles that have no display name and are not cached yet.
    private suspend fun getRoomDetailsIfNotPresent(invitedRooms: List<RoomSummary>) {
        invitedRooms.forEach { summary ->
            if (summary.inviter?.displayName.isNullOrEmpty() &&
                rustManager.fetchedUserProfiles[summary.inviter?.userId] == null
            ) {
                try {
                    // A failed Result is ignored without logging, while a thrown exception is
                    // caught and logged; the profile is cached under the user id the server
                    // returned.
                    rustManager.matrixClient.getProfile(summary.inviter?.userId!!).onSuccess { fetchedProfile ->
                        rustManager.fetchedUserProfiles[fetchedProfile.userId] = fetchedProfile
                        pendingUiUpdate = true
                    }
                } catch (throwable: Throwable) {
                    Timber.e(throwable, "")
                }
            }
        }
        // Sends a single refresh event per pass, so three profiles fetched in one pass still
        // produce one UPDATE_INVITATION_UI_LIST.
        if (pendingUiUpdate) {
            pendingUiUpdate = false
            eventData().value = UPDATE_INVITATION_UI_LIST
        }
    }

    /**
     * Read-only views of the mutable LiveData fields.
     */
    val contactsData: LiveData<List<ContactEntry>> get() = _contactsData
    val roomSummaries: LiveData<List<RoomSummary>> get() = roomSummariesData
    val sessionStateLiveData: LiveData<SessionState> get() = sessionStateData
    val conversationListState: LiveData<ConversationListState> get() = conversationListStateData
    val addContactResultData: LiveData<Any?> get() = addContactResult
    val selectedUserList: List<ContactEntry.ContactUser> get() = selectedUsers
    /**
     * Recomputed on every read from the current selection.
     */
    val selectedUsersNames: String
        get() = ChatUtils.joinUserNames(selectedUsers, application.applicationContext)

    private fun observeSessionState() {
        viewModelScope.launch {
            rustManager.sessionState.collect { state ->
                Timber.d("sessionState: $state")
                sessionStateData.value = state

                // Every state is posted first; only states other than INITIAL_SYNC_DONE that
                // appear in invalidSessionStates also raise the generic error. return@collect ends
                // handling of this emission only, and collection goes on.
                if (state != SessionState.INITIAL_SYNC_DONE) {
                    if (MatrixClientUtils.invalidSessionStates().contains(state)) {
                        errorIdData().value = R.string.errorGeneric
                        return@collect
                    }
                }
            }
        }
    }

    val contactSearchResult: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Preprocesses the image as JPEG without compression, reads the processed file and uploads its
     * bytes; getOrThrow turns either failure into an exception that the caller's catch handles.
     */
    private suspend fun uploadAvatar(avatarUri: Uri): String {
        val mediaPreprocessor = rustManager.mediaPreProcessor
        val mediaInfo = mediaPreprocessor.process(avatarUri, "image/jpeg", compressIfPossible = false).getOrThrow()
        val avatar = mediaInfo.file.readBytes()
        return matrixClient.uploadMedia("image/jpeg", avatar, null).getOrThrow()
    }

    /**
     * Progress is switched on only when isShowProgress is true, but it is switched off at the end
     * in every case.
     */
    fun createRoom(isShowProgress: Boolean = false) {
        launch {

            if (isShowProgress) {
                progressData().value = true
            }
            // 1. Upload the avatar if any.
            try {
                // With no avatarUri the upload is skipped and the room is created with a null
                // avatar.
                val avatarUrl = createRoomConfig.avatarUri?.let { uploadAvatar(it) }

                // 2. Create the room with the given params.
                val params = CreateRoomParameters(
                    name = createRoomConfig.roomName,
                    topic = createRoomConfig.topic,
                    isEncrypted = createRoomConfig.isEncrypted,
                    isDirect = false,
                    visibility = RoomVisibility.PRIVATE,
                    preset = RoomPreset.PRIVATE_CHAT,
                    invite = createRoomConfig.invites,
                    avatar = avatarUrl,
                )

                // onlyAdminCanMessage goes to the client call separately from the parameters;
                // createdRoomId is set only when creation succeeds.
                val roomId = matrixClient.createRoomePostComms(
                    params,
                    createRoomConfig.onlyAdminCanMessage
                ).getOrThrow()
                createdRoomId.value = roomId

            } catch (error: Throwable) {
                // An avatar failure and a creation failure produce the same generic message, and
                // the thrown error is not kept.
                errorMessageData().value = application.getString(R.string.errorGeneric)
            }

            // Runs after both success and a caught failure.
            progressData().value = false
        }
    }


    /**
     * A null contactId adds a new contact and any other value edits that contact; with no network
     * no coroutine starts and the no-connection event is posted at once.
     */
    fun addEditContactToAddressBook(
        isShowProgress: Boolean = true,
        contactId: String?,
        contactData: AddAddressBookContactData
    ) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) progressData().value = true
                val resultApiAddContact = if (contactId != null) {
                    //Edit contact
                    repository.editAddressBookContact(contactId, contactData)
                } else {
                    //Add contact
                    repository.addAddressBookContact(contactData)
                }

                if (resultApiAddContact is Result2.Success) {
                    // Success data goes to contactSearchResult, not to addContactResult.
                    contactSearchResult.value = resultApiAddContact.data
                } else if (resultApiAddContact is Result2.Error) {
                    // A 409 whose message is exactly "multiple.match.found" gets its own event.
                    // Every other failure goes to ApiErrorHandler.
                    if (resultApiAddContact.code == 409 && resultApiAddContact.message
                            ?.isNotEmpty() == true && resultApiAddContact.message == "multiple.match.found"
                    ) {
                        eventData().value = ADD_CONTACT_FAIL_MULTIPLE
                    } else {
                        // Any other error, including a 409 with a different message, is handed to
                        // ApiErrorHandler with both the error-id and event LiveData.
                        ApiErrorHandler(response = resultApiAddContact, errorMessageId = errorIdData(), notifyUi = eventData())
                    }
                }
                if (isShowProgress) progressData().value = false
            }
        } else {
            eventData().value = "no-internet-connection"
        }
    }

    /**
     * Follows the same connectivity, progress and error routing as the other address-book calls,
     * posting INVITE_USER_SUCCESS on success.
     */
    fun callInviteUserAPI(isShowProgress: Boolean = true, contactId: String, email: String) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) progressData().value = true

                val inviteUserApiResult = repository.inviteUser(contactId, email)

                if (inviteUserApiResult is Result2.Success) {
                    eventData().value = INVITE_USER_SUCCESS
                } else if (inviteUserApiResult is Result2.Error) {
                    ApiErrorHandler(response = inviteUserApiResult, errorMessageId = errorIdData(), notifyUi = eventData())
                }
                if (isShowProgress) progressData().value = false
            }
        } else {
            eventData().value = "no-internet-connection"
        }
    }

    /**
     * Posts CONTACT_DELETE_SUCCESSFUL on success and sends errors to ApiErrorHandler, with the
     * same offline handling.
     */
    fun deleteContactAddressBook(isShowProgress: Boolean = true, contactId: String) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) progressData().value = true

                val deleteContactApiResult = repository.deleteAddressBookContact(contactId)

                if (deleteContactApiResult is Result2.Success) {
                    eventData().value = CONTACT_DELETE_SUCCESSFUL
                } else if (deleteContactApiResult is Result2.Error) {
                    ApiErrorHandler(response = deleteContactApiResult, errorMessageId = errorIdData(), notifyUi = eventData())
                }
                if (isShowProgress) progressData().value = false
            }
        } else {
            eventData().value = "no-internet-connection"
        }
    }

    /**
     * Reloads contacts and carries the current selection over to the fresh objects, so
     * selectedUsers and the invites refer to entries of the newly published list.
     */
    fun getAddressBookContacts(isShowProgress: Boolean = true) {
        if (networkHelper.isNetworkAvailable()) {
            launch {
                if (isShowProgress) progressData().value = true
                val result = repository.getAddressBookContacts()
                if (result is Result2.Success) {
                    val addressBookContactsResult = result.data

                    // Drops the signed-in user's own entry, comparing the Matrix user id built
                    // from each contact's matrixId.
                    val addressBookContactListCopy = addressBookContactsResult.filter { addressBookContact ->
                        !matrixClient.isMe(addressBookContact.matrixId?.let { ChatUtils.toUserId(it) })
                    }

                    //Step 1: Map the contacts list.
                    val newContactsList = ChatUtils.mapContactsList(addressBookContactListCopy)

                    //Step 2: Initialize a list and iterate the selected contacts (previously selected from UI).
                    //Step 3: Check if the contact is present in "contactsList" and mark its "isSelected" as "true".
                    // Check if there are any selected items from the previous list
                    if (selectedUsers.isNotEmpty()) {
                        // Iterate through the new list
                        newContactsList.filterIsInstance<ContactEntry.ContactUser>().forEach { newSelection ->
                            // Check if the item is selected in the previous list
                            val isSelected =
                                selectedUsers.any {
                                    // A match needs both fields; a prior selection with contactId
                                    // "a" and key "k" marks a new entry with "a"/"k" but not one
                                    // with "a"/"m". When nothing was selected, the flags keep
                                    // whatever mapContactsList set.
                                    it.contactId == newSelection.contactId && it.contactKey == newSelection.contactKey
                                }

                            // Update the isSelected state for the current item in the new list
                            newSelection.isSelected = isSelected
                        }
                    }

                    //Clear the list before additing it again to avoid duplicate values
                    selectedUsers.clear()
                    //Step 4: Add contacts that are marked as selected to the selected list.
                    val selectedSupportList = newContactsList.filterIsInstance<ContactEntry.ContactUser>()
                        .filter { contact -> contact.isSelected }
                    // Previously selected contacts that are missing from the new list fall out of
                    // the selection here.
                    selectedUsers.addAll(selectedSupportList)
                    createRoomConfig.invites =
                        selectedUsers.mapNotNull { it.matrixId }.map { ChatUtils.toUserId(it) }

                    // Published after the selection flags are set, so observers see the marks.
                    _contactsData.value = newContactsList

                } else if (result is Result2.Error) {
                    ApiErrorHandler(response = result, errorMessageId = errorIdData(), notifyUi = eventData())
                }
                // Cleared even when isShowProgress was false.
                progressData().value = false
            }
        } else {
            // Offline, no request is made and the no-connection event is posted at once.
            eventData().value = "no-internet-connection"
        }
    }
}

package ch.klara.epost_dev

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArchiveFolderAdapter2
import app.adapters.ArchiveFolderAdapter4
import app.adapters.FolderAction
import app.adapters.LetterboxAdapter
import app.adapters.LetterboxAdapter2
import app.apierror.ApiClient
import app.apierror.Result2
import app.dialogs.LetterboxOptionsDialog
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import app.state.ResultState
import archive.viewmodel.ArchiveViewModel
import ch.klara.epost.R
import ch.klara.epost_dev.activities.ArchiveHomeActivity
import ch.klara.epost_dev.activities.BrandedUnbrandedFolderListActivity
import ch.klara.epost_dev.activities.CreateFolderActivity
import ch.klara.epost_dev.activities.DocScannerActivity
import ch.klara.epost_dev.activities.FolderSelectionActivity
import ch.klara.epost_dev.activities.LetterDetailEndActivity
import ch.klara.epost_dev.activities.NewArchiveActivity
import ch.klara.epost_dev.activities.TrashFoldersLettersActivity
import ch.klara.epost_dev.activities.UnBrandedDetailsActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.valrelin.bottomsheet.MultiSelectAction
import com.valrelin.bottomsheet.MultiSelectOptionsBottomSheetFragment
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.NewFolderModel
import com.valrelin.utilities.helper.LibConstants
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalServer
import unnamed.NetworkType

/**
 * The archive screens on a phone, signed in as the server's seed user and pressed as a finger does: a folder made on the
 * create-folder screen reaches the server, the new-archive entries open their screens, the archive home's folder tiles
 * open their folders and its Trash tile the trash with the trashed letters ("Show all" lists the trash too), a filed letter's card opens it, its sheet adds it to the folder picked on the picker it opens, its sheet's delete takes it
 * off the list (while another delete is still listed too), a swipe slides its card
 * over the action behind it, the filter leaves the letters with the picked tag, and a letter moved on the folder picker lies in the chosen folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class ArchiveScreensTest {

    private lateinit var repository: KlaraRepository
    private lateinit var tenantId: String

    @Test
    fun theCreateFolderScreenCreatesAFolder() {
        signIn()
        val activity = Robolectric.buildActivity(CreateFolderActivity::class.java).setup().get()

        activity.findViewById<EditText>(R.id.newFolderName)!!.setText("Insurance papers")
        Device.tap(activity.findViewById(R.id.fab_button)!!)

        val folder = awaitValue { ownFolders().firstOrNull { it.directory == "Insurance papers" } }
        assertTrue(folder.parentFolderIDS.isEmpty())
    }

    /** The new-archive screen's entries: a scan opens the scanner, an upload the system's PDF picker, a new folder the folder screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theNewArchiveEntriesOpenTheScannerThePdfPickerAndTheFolderScreen() {
        signIn()
        val screen = Robolectric.buildActivity(NewArchiveActivity::class.java).setup().get()
        Screenshots.save(screen, "archive-NewArchive")

        Device.tap(screen.findViewById(R.id.newArchiveScanDocument)!!)
        assertEquals(DocScannerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        Device.tap(screen.findViewById(R.id.newArchiveUploadFile)!!)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("application/pdf", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.type)
        Device.tap(screen.findViewById(R.id.newArchiveCreateFolder)!!)
        assertEquals(CreateFolderActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theArchiveHomeListsTheOwnFoldersAndATileOpensItsFolder() {
        signIn()
        runBlocking { repository.createFolder(tenantId, NewFolderModel("Bank statements", "#1186DB")) }
        val activity = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rvUnbrandedFolderList)!!
        awaitValue { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals((ownFolders().size + 1).coerceAtMost(6), list.adapter!!.itemCount) // and the trash
        Screenshots.save(activity, "archive-ArchiveHome")

        val folders = (list.adapter as ArchiveFolderAdapter2).items
        val at = folders.indexOfFirst { !it.id.startsWith(tenantId) }
        Device.tap(awaitValue { list.findViewHolderForAdapterPosition(at)?.itemView })
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(UnBrandedDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(folders[at].id, Gson().fromJson(opened.getStringExtra("detailJson"), ArchiveBrandedUnbrandedFolderData::class.java).id)
    }

    /** The Trash tile, after the own folders, opens the trash listing the trashed letter; "Show all" lists the trash too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theArchiveHomesTrashTileOpensTheTrashWithItsLetters() {
        signIn()
        val id = fileOwnLetter("Old phone bill", "Phone")
        runBlocking { repository.callDeleteMultiSelectLetter(DeleteMultipleLetterRequest(letterIds = setOf(id), isPermanentDelete = false)) }
        val home = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()

        val list = home.findViewById<RecyclerView>(R.id.rvUnbrandedFolderList)!!
        val tiles = list.adapter as ArchiveFolderAdapter2
        val at = awaitValue { tiles.items.indexOfFirst { it.id == tenantId }.takeIf { it >= 0 } }
        assertEquals(tiles.itemCount - 1, at)
        // The row of tiles is drawn sideways by a finger until the last one shows.
        repeat(at) { if (list.findViewHolderForAdapterPosition(at) == null) Device.swipe(list, -list.width / 2f) }
        Device.tap(list.findViewHolderForAdapterPosition(at)!!.itemView)
        val opened = shadowOf(home).nextStartedActivity
        val trash = Robolectric.buildActivity(TrashFoldersLettersActivity::class.java, opened).setup().get()
        val letters = trash.findViewById<RecyclerView>(R.id.rvTrashDocuments)!!.adapter as LetterboxAdapter
        Device.await { letters.items.any { it.id == id }.takeIf { it } }

        Device.tap(home.findViewById(R.id.tvMyFoldersShowAll)!!)
        val all = Robolectric.buildActivity(BrandedUnbrandedFolderListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        Device.await { (all.findViewById<RecyclerView>(R.id.rv_branded_folder_list)!!.adapter as ArchiveFolderAdapter2).items.lastOrNull()?.takeIf { it.id == tenantId } }
    }

    @Test
    fun aLetterMovedOnTheFolderPickerLiesInTheChosenFolder() {
        signIn()
        val from = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Old place", "#FFFFFF")) } as Result2.Success).data
        Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
        val to = (runBlocking { repository.createFolder(tenantId, NewFolderModel("New place", "#FFFFFF")) } as Result2.Success).data
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first()
        runBlocking { repository.callArchiveSingleLetter(JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(from.id))), letter.id!!) }
        SecurePreferences2.setUserEmail(LocalServer.SEED_EMAIL)
        LibConstants.multiFolderSelectedList.clear()
        LibConstants.multiLetterSelectedList.clear()
        LibConstants.multiLetterSelectedList[letter.id!!] = letter // ticked in the folder's multi-select
        val intent = FolderSelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "from_unbranded_list", FolderAction.MOVE, true, folder = from.toArchiveFolderData())
        val screen = Robolectric.buildActivity(FolderSelectionActivity::class.java, intent).setup().get()

        pick(screen, to.id)
        val moved = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first { it.id == letter.id }
        assertTrue(to.id in moved.directoryIds!! && from.id !in moved.directoryIds!!)
    }

    /** A filed letter's card opens the letter on its screen. */
    /** (In the sandbox of the other tests that file letters of their own: the plain one's tests count the seed user's letters.) */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFiledLettersCardOpensTheLetter() {
        signIn()
        val id = fileOwnLetter("Rental agreement", "Flat")
        val home = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()

        Device.tap(letterRow(home, id).findViewById(R.id.letter_card_layout)!!)
        val opened = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(LetterDetailEndActivity::class.java.name, opened.component!!.className)
        assertEquals(id, Gson().fromJson(opened.getStringExtra("detailJson"), LetterboxModel::class.java).id)
    }

    /**
     * A filed letter's more button opens its action sheet; the sheet's delete puts the letter into the trash and its row leaves
     * the list, also while an earlier delete is still listed (the screen then reloads no list).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFiledLettersSheetDeletesItAndItsRowLeavesTheList() {
        signIn()
        val id = fileOwnLetter("Lease contract", "Leases")
        // An earlier delete whose screen was left before the server answered stays listed for the process.
        val earlier = "U0" to ResultState.SUCCESS.toString()
        ArchiveViewModel.progressList.add(earlier)
        val home = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()

        Device.tap(letterRow(home, id).findViewById(R.id.item_button)!!)
        val sheet = awaitValue { (home.supportFragmentManager.findFragmentByTag("archiveLetterActionsBottomSheetFragment") as LetterboxOptionsDialog?)?.view }
        Screenshots.save(home, "archive-ArchiveHome-letters")
        assertEquals("Lease contract", sheet.findViewById<TextView>(R.id.ao_r_u)!!.text.toString())
        Device.tap(sheet.findViewById(R.id.ao_u)!!) // its delete row, the alert hidden

        val listed = home.findViewById<RecyclerView>(R.id.rvLettersList)!!.adapter as LetterboxAdapter2
        Device.await { listed.items.none { it.id == id }.takeIf { it } }
        assertTrue(trash().contains(id))
        ArchiveViewModel.progressList.remove(earlier)
    }

    /** A filed letter's sheet adds it to a folder: the folder picked on the picker it opens holds the letter on the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFiledLettersSheetAddsItToTheFolderPickedThere() {
        signIn()
        val id = fileOwnLetter("Insurance policy", "Policies")
        val to = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Policies copy", "#FFFFFF")) } as Result2.Success).data
        SecurePreferences2.setUserEmail(LocalServer.SEED_EMAIL)
        val home = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()

        Device.tap(letterRow(home, id).findViewById(R.id.item_button)!!)
        val sheet = awaitValue { (home.supportFragmentManager.findFragmentByTag("archiveLetterActionsBottomSheetFragment") as LetterboxOptionsDialog?)?.view }
        Device.tap(sheet.findViewById(R.id.ao_t)!!) // its add-to-folder row
        val asked = shadowOf(home).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(FolderSelectionActivity::class.java, asked).setup().get()
        pick(picker, to.id)
        shadowOf(home).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        Device.await { Thread.sleep(600); filed(id).takeIf { to.id in it } } // the app answers the same URL again within 500 ms itself
    }

    /** A letter row swiped to the left slides the letter's card aside over the delete action behind it; the letter is deleted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLetterRowSwipedMovesItsCardOverTheActionBehind() {
        signIn()
        val id = fileOwnLetter("Parking permit", "Car")
        val home = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()
        val row = letterRow(home, id)

        Device.swipe(row, -row.width * 0.6f)
        assertTrue(row.findViewById<View>(R.id.letter_card_layout)!!.translationX < 0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.swipe_menu_layout)!!.visibility)
        val action = row.findViewById<View>(R.id.swipe_action_button)!!
        assertTrue(action.width > 0 && action.height > 0)
        Screenshots.save(home, "archive-ArchiveHome-swiped")
        // Swiped open, the letter goes to the trash and its row leaves the list.
        val listed = home.findViewById<RecyclerView>(R.id.rvLettersList)!!.adapter as LetterboxAdapter2
        Device.await { listed.items.none { it.id == id }.takeIf { it } }
    }

    /** The archive home's filter button opens the filter sheet, and a tag picked there and applied leaves the filed letter that carries it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTagPickedInTheArchiveFilterLeavesTheLettersThatCarryIt() {
        signIn()
        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Guarantees", "#FFFFFF")) } as Result2.Success).data
        val letters = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters
        val tagged = letters.first { it.title == "Electricity bill" }
        val other = letters.first { it.title == "Tax return reminder" }
        for (letter in listOf(tagged, other)) { // both filed in the archive
            Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
            runBlocking { repository.callArchiveSingleLetter(JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(folder.id))), letter.id!!) }
        }
        // The tag saved on the letter as the tag editor saves it.
        runBlocking { repository.setLetter(tenantId, tagged.id!!, tagged.apply { tags = listOf("Guarantee") }) }
        val archive = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()
        val listed = archive.findViewById<RecyclerView>(R.id.rvLettersList)!!.adapter as LetterboxAdapter2

        Device.tap(archive.findViewById(R.id.ll_filter_tag)!!)
        val sheet = Device.await { (archive.supportFragmentManager.findFragmentByTag("filterByTagsBottomSheetFragment") as DialogFragment?)?.takeIf { it.view != null } }
        val chip = Device.await { ArrayList<View>().also { sheet.requireView().findViewsWithText(it, "Guarantee", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        Device.tap(chip)
        // the sheet fills in the document types, then the years, as their lists arrive: the last one shown
        Device.await { sheet.requireView().findViewById<ViewGroup>(R.id.category_group)!!.takeIf { it.childCount > 0 || it.visibility == View.GONE } }
        Screenshots.save(sheet.requireDialog().window!!, "archive-TagFilter")
        Device.tap(sheet.requireView().findViewById(R.id.detail_subtitle)!!) // apply

        Device.await { listed.items.map { it.id }.takeIf { it == listOf(tagged.id) } }
        Screenshots.save(archive, "archive-TagFiltered")
    }

    /** A letter row held down starts the multi-select; back then leaves the multi-select and keeps the archive home open, a second back closes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun backInTheArchiveHomesMultiSelectLeavesItAndKeepsTheScreen() {
        signIn()
        val id = fileOwnLetter("Gym membership", "Sports")
        val home = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()

        Device.longPress(letterRow(home, id).findViewById(R.id.letter_card_layout)!!)
        Device.await { home.findViewById<View>(R.id.multiSelectionHeaderLayout)!!.takeIf { it.visibility == View.VISIBLE } }
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    /** In the archive home's multi-select, the menu's move icon opens the folder picker to move the selection. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMultiSelectMoveIconOpensTheFolderPickerToMove() {
        signIn()
        val id = fileOwnLetter("Car insurance", "Insurances")
        val home = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()

        Device.longPress(letterRow(home, id).findViewById(R.id.letter_card_layout)!!)
        val menu = Device.await { home.findViewById<View>(R.id.menuMultiSelectLayout)!!.takeIf { it.visibility == View.VISIBLE } }
        Device.tap(menu.findViewById(R.id.indicator_five)!!)
        val asked = shadowOf(home).nextStartedActivityForResult!!.intent
        assertEquals(FolderSelectionActivity::class.java.name, asked.component!!.className)
        assertEquals(FolderAction.MOVE.ordinal, asked.getIntExtra(FolderSelectionActivity.EXTRA_OPERATION, -1))
        assertTrue(asked.getBooleanExtra("is_multi_select", false))
    }

    /** A new account (no folders) opens the folder picker as the archive home's "add to folder" opens it: it says there are none. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFolderPickerOfAUserWithoutFoldersSaysSo() {
        Device.server.addAccount("otto.leer@example.test", "Folders-2024", "Otto", "Leer")
        Device.signIn("otto.leer@example.test", "Folders-2024")
        SecurePreferences2.setUserEmail("otto.leer@example.test")
        LibConstants.multiFolderSelectedList.clear()
        LibConstants.multiLetterSelectedList.clear()
        val intent = FolderSelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "from_archive_home", FolderAction.ADD_TO_FOLDER, false)
        val screen = Robolectric.buildActivity(FolderSelectionActivity::class.java, intent).setup().get()

        val empty = Device.await { screen.findViewById<TextView>(R.id.txtEmptyView)!!.takeIf { it.visibility == View.VISIBLE } }
        Screenshots.save(screen, "archive-FolderSelection-empty")
        assertEquals("No folders yet", empty.text.toString())
    }

    /** The multi-select sheet offering share: its share row, tapped, closes the sheet and reports share to the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMultiSelectSheetsShareRowReportsShare() {
        signIn()
        val home = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()
        var shared = false
        val sheet = MultiSelectOptionsBottomSheetFragment.createInstance("from_branded_unbranded_folder_activity", mapOf(MultiSelectAction.SHARE to true), NetworkType.WIFI)
        sheet.setItemClickListener(object : MultiSelectOptionsBottomSheetFragment.ItemClickListener {
            override fun storageClick() {}
            override fun moveClick() {}
            override fun markAsReadClick(areBothSelected: Boolean, markAsUnread: Boolean) {}
            override fun shareClick() { shared = true }
        })
        sheet.show(home.supportFragmentManager, "multiselectOptionsBottomSheet")

        Device.tap(awaitValue { sheet.view?.findViewById<View>(R.id.ll_share) })
        assertTrue(shared)
        awaitValue { true.takeIf { home.supportFragmentManager.findFragmentByTag("multiselectOptionsBottomSheet") == null } }
    }

    private fun signIn() {
        Device.prepare()
        val app = RuntimeEnvironment.getApplication()
        repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val login = runBlocking {
            repository.userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        tenantId = login.data.userBasicInfo.tenantId
        SecurePreferences.initialize(app)
        SecurePreferences2.initialize(app)
        SecurePreferences2.setTenantId(tenantId)
        // The deletes the app has under way, kept for the process: one an earlier test's screen started stays there.
        ArchiveViewModel.progressList.clear()
    }

    /** A letter of the test's own (an upload, so that the seed letters stay for the other tests), filed into a new folder; its id. */
    private fun fileOwnLetter(title: String, folderName: String): String {
        val file = MultipartBody.Part.createFormData("files", "$title.pdf", "%PDF-1.4".toRequestBody())
        val upload = runBlocking { repository.uploadInvoiceDoc(file, """{"documentTitle":"$title"}""".toRequestBody()) }
        val id = JsonParser.parseString((upload as Result2.Success).data.string()).asJsonObject.get("id").asString
        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel(folderName, "#FFFFFF")) } as Result2.Success).data
        runBlocking { repository.callArchiveSingleLetter(JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(folder.id))), id) }
        return id
    }

    /** The archive home's row of that letter, once the home lists it and has laid it out. */
    private fun letterRow(home: ArchiveHomeActivity, id: String): View {
        val list = home.findViewById<RecyclerView>(R.id.rvLettersList)!!
        val at = Device.await { (list.adapter as LetterboxAdapter2).items.indexOfFirst { it.id == id }.takeIf { it >= 0 } }
        return Device.await { list.findViewHolderForAdapterPosition(at)?.itemView?.takeIf { it.width > 0 } }
    }

    /** On the folder picker, the folder's card is tapped, then Done; the picker closes. */
    private fun pick(picker: FolderSelectionActivity, folderId: String?) {
        val list = picker.findViewById<RecyclerView>(R.id.rv_list)!!
        val row = awaitValue { (list.adapter as ArchiveFolderAdapter4).itemList.indexOfFirst { it.id == folderId }.takeIf { it >= 0 } }
        Device.tap(awaitValue { list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.cardDualLayoutOne) })
        Device.tap(picker.findViewById(R.id.iv_action)!!)
        awaitValue { picker.isFinishing.takeIf { it } }
    }

    /** The folders the server files that letter in. */
    private fun filed(id: String) = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 100) } as Result2.Success).data!!.letters.first { it.id == id }.directoryIds.orEmpty()

    private fun trash() = (runBlocking { repository.getTrashDocumentsList(tenantId, 0, 100) } as Result2.Success).data!!.map { it?.id }

    private fun ownFolders(): List<ArchiveBrandedUnbrandedFolderData> =
        (runBlocking { repository.getUnbrandedFolderList(tenantId, "", null, null, false) } as Result2.Success).data

    private fun <T> awaitValue(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }
}

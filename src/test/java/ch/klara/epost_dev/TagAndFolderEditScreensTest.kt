/*
 * Edits on two screens as the seed user, each checked against the server. The tag test sends a
 * letter as JSON in "detailJson" and types a tag into the editor's last chip. It saves with the
 * floating button, waits for RESULT_OK and reads back the letter's tags. The folder test opens
 * CreateFolderActivity under a new parent and names a folder there. It takes the new folder's JSON
 * from the screen the app opens next, then opens the same screen with that JSON and renames the
 * folder. Each step is checked in the parent's sub-folder list on the server.
 */
package ch.klara.epost_dev

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.CreateFolderActivity
import ch.klara.epost_dev.activities.TagEditActivity
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.NewFolderModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Editing on the screens, signed in as the server's seed user: a tag typed on the tag editor is
 * saved on the letter, and a sub-folder made on the folder screen under a folder is then renamed
 * there, the way the folder lists open that screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TagAndFolderEditScreensTest {

    /**
     * A getter, so each use gives the current sandbox's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var tenantId: String
    /**
     * Lazy, so it is first built after signIn has set the session.
     */
    private val repository by lazy { KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl) }

    @Test
    fun aTagTypedOnTheTagEditorIsSavedOnTheLetter() {
        tenantId = Device.signIn()
        // Empties the tag list kept in the preferences, which an earlier test in the same JVM may
        // have filled.
        SecurePreferences2.tagList = ""
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first { it.title == "Premium statement" }
        val screen = Robolectric.buildActivity(TagEditActivity::class.java, Intent(app, TagEditActivity::class.java).putExtra("detailJson", Gson().toJson(letter))).setup().get()

        val chips = screen.findViewById<ViewGroup>(R.id.tag_group_vertical)!!
        // The entry field sits in the chip group's last child.
        val entry = chips.getChildAt(chips.childCount - 1).findViewById<EditText>(R.id.et_chip_rl)!!
        entry.setText("health")
        // Sends Done to the field, as the keyboard's Done key does.
        entry.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screenshots.save(screen, "letters-TagEdit")
        Device.tap(screen.findViewById(R.id.fab_button)!!)

        // Waits until the screen has set its result after saving.
        Device.await { shadowOf(screen).resultIntent }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
        val saved = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first { it.id == letter.id }
        // Expects exactly one tag, so any other tag saved on this letter would fail the test.
        assertEquals(listOf("health"), saved.tags)
    }

    @Test
    fun aSubFolderIsMadeAndRenamedOnTheFolderScreen() {
        tenantId = Device.signIn()
        val parent = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Household", "#1186DB")) } as Result2.Success).data
        // Fetches the parent's sub-folders again on each call.
        fun subFolders() = (runBlocking { repository.getUnbrandedFolderList(tenantId, parent.id, null, null, false) } as Result2.Success).data
        // Types the name into the field and saves with the floating button.
        fun save(screen: Activity, name: String) {
            screen.findViewById<EditText>(R.id.newFolderName)!!.setText(name)
            Device.tap(screen.findViewById(R.id.fab_button)!!)
        }

        // With parentsIdList and no detailJson, the screen makes a new folder under the parent.
        val create = Intent(app, CreateFolderActivity::class.java)
            .putExtra("parentsIdList", Gson().toJson(listOf(parent.id))).putExtra("parentColor", parent.backgroundColor)
        val creating = Robolectric.buildActivity(CreateFolderActivity::class.java, create).setup().get()
        Screenshots.save(creating, "letters-CreateFolder")
        save(creating, "Insurance")
        // The new folder opens on its own screen.
        val opened = Device.await { shadowOf(creating).nextStartedActivity }.getStringExtra("detailJson")
        val sub = Gson().fromJson(opened, ArchiveBrandedUnbrandedFolderData::class.java)
        // Exactly one sub-folder, named as typed, with the parent as its only parent.
        assertEquals(listOf("Insurance" to listOf(parent.id)), subFolders().map { it.directory to it.parentFolderIDS })

        // The new folder's own JSON as detailJson opens the same screen on that folder.
        val edit = Intent(app, CreateFolderActivity::class.java).putExtra("detailJson", opened)
        val editing = Robolectric.buildActivity(CreateFolderActivity::class.java, edit).setup().get()
        Screenshots.save(editing, "letters-CreateFolder-rename")
        save(editing, "Car insurance")
        Device.await { editing.isFinishing.takeIf { it } }
        // The id is unchanged, so the folder was renamed, not made anew.
        assertEquals(listOf(sub.id to "Car insurance"), subFolders().map { it.id to it.directory })
    }
}

package ch.klara.epost_dev.activities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArchiveFolderAdapter2
import app.apierror.ApiClient
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.valrelin.data.model.NewFolderModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The sort sheet of the own-folders list: "alphabetical" is kept as the title sort and the list comes
 * back from the server ordered by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class FolderSortSheetTest {

    @Test
    fun theAlphabeticalSortListsTheFoldersByName() {
        val tenantId = Device.signIn()
        SecurePreferences2.setSortMode("asc")
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        runBlocking { repository.createFolder(tenantId, NewFolderModel("Zug letters", "#FFFFFF")) }
        Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
        runBlocking { repository.createFolder(tenantId, NewFolderModel("Aarau letters", "#FFFFFF")) }

        val intent = Intent(RuntimeEnvironment.getApplication(), BrandedUnbrandedFolderListActivity::class.java).putExtra("key_action_flag", "tag_unbranded")
        val screen = Robolectric.buildActivity(BrandedUnbrandedFolderListActivity::class.java, intent).setup().get()
        // The screen makes a new adapter on each load; the trash (the tenant's id) follows the folders whatever the order.
        fun names() = (screen.findViewById<RecyclerView>(R.id.rv_branded_folder_list)!!.adapter as ArchiveFolderAdapter2).items
            .filter { it.id != tenantId }.map { it.directory.lowercase() }
        Device.await { names().takeIf { it.isNotEmpty() } }
        Device.tap(screen.findViewById<View>(R.id.layoutSorting)!!.findViewById(R.id.card_layout)!!)
        val sheet = Device.await { screen.supportFragmentManager.findFragmentByTag("sortingBSF") }
        Device.await { sheet.view }
        Screenshots.save(screen, "letters-BrandedUnbrandedFolderList")
        Thread.sleep(600)
        Device.tap(sheet.requireView().findViewById(R.id.lbl_alphabetical)!!)

        assertEquals("documentTitle", SecurePreferences2.getSortFilter())
        // Made Zug first, so only the name sort puts Aarau before it.
        Device.await { names().takeIf { it.indexOf("aarau letters") in 0 until it.indexOf("zug letters") && it == it.sorted() } }
    }
}

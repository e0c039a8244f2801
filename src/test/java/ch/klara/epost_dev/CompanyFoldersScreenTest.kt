package ch.klara.epost_dev

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArchiveFolderAdapter3
import app.adapters.ArchiveFolderAdapter4
import app.adapters.FolderAction
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.ArchiveHomeActivity
import ch.klara.epost_dev.activities.BrandedDetailsActivity
import ch.klara.epost_dev.activities.FolderSelectionActivity
import com.valrelin.data.model.NewFolderModel
import com.valrelin.utilities.helper.LibConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServer

/**
 * A company's letter (one of the seed's senders) archived on the folder picker goes into its company folder,
 * which the archive home lists under "My companies"; the folder opens on its own screen with that letter.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class CompanyFoldersScreenTest {

    @Test
    fun aCompanysLetterArchivedOnThePickerOpensFromMyCompanies() {
        val tenantId = Device.signIn()
        SecurePreferences2.setUserEmail(LocalServer.SEED_EMAIL)
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!
            .letters.first { it.senderName == "Stadtwerke Bern" }
        // A user with folders of their own: the picker lists them (with none it shows only its empty text).
        runBlocking { repository.createFolder(tenantId, NewFolderModel("Household", "#FFFFFF")) }
        LibConstants.archiveSelectedFolderList.clear()

        // The letter's archive button opens the picker so (its screen stops at the scanner licence here).
        val intent = FolderSelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "from_letter_list", FolderAction.ARCHIVE, false, letter)
        val picker = Robolectric.buildActivity(FolderSelectionActivity::class.java, intent).setup().get()
        val rows = picker.findViewById<RecyclerView>(R.id.rv_list)!!
        val company = (rows.adapter as ArchiveFolderAdapter4).itemList.indexOfFirst { it.viewType == 2 }
        val row = Device.await { rows.findViewHolderForAdapterPosition(company)?.itemView }
        assertEquals(true, row.width > 0 && row.height > 0)
        Device.await { row.findViewById<ImageView>(R.id.checkCardIcon)!!.drawable } // the company's logo, from the server
        Screenshots.save(picker, "archive-FolderSelection-company")
        Device.tap(picker.findViewById(R.id.iv_action)!!)
        Device.await { picker.isFinishing.takeIf { it } }

        val home = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()
        val companies = home.findViewById<RecyclerView>(R.id.rvBrandedFolderList)!!
        val at = Device.await { (companies.adapter as ArchiveFolderAdapter3).items.indexOfFirst { it.senderTenantId == letter.senderTenantId }.takeIf { it >= 0 } }
        assertNull(ShadowToast.getTextOfLatestToast()) // no error toast
        Screenshots.save(home, "archive-ArchiveHome-companies")
        Device.tap(Device.await { companies.findViewHolderForAdapterPosition(at)?.itemView })

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(BrandedDetailsActivity::class.java.name, opened.component!!.className)
        val details = Robolectric.buildActivity(BrandedDetailsActivity::class.java, opened).setup().get()
        Device.await { details.archiveLettersAdapter.items.takeIf { list -> list.any { it.id == letter.id } } }
        Device.await { details.findViewById<RecyclerView>(R.id.rv_brand_list)!!.findViewHolderForAdapterPosition(0)?.itemView }
        Screenshots.save(details, "archive-BrandedDetails")
    }
}

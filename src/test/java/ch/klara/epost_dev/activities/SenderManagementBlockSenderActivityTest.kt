/*
 * Checks against the local server that unticking one document type on the sender screen reaches
 * the server. The test calls the server's API itself with the signed-in session token: first to
 * pick the last sender in the list, then, after the tap, to read that sender's blacklist and its
 * status. settle() lets the main looper run while real time passes, so the screen's network work
 * can come back between steps.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.security.AppUiHelper
import app.state.AppState
import ch.klara.epost_dev.Device
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sender management: unticking a document type of a sender (as a finger does) blocks it on the server, and the sender turns half-blocked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SenderManagementBlockSenderActivityTest {

    /**
     * Base URL of the API that the test calls itself; the request paths below are appended to it.
     */
    private val api get() = Device.server.baseUrl() + "luz_mylife_epost_adapter/api/"

    /**
     * A synchronous GET that carries the current session token as a bearer header. The body is
     * parsed as JSON, and use() closes the response.
     */
    private fun get(path: String) = OkHttpClient().newCall(
        Request.Builder().url(api + path).header("Authorization", "Bearer ${AppState.sessionToken}").build()
    ).execute().use { JsonParser.parseString(it.body!!.string()) }

    /**
     * Always runs all 100 rounds, so it takes at least 2 s (100 x 20 ms) plus the idle time.
     */
    private fun settle() = repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun uncheckingInvoicesBlocksThemForTheSender() {
        val tenant = Device.signIn()
        val app = RuntimeEnvironment.getApplication()

        // The last sender of the list goes into the intent as its whole JSON string, together with
        // sender_type 0.
        val sender = get("$tenant/luztenant/api/sender-configurations/sender-list").asJsonArray.last().asJsonObject
        val intent = Intent(app, SenderManagementBlockSenderActivity::class.java)
            .putExtra("sender_type", 0).putExtra("sender_json", sender.toString())
        val screen = Robolectric.buildActivity(SenderManagementBlockSenderActivity::class.java, intent).setup().get()
        settle()

        val rows = screen.findViewById<RecyclerView>(ch.klara.epost.R.id.rv_doc_types)!!
        assertEquals(3, rows.adapter!!.itemCount)
        val invoiceLabel = AppUiHelper.getDocumentTypeLabel(screen, "invoice")
        // Rows are matched by the label the app shows for invoice, not by position. single() fails
        // if no row or more than one row matches, and only rows laid out as children are searched.
        Device.tap((0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(ch.klara.epost.R.id.checkCardTitle)!!.text.toString() == invoiceLabel }
            .findViewById<CheckBox>(ch.klara.epost.R.id.checkCardCheckBox)!!)
        settle()

        // The sender's blacklist, fetched by companyId, must now mark invoice false.
        val blacklist = get("$tenant/sender-management/blacklist/${sender.get("companyId").asString}").asJsonObject
        assertFalse(blacklist.getAsJsonObject("documentTypes").get("invoice").asBoolean)
        // The sender is found again by companyId, and its status must have become SEMI_ACTIVE.
        val status = get("$tenant/luztenant/api/sender-configurations/sender-list").asJsonArray
            .single { it.asJsonObject.get("companyId") == sender.get("companyId") }.asJsonObject.get("status").asString
        assertEquals("SEMI_ACTIVE", status)
    }
}

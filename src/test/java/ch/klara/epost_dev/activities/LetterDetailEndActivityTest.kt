package ch.klara.epost_dev.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.address.AddressEditSheet
import app.dialogs.AddressPickerDialog
import app.dialogs.QrResultSheet
import app.dialogs.ReminderDialog
import app.dialogs.TrashConfirmSheet
import app.apierror.ApiClient
import app.apierror.Result2
import app.repository.KlaraRepository
import app.security.DateUtils
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.gson.Gson
import com.valrelin.data.model.UserAddressData
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * A letter opened the way the letter box opens it (the letter as "detailJson") stops in the detail's
 * onCreate at the scanner SDK's image processor: without a scanner licence the SDK never gets its
 * image-processing settings, so reading a letter stays behind the licence. The sheets the letter's screen
 * opens (its set reminder, ordering the original) are shown over a plain activity as the screen shows them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LetterDetailEndActivityTest {
    private val repository get() = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)

    private fun firstLetter(tenantId: String) =
        (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first()

    /** Where the letter's screen would show its sheets (it stops at the licence first). */
    private fun host(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @Test
    fun anOpenedLetterStopsAtTheScannerLicence() {
        val tenantId = Device.signIn()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first()
        val intent = Intent(RuntimeEnvironment.getApplication(), LetterDetailEndActivity::class.java)
            .putExtra("detailJson", Gson().toJson(letter))

        val detail = Robolectric.buildActivity(LetterDetailEndActivity::class.java, intent)
        assertThrows(ImageProcessorConfigurationMissingException::class.java) { detail.setup() }

        // The screen's views as far as it set them, laid out on a phone's screen.
        val decor = detail.get().window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 2280)
        Screenshots.save(detail.get(), "letters-LetterDetailEnd-unlicensed")
    }

    /** A letter's set reminder (showReminderPicker): its date shows; the calendar picks a new date and time, which Confirm hands on; Remove asks to delete it. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun theReminderSheetTakesANewDateAndTime() {
        val letter = firstLetter(Device.signIn()).apply { reminderAt = "2030-01-15T08:00:00.000Z" }
        val said = mutableListOf<String>()
        val listener = object : ReminderDialog.ReminderListener {
            override fun onCancel() { said += "remove" }
            override fun onConfirm(time: String) { said += time }
        }
        val screen = host()
        val sheet = ReminderDialog("e_post", letter, Calendar.getInstance()).apply { setListener(listener) }
        sheet.show(screen.supportFragmentManager, "activeReminderBSF")
        val view = Device.await { sheet.view?.takeIf { it.isShown } }
        Screenshots.save(sheet.dialog!!.window!!, "letters-ReminderDialog")
        assertEquals(DateUtils.convertUtcToLocal(letter.reminderAt!!, DateUtils.longDateTimePattern), view.findViewById<TextView>(R.id.tv_reminder_date)!!.text.toString())
        val confirm = view.findViewById<View>(R.id.btn_confirm)!!
        assertFalse(confirm.isEnabled)

        Device.tap(view.findViewById<View>(R.id.iv_pick_date)!!)
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(year, 0, 15)
        Device.tap(date.getButton(DialogInterface.BUTTON_POSITIVE))
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(9, 5)
        Device.tap(time.getButton(DialogInterface.BUTTON_POSITIVE))
        Screenshots.save(sheet.dialog!!.window!!, "letters-ReminderDialog-picked")
        Device.tap(confirm)
        // The letter's screen sends the picked time to the server in UTC (editReminderOnServer).
        val sent = DateUtils.toUtcDateTimeString(said.single(), DateUtils.longDateTimePattern)
        assertEquals("$year-01-15 09:05", DateUtils.convertUtcToLocal(sent, "yyyy-MM-dd HH:mm"))

        val again = ReminderDialog("e_post", letter, Calendar.getInstance()).apply { setListener(listener) }
        again.show(screen.supportFragmentManager, "activeReminderBSF")
        Device.tap(Device.await { again.view?.takeIf { it.isShown } }.findViewById<View>(R.id.btn_cancel)!!)
        assertEquals("remove", said.last())
        assertFalse(again.isAdded)
    }

    /** Ordering the original (showOrderScanSheet): the server's price message, the verified home addresses, Add address, and Order to the chosen one. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun theOrderSheetOrdersTheOriginalToTheChosenAddress() {
        val tenantId = Device.signIn()
        val letter = firstLetter(tenantId)
        val price = (runBlocking { repository.getPhysicalLetterPrice(tenantId, letter.id!!) } as Result2.Success).data!!
        val said = mutableListOf<String>()
        val sheet = AddressPickerDialog("e_post", price)
        sheet.setListener(object : AddressPickerDialog.AddressPickerListener {
            override fun onAddressSelected(id: String) { said += "order to $id" }
            override fun onAddAddress() { said += "add" }
            override fun onCancel() { said += "cancel" }
            override fun onDismissed() { said += "dismissed" }
        })
        sheet.show(host().supportFragmentManager, "orderScanLetterBottomSheetFragment")
        val view = Device.await { sheet.view?.takeIf { it.isShown } }
        // The profile's addresses, as the screen hands them on once its profile came: only a verified home address can be picked.
        fun address(id: String, status: String) = UserAddressData(id = id, firstName = "Anna", lastName = "Muster", street = "Bahnhofstrasse",
            houseNumber = "1", zipCode = "3000", city = "Bern", type = "HOME", addressVerificationStatus = status)
        sheet.setAddresses(listOf(address("A1", "NOT_VERIFIED"), address("A2", "VERIFIED")))
        Screenshots.save(sheet.dialog!!.window!!, "letters-AddressPickerDialog")
        assertEquals(price.orderPhysicalLetterMessage, view.findViewById<TextView>(R.id.actionText)!!.text.toString())

        Device.tap(view.findViewById<View>(R.id.titleText)!!)
        Device.tap(view.findViewById<View>(R.id.valueText)!!)
        assertEquals(listOf("add", "dismissed", "order to A2"), said)
    }

    /** A QR code's text on the letter (showQrDataSheet) with one web address after other words: its button opens that address. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun theQrSheetOpensTheAddressInTheScannedText() {
        val screen = host()
        val sheet = QrResultSheet("Pay online at www.example.ch")
        sheet.show(screen.supportFragmentManager, "qrDataBottomSheetFragment")
        val view = Device.await { sheet.view?.takeIf { it.isShown } }
        Device.tap(view.findViewById<View>(R.id.actionButton)!!)
        assertEquals("http://www.example.ch", shadowOf(screen).nextStartedActivity.data.toString())
    }

    /** The reminder's delete sheet (showDeleteReminderSheet) open while the screen is re-created (a rotation): no crash; the sheet, whose listener went with the old screen, has closed. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun theDeleteReminderSheetOpenDuringARotationClosesItself() {
        Device.prepare()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val sheet = TrashConfirmSheet("e_post")
        sheet.setClickListener(object : TrashConfirmSheet.ConfirmListener {
            override fun onConfirm() = sheet.dismiss()
            override fun onCancel() = sheet.dismiss()
        })
        sheet.show(screen.get().supportFragmentManager, "DeleteReminderBottomSheetFragment")
        Device.await { sheet.view?.takeIf { it.isShown } }
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("DeleteReminderBottomSheetFragment"))
    }

    /** The QR code's sheet (showQrDataSheet) open while the screen is re-created (a rotation): no crash; the re-created sheet shows the scanned text again. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun theQrSheetShowsItsTextAgainAfterARotation() {
        Device.prepare()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val sheet = QrResultSheet("Pay online at www.example.ch")
        sheet.show(screen.get().supportFragmentManager, "qrDataBottomSheetFragment")
        Device.await { sheet.view?.takeIf { it.isShown } }
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val again = screen.get().supportFragmentManager.findFragmentByTag("qrDataBottomSheetFragment") as QrResultSheet
        val view = Device.await { again.view?.takeIf { it.isShown } }
        assertEquals("Pay online at www.example.ch", view.findViewById<TextView>(res.IdRes.dialogTitleText)!!.text.toString())
    }

    /** The add-address sheet (showAddNewAddressSheet) open while the screen is re-created (a rotation): no crash; the sheet, whose listener went with the old screen, has closed. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun theAddAddressSheetOpenDuringARotationClosesItself() {
        Device.prepare()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val sheet = AddressEditSheet()
        sheet.setOnAddressSavedListener(object : AddressEditSheet.OnAddressSavedListener {
            override fun onAddressSaved() = Unit
        })
        sheet.show(screen.get().supportFragmentManager, "addNewAddressBottomSheet")
        Device.await { sheet.view?.takeIf { it.isShown } }
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("addNewAddressBottomSheet"))
    }
}

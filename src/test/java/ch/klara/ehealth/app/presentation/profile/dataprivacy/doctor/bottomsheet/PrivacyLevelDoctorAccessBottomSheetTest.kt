package ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Blocking a doctor: the access sheet, opened at the blocking level, hands the chosen doctor back to the blocked-doctors list. */
@RunWith(RobolectricTestRunner::class)
class PrivacyLevelDoctorAccessBottomSheetTest {

    @Test
    fun blockingHandsTheDoctorBack() {
        val controller = Robolectric.buildActivity(TemporaryAccessActivity::class.java) // Hilt fragments need an @AndroidEntryPoint activity
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        var handed: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener("request_data_privacy_doctor_bottom_sheet_key", activity) { _, result -> handed = result }
        val doctor = DoctorModel(2, "Eva", "", "Keller", "eva.keller@spital.example", "", "SPECIALIST", "Cardiology", "Spital Bern")
        val sheet = PrivacyLevelDoctorAccessBottomSheet()
        sheet.arguments = bundleOf("data_privacy_doctor_bottom_sheet_key" to "blocking", "bundle_data_privacy_doctor_bottom_sheet_key" to doctor)

        sheet.show(activity.supportFragmentManager, "access")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, sheet.binding.layoutSharingDoctorAccess.root.visibility)
        sheet.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(doctor, handed!!.getSerializable("bundle_data_privacy_doctor_bottom_sheet_key"))
        assertEquals("blocking", handed!!.getString("data_privacy_doctor_bottom_sheet_key"))
    }
}

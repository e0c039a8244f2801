package privacydoctorbottomsheet;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.PrivacyLevelDoctorAccessBottomSheet;

/** What the fragment component does for PrivacyLevelDoctorAccessBottomSheet: injects its fields (Hilt_PrivacyLevelDoctorAccessBottomSheet.inject). */
public interface PrivacyLevelDoctorAccessBottomSheet_GeneratedInjector {
  void injectPrivacyLevelDoctorAccessBottomSheet(PrivacyLevelDoctorAccessBottomSheet fragment);
}

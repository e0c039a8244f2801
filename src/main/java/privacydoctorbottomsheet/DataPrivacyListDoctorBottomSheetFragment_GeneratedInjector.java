package privacydoctorbottomsheet;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.DataPrivacyListDoctorBottomSheetFragment;

/** What the fragment component does for DataPrivacyListDoctorBottomSheetFragment: injects its fields (Hilt_DataPrivacyListDoctorBottomSheetFragment.inject). */
public interface DataPrivacyListDoctorBottomSheetFragment_GeneratedInjector {
  void injectDataPrivacyListDoctorBottomSheetFragment(DataPrivacyListDoctorBottomSheetFragment fragment);
}

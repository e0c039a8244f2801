package privacydoctorbottomsheet;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.DisableAccessEmergencyBottomSheetFragment;

/** What the fragment component does for DisableAccessEmergencyBottomSheetFragment: injects its fields (Hilt_DisableAccessEmergencyBottomSheetFragment.inject). */
public interface DisableAccessEmergencyBottomSheetFragment_GeneratedInjector {
  void injectDisableAccessEmergencyBottomSheetFragment(DisableAccessEmergencyBottomSheetFragment fragment);
}

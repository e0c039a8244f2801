package privacydoctorbottomsheet;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.SettingUsingEPRDataBottomSheetFragment;

/** What the fragment component does for SettingUsingEPRDataBottomSheetFragment: injects its fields (Hilt_SettingUsingEPRDataBottomSheetFragment.inject). */
public interface SettingUsingEPRDataBottomSheetFragment_GeneratedInjector {
  void injectSettingUsingEPRDataBottomSheetFragment(SettingUsingEPRDataBottomSheetFragment fragment);
}

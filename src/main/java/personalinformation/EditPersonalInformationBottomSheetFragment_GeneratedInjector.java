package personalinformation;

import ch.klara.ehealth.app.presentation.profile.personalinformation.EditPersonalInformationBottomSheetFragment;

/** What the fragment component does for EditPersonalInformationBottomSheetFragment: injects its fields (Hilt_EditPersonalInformationBottomSheetFragment.inject). */
public interface EditPersonalInformationBottomSheetFragment_GeneratedInjector {
  void injectEditPersonalInformationBottomSheetFragment(EditPersonalInformationBottomSheetFragment fragment);
}

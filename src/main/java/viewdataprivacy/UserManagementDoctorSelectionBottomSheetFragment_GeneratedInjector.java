package viewdataprivacy;

import ch.klara.ehealth.app.presentation.view.dataprivacy.UserManagementDoctorSelectionBottomSheetFragment;

/** What the fragment component does for UserManagementDoctorSelectionBottomSheetFragment: injects its fields (Hilt_UserManagementDoctorSelectionBottomSheetFragment.inject). */
public interface UserManagementDoctorSelectionBottomSheetFragment_GeneratedInjector {
  void injectUserManagementDoctorSelectionBottomSheetFragment(UserManagementDoctorSelectionBottomSheetFragment fragment);
}

package viewbottomsheet;

import ch.klara.ehealth.app.presentation.view.bottomsheet.UpcomingMaintenanceComposeBottomSheetFragment;

/** What the fragment component does for UpcomingMaintenanceComposeBottomSheetFragment: injects its fields (Hilt_UpcomingMaintenanceComposeBottomSheetFragment.inject). */
public interface UpcomingMaintenanceComposeBottomSheetFragment_GeneratedInjector {
  void injectUpcomingMaintenanceComposeBottomSheetFragment(UpcomingMaintenanceComposeBottomSheetFragment fragment);
}

package consent;

import ch.klara.ehealth.app.presentation.consent.ConsentReminderBottomSheetFragment;

/** What the fragment component does for ConsentReminderBottomSheetFragment: injects its fields (Hilt_ConsentReminderBottomSheetFragment.inject). */
public interface ConsentReminderBottomSheetFragment_GeneratedInjector {
  void injectConsentReminderBottomSheetFragment(ConsentReminderBottomSheetFragment fragment);
}

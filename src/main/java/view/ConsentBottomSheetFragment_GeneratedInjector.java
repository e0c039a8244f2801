package view;

import ch.klara.ehealth.app.presentation.view.ConsentBottomSheetFragment;

/** What the fragment component does for ConsentBottomSheetFragment: injects its fields (Hilt_ConsentBottomSheetFragment.inject). */
public interface ConsentBottomSheetFragment_GeneratedInjector {
  void injectConsentBottomSheetFragment(ConsentBottomSheetFragment fragment);
}

package consent;

import ch.klara.ehealth.app.presentation.consent.EnterOASINumberBottomSheetFragment;

/** What the fragment component does for EnterOASINumberBottomSheetFragment: injects its fields (Hilt_EnterOASINumberBottomSheetFragment.inject). */
public interface EnterOASINumberBottomSheetFragment_GeneratedInjector {
  void injectEnterOASINumberBottomSheetFragment(EnterOASINumberBottomSheetFragment fragment);
}

package view;

import ch.klara.ehealth.app.presentation.view.OasiBottomSheetFragment;

/** What the fragment component does for OasiBottomSheetFragment: injects its fields (Hilt_OasiBottomSheetFragment.inject). */
public interface OasiBottomSheetFragment_GeneratedInjector {
  void injectOasiBottomSheetFragment(OasiBottomSheetFragment fragment);
}

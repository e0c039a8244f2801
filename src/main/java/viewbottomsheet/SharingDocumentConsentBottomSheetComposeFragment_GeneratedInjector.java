package viewbottomsheet;

import ch.klara.ehealth.app.presentation.view.bottomsheet.SharingDocumentConsentBottomSheetComposeFragment;

/** What the fragment component does for SharingDocumentConsentBottomSheetComposeFragment: injects its fields (Hilt_SharingDocumentConsentBottomSheetComposeFragment.inject). */
public interface SharingDocumentConsentBottomSheetComposeFragment_GeneratedInjector {
  void injectSharingDocumentConsentBottomSheetComposeFragment(SharingDocumentConsentBottomSheetComposeFragment fragment);
}

package documentbottomsheet;

import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentMoreMenuComposeBottomSheetFragment;

/** What the fragment component does for DocumentMoreMenuComposeBottomSheetFragment: injects its fields (Hilt_DocumentMoreMenuComposeBottomSheetFragment.inject). */
public interface DocumentMoreMenuComposeBottomSheetFragment_GeneratedInjector {
  void injectDocumentMoreMenuComposeBottomSheetFragment(DocumentMoreMenuComposeBottomSheetFragment fragment);
}

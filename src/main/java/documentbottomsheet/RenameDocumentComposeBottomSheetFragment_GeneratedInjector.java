package documentbottomsheet;

import ch.klara.ehealth.app.presentation.document.bottomsheet.RenameDocumentComposeBottomSheetFragment;

/** What the fragment component does for RenameDocumentComposeBottomSheetFragment: injects its fields (Hilt_RenameDocumentComposeBottomSheetFragment.inject). */
public interface RenameDocumentComposeBottomSheetFragment_GeneratedInjector {
  void injectRenameDocumentComposeBottomSheetFragment(RenameDocumentComposeBottomSheetFragment fragment);
}

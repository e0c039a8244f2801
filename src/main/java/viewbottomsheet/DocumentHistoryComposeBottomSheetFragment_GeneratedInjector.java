package viewbottomsheet;

import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentHistoryComposeBottomSheetFragment;

/** What the fragment component does for DocumentHistoryComposeBottomSheetFragment: injects its fields (Hilt_DocumentHistoryComposeBottomSheetFragment.inject). */
public interface DocumentHistoryComposeBottomSheetFragment_GeneratedInjector {
  void injectDocumentHistoryComposeBottomSheetFragment(DocumentHistoryComposeBottomSheetFragment fragment);
}

package viewbottomsheet;

import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentManageAccessBottomSheetFragment;

/** What the fragment component does for DocumentManageAccessBottomSheetFragment: injects its fields (Hilt_DocumentManageAccessBottomSheetFragment.inject). */
public interface DocumentManageAccessBottomSheetFragment_GeneratedInjector {
  void injectDocumentManageAccessBottomSheetFragment(DocumentManageAccessBottomSheetFragment fragment);
}

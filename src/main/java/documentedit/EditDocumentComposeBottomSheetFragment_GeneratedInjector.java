package documentedit;

import ch.klara.ehealth.app.presentation.document.edit.EditDocumentComposeBottomSheetFragment;

/** What the fragment component does for EditDocumentComposeBottomSheetFragment: injects its fields (Hilt_EditDocumentComposeBottomSheetFragment.inject). */
public interface EditDocumentComposeBottomSheetFragment_GeneratedInjector {
  void injectEditDocumentComposeBottomSheetFragment(EditDocumentComposeBottomSheetFragment fragment);
}

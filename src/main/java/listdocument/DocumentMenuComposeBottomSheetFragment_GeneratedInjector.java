package listdocument;

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentMenuComposeBottomSheetFragment;

/** What the fragment component does for DocumentMenuComposeBottomSheetFragment: injects its fields (Hilt_DocumentMenuComposeBottomSheetFragment.inject). */
public interface DocumentMenuComposeBottomSheetFragment_GeneratedInjector {
  void injectDocumentMenuComposeBottomSheetFragment(DocumentMenuComposeBottomSheetFragment fragment);
}

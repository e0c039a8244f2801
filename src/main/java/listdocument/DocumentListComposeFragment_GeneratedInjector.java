package listdocument;

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment;

/** What the fragment component does for DocumentListComposeFragment: injects its fields (Hilt_DocumentListComposeFragment.inject). */
public interface DocumentListComposeFragment_GeneratedInjector {
  void injectDocumentListComposeFragment(DocumentListComposeFragment fragment);
}

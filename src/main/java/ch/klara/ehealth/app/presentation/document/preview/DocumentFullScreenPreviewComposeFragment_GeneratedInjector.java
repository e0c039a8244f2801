package ch.klara.ehealth.app.presentation.document.preview;

import ch.klara.ehealth.app.presentation.document.preview.DocumentFullScreenPreviewComposeFragment;

/** What the fragment component does for DocumentFullScreenPreviewComposeFragment: injects its fields (Hilt_DocumentFullScreenPreviewComposeFragment.inject). */
public interface DocumentFullScreenPreviewComposeFragment_GeneratedInjector {
  void injectDocumentFullScreenPreviewComposeFragment(DocumentFullScreenPreviewComposeFragment fragment);
}

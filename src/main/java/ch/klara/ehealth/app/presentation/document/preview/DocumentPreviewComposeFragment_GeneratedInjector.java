package ch.klara.ehealth.app.presentation.document.preview;

import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment;

/** What the fragment component does for DocumentPreviewComposeFragment: injects its fields (Hilt_DocumentPreviewComposeFragment.inject). */
public interface DocumentPreviewComposeFragment_GeneratedInjector {
  void injectDocumentPreviewComposeFragment(DocumentPreviewComposeFragment fragment);
}

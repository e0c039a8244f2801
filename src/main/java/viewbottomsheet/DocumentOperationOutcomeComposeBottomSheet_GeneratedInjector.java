package viewbottomsheet;

import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentOperationOutcomeComposeBottomSheet;

/** What the fragment component does for DocumentOperationOutcomeComposeBottomSheet: injects its fields (Hilt_DocumentOperationOutcomeComposeBottomSheet.inject). */
public interface DocumentOperationOutcomeComposeBottomSheet_GeneratedInjector {
  void injectDocumentOperationOutcomeComposeBottomSheet(DocumentOperationOutcomeComposeBottomSheet fragment);
}

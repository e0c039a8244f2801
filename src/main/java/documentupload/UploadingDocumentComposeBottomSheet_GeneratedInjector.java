package documentupload;

import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentComposeBottomSheet;

/** What the fragment component does for UploadingDocumentComposeBottomSheet: injects its fields (Hilt_UploadingDocumentComposeBottomSheet.inject). */
public interface UploadingDocumentComposeBottomSheet_GeneratedInjector {
  void injectUploadingDocumentComposeBottomSheet(UploadingDocumentComposeBottomSheet fragment);
}

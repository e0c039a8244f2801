package documentupload;

import ch.klara.ehealth.app.presentation.document.upload.UploadDocumentResultBottomSheet;

/** What the fragment component does for UploadDocumentResultBottomSheet: injects its fields (Hilt_UploadDocumentResultBottomSheet.inject). */
public interface UploadDocumentResultBottomSheet_GeneratedInjector {
  void injectUploadDocumentResultBottomSheet(UploadDocumentResultBottomSheet fragment);
}

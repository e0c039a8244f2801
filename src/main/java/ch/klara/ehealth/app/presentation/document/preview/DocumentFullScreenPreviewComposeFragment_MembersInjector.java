package ch.klara.ehealth.app.presentation.document.preview;

import ch.klara.ehealth.app.presentation.utils.FilesUtils;

/** Sets the fields of DocumentFullScreenPreviewComposeFragment that carry @Inject, as Dagger generates it. */
public final class DocumentFullScreenPreviewComposeFragment_MembersInjector {
  private DocumentFullScreenPreviewComposeFragment_MembersInjector() {
  }

  public static void injectFilesUtils(DocumentFullScreenPreviewComposeFragment instance, FilesUtils filesUtils) {
    instance.filesUtils = filesUtils;
  }
}

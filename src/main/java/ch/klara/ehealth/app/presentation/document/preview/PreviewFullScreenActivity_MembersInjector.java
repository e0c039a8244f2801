package ch.klara.ehealth.app.presentation.document.preview;

import ch.klara.ehealth.app.presentation.utils.FilesUtils;

/** Sets the fields of PreviewFullScreenActivity that carry @Inject, as Dagger generates it. */
public final class PreviewFullScreenActivity_MembersInjector {
  private PreviewFullScreenActivity_MembersInjector() {
  }

  public static void injectFilesUtils(PreviewFullScreenActivity instance, FilesUtils filesUtils) {
    instance.filesUtils = filesUtils;
  }
}

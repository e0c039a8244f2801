/*
 * Gives DocumentPreviewComposeFragment its file helper and analytics service by writing them
 * straight into the fragment's fields.
 */
package ch.klara.ehealth.app.presentation.document.preview;

import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import ch.klara.ehealth.core.analytics.AnalyticService;

/** Sets the fields of DocumentPreviewComposeFragment that carry @Inject, as Dagger generates it. */
public final class DocumentPreviewComposeFragment_MembersInjector {
  private DocumentPreviewComposeFragment_MembersInjector() {
  }

  /**
   * Writes the field directly, so the field must be visible from this package.
   */
  public static void injectFilesUtils(DocumentPreviewComposeFragment instance, FilesUtils filesUtils) {
    instance.filesUtils = filesUtils;
  }

  public static void injectAnalyticService(DocumentPreviewComposeFragment instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}

/*
 * Static setters that put dependencies into fields of UploadingDocumentComposeBottomSheet. Each
 * writes one field directly, so the fields must be accessible from here, and the calls come after
 * the sheet is constructed.
 */
package uploadui;

import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentComposeBottomSheet;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import ch.klara.ehealth.core.analytics.AnalyticService;
import usecase.GetExternalUrlUseCase;

/** Sets the fields of UploadingDocumentComposeBottomSheet that carry @Inject, as Dagger generates it. */
public final class UploadingDocumentComposeBottomSheet_MembersInjector {
  private UploadingDocumentComposeBottomSheet_MembersInjector() {
  }

  public static void injectFilesUtils(UploadingDocumentComposeBottomSheet instance, FilesUtils filesUtils) {
    instance.filesUtils = filesUtils;
  }

  public static void injectAnalyticService(UploadingDocumentComposeBottomSheet instance, AnalyticService analyticService) {
    // The analytics service is stored in the field named firebaseAnalytics.
    instance.firebaseAnalytics = analyticService;
  }

  public static void injectExternalUrlUseCase(UploadingDocumentComposeBottomSheet instance, GetExternalUrlUseCase getExternalUrlUseCase) {
    instance.getExternalUrlUseCase = getExternalUrlUseCase;
  }
}

/*
 * Static setters that place a FilesUtils and an AnalyticService into public fields of a
 * DocumentHistoryComposeBottomSheetFragment. They are independent of each other and may run in
 * either order.
 */
package bottomsheetui;

import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentHistoryComposeBottomSheetFragment;
import ch.klara.ehealth.core.analytics.AnalyticService;

/** Sets the fields of DocumentHistoryComposeBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class DocumentHistoryComposeBottomSheetFragment_MembersInjector {
  /**
   * Private, so the class is used only through its static methods.
   */
  private DocumentHistoryComposeBottomSheetFragment_MembersInjector() {
  }

  public static void injectFilesUtils(DocumentHistoryComposeBottomSheetFragment instance, FilesUtils filesUtils) {
    instance.fileUtils = filesUtils;
  }

  public static void injectAnalyticService(DocumentHistoryComposeBottomSheetFragment instance, AnalyticService analyticService) {
    instance.firebaseAnalytics = analyticService;
  }
}

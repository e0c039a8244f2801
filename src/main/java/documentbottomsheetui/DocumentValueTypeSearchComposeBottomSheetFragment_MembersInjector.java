/*
 * Static helper that the generated injection code calls to hand the search bottom sheet its
 * AnalyticService.
 */
package documentbottomsheetui;

import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchComposeBottomSheetFragment;
import ch.klara.ehealth.core.analytics.AnalyticService;

/** Sets the fields of DocumentValueTypeSearchComposeBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class DocumentValueTypeSearchComposeBottomSheetFragment_MembersInjector {
  private DocumentValueTypeSearchComposeBottomSheetFragment_MembersInjector() {
  }

  public static void injectAnalyticService(DocumentValueTypeSearchComposeBottomSheetFragment instance, AnalyticService analyticService) {
    // Writes the field directly, so analyticService must stay non-private, and it is set only when
    // this is called.
    instance.analyticService = analyticService;
  }
}

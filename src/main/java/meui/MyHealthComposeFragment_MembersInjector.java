/*
 * Assigns FilesUtils and AnalyticService directly to public fields of MyHealthComposeFragment,
 * which lives in another package.
 */
package meui;

import ch.klara.ehealth.app.presentation.me.MyHealthComposeFragment;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import ch.klara.ehealth.core.analytics.AnalyticService;

/** Sets the fields of MyHealthComposeFragment that carry @Inject, as Dagger generates it. */
public final class MyHealthComposeFragment_MembersInjector {
  private MyHealthComposeFragment_MembersInjector() {
  }

  /**
   * The field must stay public and non-final for this assignment to compile.
   */
  public static void injectFilesUtils(MyHealthComposeFragment instance, FilesUtils filesUtils) {
    instance.filesUtils = filesUtils;
  }

  public static void injectAnalyticService(MyHealthComposeFragment instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}

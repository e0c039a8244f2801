/*
 * Each static method writes one dependency straight into a field of the given fragment, so those
 * fields must be non-private and visible from this package. Nothing checks for null or for a value
 * already set.
 */
package listdocumentui;

import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import ch.klara.ehealth.core.analytics.AnalyticService;
import session.EHealthAppSession;

/** Sets the fields of DocumentListComposeFragment that carry @Inject, as Dagger generates it. */
public final class DocumentListComposeFragment_MembersInjector {
  /**
   * The private constructor means the class is only a set of static methods.
   */
  private DocumentListComposeFragment_MembersInjector() {
  }

  public static void injectFilesUtils(DocumentListComposeFragment instance, FilesUtils filesUtils) {
    instance.filesUtils = filesUtils;
  }

  public static void injectSwissPostAppSession(DocumentListComposeFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }

  public static void injectAnalyticService(DocumentListComposeFragment instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}

/*
 * Writes the two injected fields of StartUpHomeFragment, one static method per field, each
 * assigning its argument straight to the fragment's field; the private constructor keeps the class
 * from being instantiated.
 */
package startupui;

import ch.klara.ehealth.app.presentation.startup.StartUpHomeFragment;
import ch.klara.ehealth.core.analytics.AnalyticService;
import session.EHealthAppSession;

/** Sets the fields of StartUpHomeFragment that carry @Inject, as Dagger generates it. */
public final class StartUpHomeFragment_MembersInjector {
  private StartUpHomeFragment_MembersInjector() {
  }

  public static void injectAnalyticService(StartUpHomeFragment instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }

  public static void injectSwissPostAppSession(StartUpHomeFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}

/*
 * Static setters that write the session and the analytics service straight into the activity's
 * fields. Each call overwrites what was there before, and the private constructor stops the class
 * from being instantiated.
 */
package ch.klara.ehealth.app.presentation.ehealth;

import ch.klara.ehealth.core.analytics.AnalyticService;
import session.EHealthAppSession;

/** Sets the fields of EHealthAppActivity that carry @Inject, as Dagger generates it. */
public final class EHealthAppActivity_MembersInjector {
  private EHealthAppActivity_MembersInjector() {
  }

  public static void injectSwissPostAppSession(EHealthAppActivity instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }

  public static void injectAnalyticService(EHealthAppActivity instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}

package ch.klara.ehealth.app.presentation.main;

import ch.klara.ehealth.core.analytics.AnalyticService;

/** Sets the fields of StartUpActivity that carry @Inject, as Dagger generates it. */
public final class StartUpActivity_MembersInjector {
  private StartUpActivity_MembersInjector() {
  }

  public static void injectAnalyticService(StartUpActivity instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}

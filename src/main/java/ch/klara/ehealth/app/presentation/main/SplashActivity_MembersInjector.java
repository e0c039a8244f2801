package ch.klara.ehealth.app.presentation.main;

import ch.klara.ehealth.core.analytics.AnalyticService;

/** Sets the fields of SplashActivity that carry @Inject, as Dagger generates it. */
public final class SplashActivity_MembersInjector {
  private SplashActivity_MembersInjector() {
  }

  public static void injectAnalyticService(SplashActivity instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}

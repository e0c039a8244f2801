package ch.klara.ehealth.app.presentation.givingaccess;

import ch.klara.ehealth.core.analytics.AnalyticService;

/** Sets the fields of TemporaryAccessActivity that carry @Inject, as Dagger generates it. */
public final class TemporaryAccessActivity_MembersInjector {
  private TemporaryAccessActivity_MembersInjector() {
  }

  public static void injectAnalyticService(TemporaryAccessActivity instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}

/*
 * Static setters that assign the session provider to the activity's presenter field and the
 * analytics service to its analyticService field. Each call overwrites any earlier value, and the
 * private constructor blocks instances.
 */
package ch.klara.ehealth.app.presentation.onboarding;

import ch.klara.ehealth.core.analytics.AnalyticService;
import session.SwissPostAppSessionProvider;

/** Sets the fields of OnboardingActivity that carry @Inject, as Dagger generates it. */
public final class OnboardingActivity_MembersInjector {
  private OnboardingActivity_MembersInjector() {
  }

  public static void injectPresenter(OnboardingActivity instance, SwissPostAppSessionProvider swissPostAppSessionProvider) {
    instance.presenter = swissPostAppSessionProvider;
  }

  public static void injectAnalyticService(OnboardingActivity instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}

/*
 * Static setters that write injected services into public fields of a BiometricFragment. Each one
 * assigns a single field, so they can be called in either order.
 */
package biometricui;

import ch.klara.ehealth.app.presentation.onboarding.bio.BiometricFragment;
import ch.klara.ehealth.core.analytics.AnalyticService;
import session.EHealthAppSession;

/** Sets the fields of BiometricFragment that carry @Inject, as Dagger generates it. */
public final class BiometricFragment_MembersInjector {
  private BiometricFragment_MembersInjector() {
  }

  /**
   * Writes the session into the field appSession.
   */
  public static void injectSwissPostAppSession(BiometricFragment instance, EHealthAppSession eHealthAppSession) {
    instance.appSession = eHealthAppSession;
  }

  public static void injectAnalyticService(BiometricFragment instance, AnalyticService analyticService) {
    instance.firebaseAnalytics = analyticService;
  }
}

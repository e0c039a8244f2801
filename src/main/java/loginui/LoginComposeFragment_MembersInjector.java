/*
 * Writes each injected dependency straight into a field of LoginComposeFragment. The fragment
 * lives in another package, so those fields must stay public for these assignments to compile.
 */
package loginui;

import ch.klara.ehealth.app.presentation.onboarding.login.LoginComposeFragment;
import ch.klara.ehealth.core.analytics.AnalyticService;
import session.EHealthAppSession;
import session.SwissPostAppSessionProvider;

/** Sets the fields of LoginComposeFragment that carry @Inject, as Dagger generates it. */
public final class LoginComposeFragment_MembersInjector {
  private LoginComposeFragment_MembersInjector() {
  }

  public static void injectAnalyticService(LoginComposeFragment instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }

  /**
   * Stores the SwissPostAppSessionProvider in the fragment's sessionFactory field.
   */
  public static void injectPresenter(LoginComposeFragment instance, SwissPostAppSessionProvider swissPostAppSessionProvider) {
    instance.sessionFactory = swissPostAppSessionProvider;
  }

  /**
   * Stores the EHealthAppSession in the fragment's eHealthAppSession field.
   */
  public static void injectSwissPostAppSession(LoginComposeFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}

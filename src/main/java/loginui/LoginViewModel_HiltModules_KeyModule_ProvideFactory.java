package loginui;

/** The key under which LoginViewModel's provider stands in the view model map, as Hilt generates it. */
public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory {
  private LoginViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.onboarding.login.LoginViewModel";
  }
}

package profileui;

/** The key under which ShellProfileViewModel's provider stands in the view model map, as Hilt generates it. */
public final class ShellProfileViewModel_HiltModules_KeyModule_ProvideFactory {
  private ShellProfileViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.profile.ShellProfileViewModel";
  }
}

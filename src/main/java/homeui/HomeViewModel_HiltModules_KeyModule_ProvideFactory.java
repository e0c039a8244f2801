package homeui;

/** The key under which HomeViewModel's provider stands in the view model map, as Hilt generates it. */
public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory {
  private HomeViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.home.HomeViewModel";
  }
}

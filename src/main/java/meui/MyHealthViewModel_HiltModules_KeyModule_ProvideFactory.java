package meui;

/** The key under which MyHealthViewModel's provider stands in the view model map, as Hilt generates it. */
public final class MyHealthViewModel_HiltModules_KeyModule_ProvideFactory {
  private MyHealthViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.me.MyHealthViewModel";
  }
}

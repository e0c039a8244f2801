package ch.klara.ehealth.app.presentation.ehealth;

/** The key under which EHealthViewModel's provider stands in the view model map, as Hilt generates it. */
public final class EHealthViewModel_HiltModules_KeyModule_ProvideFactory {
  private EHealthViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.ehealth.EHealthViewModel";
  }
}

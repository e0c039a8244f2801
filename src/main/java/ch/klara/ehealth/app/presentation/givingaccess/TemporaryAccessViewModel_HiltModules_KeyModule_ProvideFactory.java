package ch.klara.ehealth.app.presentation.givingaccess;

/** The key under which TemporaryAccessViewModel's provider stands in the view model map, as Hilt generates it. */
public final class TemporaryAccessViewModel_HiltModules_KeyModule_ProvideFactory {
  private TemporaryAccessViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessViewModel";
  }
}

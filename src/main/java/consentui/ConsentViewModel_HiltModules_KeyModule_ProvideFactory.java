package consentui;

/** The key under which ConsentViewModel's provider stands in the view model map, as Hilt generates it. */
public final class ConsentViewModel_HiltModules_KeyModule_ProvideFactory {
  private ConsentViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.consent.ConsentViewModel";
  }
}

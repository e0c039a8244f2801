package documentbottomsheetui;

/** The key under which DocumentValueTypeSearchViewModel's provider stands in the view model map, as Hilt generates it. */
public final class DocumentValueTypeSearchViewModel_HiltModules_KeyModule_ProvideFactory {
  private DocumentValueTypeSearchViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchViewModel";
  }
}

package searchui;

/** The key under which SearchContentViewModel's provider stands in the view model map, as Hilt generates it. */
public final class SearchContentViewModel_HiltModules_KeyModule_ProvideFactory {
  private SearchContentViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.search.SearchContentViewModel";
  }
}

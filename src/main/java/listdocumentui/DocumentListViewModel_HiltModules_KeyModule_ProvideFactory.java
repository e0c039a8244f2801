package listdocumentui;

/** The key under which DocumentListViewModel's provider stands in the view model map, as Hilt generates it. */
public final class DocumentListViewModel_HiltModules_KeyModule_ProvideFactory {
  private DocumentListViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel";
  }
}

package historyui;

/** The key under which HistoryDocumentViewModel's provider stands in the view model map, as Hilt generates it. */
public final class HistoryDocumentViewModel_HiltModules_KeyModule_ProvideFactory {
  private HistoryDocumentViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel";
  }
}

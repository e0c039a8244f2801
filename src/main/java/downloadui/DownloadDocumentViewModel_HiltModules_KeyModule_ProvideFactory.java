package downloadui;

/** The key under which DownloadDocumentViewModel's provider stands in the view model map, as Hilt generates it. */
public final class DownloadDocumentViewModel_HiltModules_KeyModule_ProvideFactory {
  private DownloadDocumentViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel";
  }
}

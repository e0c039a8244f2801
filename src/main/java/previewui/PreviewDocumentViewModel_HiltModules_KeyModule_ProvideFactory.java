package previewui;

/** The key under which PreviewDocumentViewModel's provider stands in the view model map, as Hilt generates it. */
public final class PreviewDocumentViewModel_HiltModules_KeyModule_ProvideFactory {
  private PreviewDocumentViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.preview.PreviewDocumentViewModel";
  }
}

package uploadui;

/** The key under which UploadDocumentResultViewModel's provider stands in the view model map, as Hilt generates it. */
public final class UploadDocumentResultViewModel_HiltModules_KeyModule_ProvideFactory {
  private UploadDocumentResultViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.document.upload.UploadDocumentResultViewModel";
  }
}

package uploadui;

/** The key under which UploadDocumentComposeViewModel's provider stands in the view model map, as Hilt generates it. */
public final class UploadDocumentComposeViewModel_HiltModules_KeyModule_ProvideFactory {
  private UploadDocumentComposeViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.document.upload.UploadDocumentComposeViewModel";
  }
}

package editui;

/** The key under which EditDocumentViewModel's provider stands in the view model map, as Hilt generates it. */
public final class EditDocumentViewModel_HiltModules_KeyModule_ProvideFactory {
  private EditDocumentViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.document.edit.EditDocumentViewModel";
  }
}

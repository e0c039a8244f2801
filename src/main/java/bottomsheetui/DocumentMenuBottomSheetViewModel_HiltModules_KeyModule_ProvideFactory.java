package bottomsheetui;

/** The key under which DocumentMenuBottomSheetViewModel's provider stands in the view model map, as Hilt generates it. */
public final class DocumentMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory {
  private DocumentMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentMenuBottomSheetViewModel";
  }
}

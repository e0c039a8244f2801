package bottomsheetui;

/** The key under which DocumentManageAccessBottomSheetViewModel's provider stands in the view model map, as Hilt generates it. */
public final class DocumentManageAccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory {
  private DocumentManageAccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentManageAccessBottomSheetViewModel";
  }
}

package documentbottomsheetui;

/** The key under which DocumentRenameBottomSheetViewModel's provider stands in the view model map, as Hilt generates it. */
public final class DocumentRenameBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory {
  private DocumentRenameBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentRenameBottomSheetViewModel";
  }
}

package viewui;

/** The key under which OasiBottomSheetViewModel's provider stands in the view model map, as Hilt generates it. */
public final class OasiBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory {
  private OasiBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.view.OasiBottomSheetViewModel";
  }
}

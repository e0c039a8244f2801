package meui;

/** The key under which MeDataViewModel's provider stands in the view model map, as Hilt generates it. */
public final class MeDataViewModel_HiltModules_KeyModule_ProvideFactory {
  private MeDataViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.me.MeDataViewModel";
  }
}

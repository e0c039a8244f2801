package dataprivacyui;

/** The key under which DataPrivacyViewModel's provider stands in the view model map, as Hilt generates it. */
public final class DataPrivacyViewModel_HiltModules_KeyModule_ProvideFactory {
  private DataPrivacyViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyViewModel";
  }
}

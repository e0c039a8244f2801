package personalinformationui;

/** The key under which PersonalInformationViewModel's provider stands in the view model map, as Hilt generates it. */
public final class PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory {
  private PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return "ch.klara.ehealth.app.presentation.profile.personalinformation.PersonalInformationViewModel";
  }
}

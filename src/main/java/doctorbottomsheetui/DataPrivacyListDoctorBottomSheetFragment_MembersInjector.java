package doctorbottomsheetui;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.DataPrivacyListDoctorBottomSheetFragment;
import session.EHealthAppSession;

/** Sets the fields of DataPrivacyListDoctorBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class DataPrivacyListDoctorBottomSheetFragment_MembersInjector {
  private DataPrivacyListDoctorBottomSheetFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(DataPrivacyListDoctorBottomSheetFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}

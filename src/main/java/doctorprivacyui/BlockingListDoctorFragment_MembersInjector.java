package doctorprivacyui;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.BlockingListDoctorFragment;
import session.EHealthAppSession;

/** Sets the fields of BlockingListDoctorFragment that carry @Inject, as Dagger generates it. */
public final class BlockingListDoctorFragment_MembersInjector {
  private BlockingListDoctorFragment_MembersInjector() {
  }

  public static void injectSwissPostAppSession(BlockingListDoctorFragment instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}

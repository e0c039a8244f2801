package privacydoctor;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.BlockingListDoctorFragment;

/** What the fragment component does for BlockingListDoctorFragment: injects its fields (Hilt_BlockingListDoctorFragment.inject). */
public interface BlockingListDoctorFragment_GeneratedInjector {
  void injectBlockingListDoctorFragment(BlockingListDoctorFragment fragment);
}

package login;

import ch.klara.ehealth.app.presentation.onboarding.login.LinkToPatientComposeBottomSheetFragment;

/** What the fragment component does for LinkToPatientComposeBottomSheetFragment: injects its fields (Hilt_LinkToPatientComposeBottomSheetFragment.inject). */
public interface LinkToPatientComposeBottomSheetFragment_GeneratedInjector {
  void injectLinkToPatientComposeBottomSheetFragment(LinkToPatientComposeBottomSheetFragment fragment);
}

package login;

import ch.klara.ehealth.app.presentation.onboarding.login.LoginComposeFragment;

/** What the fragment component does for LoginComposeFragment: injects its fields (Hilt_LoginComposeFragment.inject). */
public interface LoginComposeFragment_GeneratedInjector {
  void injectLoginComposeFragment(LoginComposeFragment fragment);
}

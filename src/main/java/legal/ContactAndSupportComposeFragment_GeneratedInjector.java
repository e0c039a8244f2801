package legal;

import ch.klara.ehealth.app.presentation.profile.legal.ContactAndSupportComposeFragment;

/** What the fragment component does for ContactAndSupportComposeFragment: injects its fields (Hilt_ContactAndSupportComposeFragment.inject). */
public interface ContactAndSupportComposeFragment_GeneratedInjector {
  void injectContactAndSupportComposeFragment(ContactAndSupportComposeFragment fragment);
}

package ch.klara.ehealth.app.presentation.givingaccess;

import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessFragment;

/** What the fragment component does for TemporaryAccessFragment: injects its fields (Hilt_TemporaryAccessFragment.inject). */
public interface TemporaryAccessFragment_GeneratedInjector {
  void injectTemporaryAccessFragment(TemporaryAccessFragment fragment);
}

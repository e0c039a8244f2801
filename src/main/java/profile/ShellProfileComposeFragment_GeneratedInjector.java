package profile;

import ch.klara.ehealth.app.presentation.profile.ShellProfileComposeFragment;

/** What the fragment component does for ShellProfileComposeFragment: injects its fields (Hilt_ShellProfileComposeFragment.inject). */
public interface ShellProfileComposeFragment_GeneratedInjector {
  void injectShellProfileComposeFragment(ShellProfileComposeFragment fragment);
}

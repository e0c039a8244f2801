package startup;

import ch.klara.ehealth.app.presentation.startup.StartUpHomeFragment;

/** What the fragment component does for StartUpHomeFragment: injects its fields (Hilt_StartUpHomeFragment.inject). */
public interface StartUpHomeFragment_GeneratedInjector {
  void injectStartUpHomeFragment(StartUpHomeFragment fragment);
}

package home;

import ch.klara.ehealth.app.presentation.home.EHealthHomeComposeFragment;

/** What the fragment component does for EHealthHomeComposeFragment: injects its fields (Hilt_EHealthHomeComposeFragment.inject). */
public interface EHealthHomeComposeFragment_GeneratedInjector {
  void injectEHealthHomeComposeFragment(EHealthHomeComposeFragment fragment);
}

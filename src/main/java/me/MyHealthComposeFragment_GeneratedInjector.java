package me;

import ch.klara.ehealth.app.presentation.me.MyHealthComposeFragment;

/** What the fragment component does for MyHealthComposeFragment: injects its fields (Hilt_MyHealthComposeFragment.inject). */
public interface MyHealthComposeFragment_GeneratedInjector {
  void injectMyHealthComposeFragment(MyHealthComposeFragment fragment);
}

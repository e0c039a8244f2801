package ch.klara.ehealth.app.presentation.givingaccess;

import ch.klara.ehealth.app.presentation.givingaccess.FragmentTemporaryAccessOptionBottomSheet;

/** What the fragment component does for FragmentTemporaryAccessOptionBottomSheet: injects its fields (Hilt_FragmentTemporaryAccessOptionBottomSheet.inject). */
public interface FragmentTemporaryAccessOptionBottomSheet_GeneratedInjector {
  void injectFragmentTemporaryAccessOptionBottomSheet(FragmentTemporaryAccessOptionBottomSheet fragment);
}

package dataprivacy;

import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyFragment;

/** What the fragment component does for DataPrivacyFragment: injects its fields (Hilt_DataPrivacyFragment.inject). */
public interface DataPrivacyFragment_GeneratedInjector {
  void injectDataPrivacyFragment(DataPrivacyFragment fragment);
}

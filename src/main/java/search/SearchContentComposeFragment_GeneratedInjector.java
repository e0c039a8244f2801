package search;

import ch.klara.ehealth.app.presentation.search.SearchContentComposeFragment;

/** What the fragment component does for SearchContentComposeFragment: injects its fields (Hilt_SearchContentComposeFragment.inject). */
public interface SearchContentComposeFragment_GeneratedInjector {
  void injectSearchContentComposeFragment(SearchContentComposeFragment fragment);
}

package viewbottomsheet;

import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentFilterSettingComposeBottomSheetFragment;

/** What the fragment component does for DocumentFilterSettingComposeBottomSheetFragment: injects its fields (Hilt_DocumentFilterSettingComposeBottomSheetFragment.inject). */
public interface DocumentFilterSettingComposeBottomSheetFragment_GeneratedInjector {
  void injectDocumentFilterSettingComposeBottomSheetFragment(DocumentFilterSettingComposeBottomSheetFragment fragment);
}

package bottomsheetui;

import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentManageAccessBottomSheetFragment;
import usecase.GetExternalUrlUseCase;

/** Sets the fields of DocumentManageAccessBottomSheetFragment that carry @Inject, as Dagger generates it. */
public final class DocumentManageAccessBottomSheetFragment_MembersInjector {
  private DocumentManageAccessBottomSheetFragment_MembersInjector() {
  }

  public static void injectExternalUrlUseCase(DocumentManageAccessBottomSheetFragment instance, GetExternalUrlUseCase getExternalUrlUseCase) {
    instance.getExternalUrlUseCase = getExternalUrlUseCase;
  }
}

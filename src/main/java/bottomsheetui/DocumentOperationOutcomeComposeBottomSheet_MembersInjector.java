/*
 * Static setters that fill the @Inject fields of DocumentOperationOutcomeComposeBottomSheet on an
 * instance that already exists. Each one assigns a single field directly, so those fields must be
 * public, and they stay unset until an injector calls these setters.
 */
package bottomsheetui;

import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentOperationOutcomeComposeBottomSheet;
import session.EHealthAppSession;
import usecase.GetExternalUrlUseCase;

/** Sets the fields of DocumentOperationOutcomeComposeBottomSheet that carry @Inject, as Dagger generates it. */
public final class DocumentOperationOutcomeComposeBottomSheet_MembersInjector {
  private DocumentOperationOutcomeComposeBottomSheet_MembersInjector() {
  }

  public static void injectExternalUrlUseCase(DocumentOperationOutcomeComposeBottomSheet instance, GetExternalUrlUseCase getExternalUrlUseCase) {
    instance.getExternalUrlUseCase = getExternalUrlUseCase;
  }

  public static void injectSwissPostAppSession(DocumentOperationOutcomeComposeBottomSheet instance, EHealthAppSession eHealthAppSession) {
    instance.eHealthAppSession = eHealthAppSession;
  }
}

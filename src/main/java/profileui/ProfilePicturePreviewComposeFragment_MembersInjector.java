/*
 * Static setters that Dagger's generated code calls to fill the fragment's injected fields, one
 * setter per field and each a plain assignment, so the fields must be visible from this package.
 */
package profileui;

import ch.klara.ehealth.app.presentation.profile.ProfilePicturePreviewComposeFragment;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import session.EHealthAppSession;

/** Sets the fields of ProfilePicturePreviewComposeFragment that carry @Inject, as Dagger generates it. */
public final class ProfilePicturePreviewComposeFragment_MembersInjector {
  private ProfilePicturePreviewComposeFragment_MembersInjector() {
  }

  /**
   * Fills the fragment's session field.
   */
  public static void injectSwissPostAppSession(ProfilePicturePreviewComposeFragment instance, EHealthAppSession eHealthAppSession) {
    instance.session = eHealthAppSession;
  }

  public static void injectFilesUtils(ProfilePicturePreviewComposeFragment instance, FilesUtils filesUtils) {
    instance.filesUtils = filesUtils;
  }
}

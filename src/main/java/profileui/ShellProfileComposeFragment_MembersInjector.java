/*
 * Static setters that Dagger's generated code calls to fill the fragment's three injected fields
 * with plain assignments, so each field has to be visible from this package and is set only after
 * the fragment exists.
 */
package profileui;

import ch.klara.ehealth.app.presentation.profile.ShellProfileComposeFragment;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import ch.klara.ehealth.core.analytics.AnalyticService;
import session.EHealthAppSession;

/** Sets the fields of ShellProfileComposeFragment that carry @Inject, as Dagger generates it. */
public final class ShellProfileComposeFragment_MembersInjector {
  private ShellProfileComposeFragment_MembersInjector() {
  }

  /**
   * Writes the session into appSession.
   */
  public static void injectSwissPostAppSession(ShellProfileComposeFragment instance, EHealthAppSession eHealthAppSession) {
    instance.appSession = eHealthAppSession;
  }

  public static void injectFilesUtils(ShellProfileComposeFragment instance, FilesUtils filesUtils) {
    instance.filesUtils = filesUtils;
  }

  public static void injectAnalyticService(ShellProfileComposeFragment instance, AnalyticService analyticService) {
    instance.analyticService = analyticService;
  }
}

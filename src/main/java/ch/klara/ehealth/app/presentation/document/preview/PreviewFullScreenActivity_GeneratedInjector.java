package ch.klara.ehealth.app.presentation.document.preview;

/** What the activity component does for PreviewFullScreenActivity: injects its fields (Hilt_PreviewFullScreenActivity.inject). */
public interface PreviewFullScreenActivity_GeneratedInjector {
  void injectPreviewFullScreenActivity(PreviewFullScreenActivity activity);
}

package profile;

import ch.klara.ehealth.app.presentation.profile.ProfilePicturePreviewComposeFragment;

/** What the fragment component does for ProfilePicturePreviewComposeFragment: injects its fields (Hilt_ProfilePicturePreviewComposeFragment.inject). */
public interface ProfilePicturePreviewComposeFragment_GeneratedInjector {
  void injectProfilePicturePreviewComposeFragment(ProfilePicturePreviewComposeFragment fragment);
}

/*
 * Gives typed access to the slide-to-sign track: a frame root containing a track frame, a thumb
 * image and a label. Views are created through inflate() or wrapped through bind(). Either way
 * bind() resolves the three children by id. It returns a binding only when all are present, and
 * otherwise throws with the resource name of the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout slide_to_sign (the slide-to-sign track).
 */
public final class SlideToSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout slideTrack;

  @NonNull
  public final ImageView slideThumb;

  @NonNull
  public final TextView slideLabel;

  private SlideToSignBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout slideTrack, @NonNull ImageView slideThumb, @NonNull TextView slideLabel) {
    this.rootView = rootView;
    this.slideTrack = slideTrack;
    this.slideThumb = slideThumb;
    this.slideLabel = slideLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideToSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideToSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build the root's layout
    // params from the parent. Attaching is then done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.slide_to_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideToSignBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run track, thumb, label; if both thumb and label were missing, the error would name
    // only the thumb.
    missingId: {
      id = R.id.slide_to_sign_slide_track;
      FrameLayout slideTrack = ViewBindings.findChildViewById(rootView, id);
      if (slideTrack == null) {
        break missingId;
      }

      id = R.id.slide_to_sign_slide_thumb;
      ImageView slideThumb = ViewBindings.findChildViewById(rootView, id);
      if (slideThumb == null) {
        break missingId;
      }

      id = R.id.slide_to_sign_slide_label;
      TextView slideLabel = ViewBindings.findChildViewById(rootView, id);
      if (slideLabel == null) {
        break missingId;
      }

      return new SlideToSignBinding((FrameLayout) rootView, slideTrack, slideThumb, slideLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

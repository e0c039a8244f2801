/*
 * Inflates the fragment_onboard_screen_four layout or binds an existing root, resolving an image
 * and two texts into non-null fields. bind checks each id in order and throws a
 * NullPointerException with the resource name of the first absent id. The root is cast to
 * ConstraintLayout only after all three children are found. Only the three-argument inflate
 * exists, so callers must give a parent and an attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class OnboardScreenFourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView onboardImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private OnboardScreenFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView onboardImage, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.onboardImage = onboardImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null. Inflation itself never attaches, so bind
   * receives the layout's own root.
   */
  @NonNull
  public static OnboardScreenFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboard_screen_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardScreenFourBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgOnboardFour;
      AppCompatImageView onboardImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardImage == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.txtTitleOnboard;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the child
      // lookups.
      return new OnboardScreenFourBinding((ConstraintLayout) rootView, onboardImage, subtitleText,
          titleText);
    }
    // For example, if txtSubtitle is absent, the image was found and id still holds txtSubtitle,
    // so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

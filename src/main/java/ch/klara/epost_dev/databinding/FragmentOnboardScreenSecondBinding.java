/*
 * Binds the second onboarding screen's layout, fragment_onboard_screen_second, to an image and two
 * text views held in final fields. inflate produces the view tree and forwards its root to bind.
 * bind searches for each ID beneath that root and returns a complete instance, or throws on the
 * first ID it cannot find, so fields are never null.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardScreenSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only ID unique to this screen. The subtitle and title lookups use the same R.id
   * values as the first, third and fourth onboarding bindings.
   */
  @NonNull
  public final AppCompatImageView imgOnboardSecond;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitleOnboard;

  private FragmentOnboardScreenSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgOnboardSecond, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitleOnboard) {
    this.rootView = rootView;
    this.imgOnboardSecond = imgOnboardSecond;
    this.txtSubtitle = txtSubtitle;
    this.txtTitleOnboard = txtTitleOnboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut for a detached inflation with no parent; no LayoutParams are derived from a
   * container.
   */
  @NonNull
  public static FragmentOnboardScreenSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardScreenSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams; actual attachment waits
    // until the next step, so the value bind receives is the layout root.
    View root = inflater.inflate(R.layout.fragment_onboard_screen_second, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so attachToParent true always needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardScreenSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break leaves id pointing at the failing lookup. For instance, a layout without a title
    // view would reach the throw with id equal to R.id.txtTitleOnboard.
    missingId: {
      id = R.id.imgOnboardSecond;
      AppCompatImageView imgOnboardSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboardSecond == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitleOnboard;
      TextView txtTitleOnboard = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnboard == null) {
        break missingId;
      }

      // The constructor call is reached only after all three checks pass; the cast fails if the
      // XML root is not a ConstraintLayout.
      return new FragmentOnboardScreenSecondBinding((ConstraintLayout) rootView, imgOnboardSecond,
          txtSubtitle, txtTitleOnboard);
    }
    // The resource name of the missing ID is resolved only on this failure path, so successful
    // binds never pay for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

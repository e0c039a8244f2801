/*
 * Binds fragment_onboard_screen_third to one image view and two text views under a
 * ConstraintLayout root. Only the three-argument inflate exists, so callers always supply a parent
 * value and the attach flag. bind then resolves the three ids in order and throws on the first one
 * that is absent.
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

public final class OnboardScreenThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgOnboardThird;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitleOnboard;

  private OnboardScreenThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgOnboardThird, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitleOnboard) {
    this.rootView = rootView;
    this.imgOnboardThird = imgOnboardThird;
    this.txtSubtitle = txtSubtitle;
    this.txtTitleOnboard = txtTitleOnboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardScreenThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent, so bind gets the view it
    // expects.
    View root = inflater.inflate(R.layout.fragment_onboard_screen_third, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardScreenThirdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // If both imgOnboardThird and txtSubtitle are missing, only imgOnboardThird is named,
      // because the block exits at the first null.
      id = R.ViewIds.imgOnboardThird;
      AppCompatImageView imgOnboardThird = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboardThird == null) {
        break missingId;
      }

      id = R.ViewIds.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.txtTitleOnboard;
      TextView txtTitleOnboard = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnboard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OnboardScreenThirdBinding((ConstraintLayout) rootView, imgOnboardThird,
          txtSubtitle, txtTitleOnboard);
    }
    // The message shows the resource name, for example one ending in id/txtTitleOnboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

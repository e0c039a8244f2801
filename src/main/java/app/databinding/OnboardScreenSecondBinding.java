/*
 * Holds typed references to the three views of the fragment_onboard_screen_second layout. inflate
 * creates the view tree and hands its root to bind. bind looks up the image and the two text views
 * in a fixed order and builds a binding only if all three exist. Otherwise it reports the first id
 * it could not find in a NullPointerException.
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

/**
 * The private constructor leaves bind as the only way to create an instance.
 */
public final class OnboardScreenSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgOnboardSecond;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitleOnboard;

  private OnboardScreenSecondBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static OnboardScreenSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters because attachToRoot is false. The
    // addView call below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboard_screen_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardScreenSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is assigned before each lookup, leaving the block early keeps the id of the first
    // missing view. That id feeds the message built below.
    missingId: {
      id = R.id.imgOnboardSecond;
      // The generic lookup takes its type from this variable, so a view of another class under
      // this id throws ClassCastException rather than returning null.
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

      // Reached only when all three lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new OnboardScreenSecondBinding((ConstraintLayout) rootView, imgOnboardSecond,
          txtSubtitle, txtTitleOnboard);
    }
    // getResourceName yields the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

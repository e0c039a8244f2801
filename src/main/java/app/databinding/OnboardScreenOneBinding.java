/*
 * Binds the three views of the fragment_onboard_screen_one layout to public final fields. inflate
 * creates the tree from that resource and passes its root to bind, which looks up each view by id
 * in order. bind returns a binding only if all three views are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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
 * Instances come only from bind, because the constructor is private.
 */
public final class OnboardScreenOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgOnboardFirst;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitleOnboard;

  private OnboardScreenOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgOnboardFirst, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitleOnboard) {
    this.rootView = rootView;
    this.imgOnboardFirst = imgOnboardFirst;
    this.txtSubtitle = txtSubtitle;
    this.txtTitleOnboard = txtTitleOnboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardScreenOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only shapes the root's layout parameters; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_onboard_screen_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardScreenOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. Later views
    // are then not looked up.
    missingId: {
      id = R.id.imgOnboardFirst;
      AppCompatImageView imgOnboardFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboardFirst == null) {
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

      // All three views were found. The cast fails if the root is not a ConstraintLayout.
      return new OnboardScreenOneBinding((ConstraintLayout) rootView, imgOnboardFirst, txtSubtitle,
          txtTitleOnboard);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

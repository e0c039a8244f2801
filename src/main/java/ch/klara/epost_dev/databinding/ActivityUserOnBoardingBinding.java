/*
 * Binds the onboarding layout to typed references for a logo, an info area, two text views and a
 * ViewPager2. inflate builds the tree and passes it to bind, which looks up six children by ID and
 * then calls the private constructor. The layout root itself is also exposed as one of the public
 * fields. A child that cannot be found ends bind with a NullPointerException naming its ID.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost_dev.R;

public final class ActivityUserOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final LinearLayout llInfoLayout;

  /**
   * Refers to the same object as rootView, since bind fills both from the root passed in, so
   * changes made through either one affect the same view.
   */
  @NonNull
  public final ConstraintLayout rootViewOnboard;

  @NonNull
  public final RelativeLayout rrLogo;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityUserOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icLogo, @NonNull LinearLayout llInfoLayout,
      @NonNull ConstraintLayout rootViewOnboard, @NonNull RelativeLayout rrLogo,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.llInfoLayout = llInfoLayout;
    this.rootViewOnboard = rootViewOnboard;
    this.rrLogo = rrLogo;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so bind always gets the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOnBoardingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ic_logo;
      AppCompatImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.llInfoLayout;
      LinearLayout llInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInfoLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no ID is recorded for it. If rootView is not a
      // ConstraintLayout, this line throws ClassCastException before the remaining lookups run,
      // instead of the missing-view error.
      ConstraintLayout rootViewOnboard = (ConstraintLayout) rootView;

      id = R.id.rr_logo;
      RelativeLayout rrLogo = ViewBindings.findChildViewById(rootView, id);
      if (rrLogo == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityUserOnBoardingBinding((ConstraintLayout) rootView, icLogo, llInfoLayout,
          rootViewOnboard, rrLogo, txtSubtitle, txtTitle, viewPager2);
    }
    // id still holds the first failed lookup; for example, with rr_logo absent, the message ends
    // in id/rr_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

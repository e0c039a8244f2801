/*
 * Binds the introduction screen layout to typed fields: a ViewPager2 with a circle page indicator,
 * back and next buttons, a skip-tour text, a logo and the bottom containers. inflate builds the
 * tree and bind resolves each required child by id, throwing on the first missing one. The root is
 * also exposed as rootViewOnboard because the root's own id cannot be found by a child search.
 * Every field of a returned instance is non-null.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost_dev.R;

import me.relex.circleindicator.CircleIndicator3;

public final class ActivityIntroductionBinding implements ViewBinding {
  /**
   * Outer layout returned by getRoot; it is the same object as rootViewOnboard.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Page indicator widget found by id, typed as its library class.
   */
  @NonNull
  public final CircleIndicator3 circleIndicator;

  @NonNull
  public final RelativeLayout constrainBottom;

  @NonNull
  public final ImageView ivPostLogo;

  @NonNull
  public final LinearLayout onboardBottom;

  @NonNull
  public final Button onboardBtnBack;

  @NonNull
  public final Button onboardBtnNext;

  /**
   * Not a separate view: bind stores the root here, so this field and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout rootViewOnboard;

  @NonNull
  public final TextView txtSkipTour;

  /**
   * The pager whose pages the indicator and buttons relate to; it is found by id like the other
   * children.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator3 circleIndicator, @NonNull RelativeLayout constrainBottom,
      @NonNull ImageView ivPostLogo, @NonNull LinearLayout onboardBottom,
      @NonNull Button onboardBtnBack, @NonNull Button onboardBtnNext,
      @NonNull ConstraintLayout rootViewOnboard, @NonNull TextView txtSkipTour,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.constrainBottom = constrainBottom;
    this.ivPostLogo = ivPostLogo;
    this.onboardBottom = onboardBottom;
    this.onboardBtnBack = onboardBtnBack;
    this.onboardBtnNext = onboardBtnNext;
    this.rootViewOnboard = rootViewOnboard;
    this.txtSkipTour = txtSkipTour;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; adding it to the parent below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup so a break reports the exact missing view. If txtSkipTour
    // is absent, the six lookups before it pass and the message names txtSkipTour.
    missingId: {
      id = R.id.circleIndicator;
      // findChildViewById searches only below rootView and returns null when nothing matches.
      CircleIndicator3 circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.constrainBottom;
      RelativeLayout constrainBottom = ViewBindings.findChildViewById(rootView, id);
      if (constrainBottom == null) {
        break missingId;
      }

      id = R.id.ivPostLogo;
      ImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
        break missingId;
      }

      id = R.id.onboardBottom;
      LinearLayout onboardBottom = ViewBindings.findChildViewById(rootView, id);
      if (onboardBottom == null) {
        break missingId;
      }

      id = R.id.onboardBtnBack;
      Button onboardBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (onboardBtnBack == null) {
        break missingId;
      }

      id = R.id.onboardBtnNext;
      Button onboardBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (onboardBtnNext == null) {
        break missingId;
      }

      // Taken from the root directly because the child search never examines rootView itself. This
      // cast runs before the last two lookups, so a root that is not a ConstraintLayout fails here
      // before they are checked.
      ConstraintLayout rootViewOnboard = (ConstraintLayout) rootView;

      id = R.id.txtSkipTour;
      TextView txtSkipTour = ViewBindings.findChildViewById(rootView, id);
      if (txtSkipTour == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as rootViewOnboard; this point is
      // reached only after all eight id lookups succeed.
      return new ActivityIntroductionBinding((ConstraintLayout) rootView, circleIndicator,
          constrainBottom, ivPostLogo, onboardBottom, onboardBtnBack, onboardBtnNext, rootViewOnboard,
          txtSkipTour, viewPager2);
    }
    // Converts the failing id to its package:type/name form so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

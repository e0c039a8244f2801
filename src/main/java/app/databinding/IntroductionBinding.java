/*
 * Holds typed references to the views of the activity_introduction layout: a ViewPager2, a
 * CircleIndicator3, two Buttons, a TextView and two container layouts. inflate builds the tree,
 * adds it to parent only when asked, and passes the layout's own root to bind; bind finds each of
 * the seven children by id and throws with the resource name of the first one absent. No nested
 * bindings are built; every field is a plain view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost.R;

import me.relex.circleindicator.CircleIndicator3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator3 circleIndicator;

  @NonNull
  public final RelativeLayout constrainBottom;

  @NonNull
  public final LinearLayout onboardBottom;

  @NonNull
  public final Button onboardBtnBack;

  @NonNull
  public final Button onboardBtnNext;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtSkipTour;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; instances come only from bind once all seven children have been found.
   */
  private IntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator3 circleIndicator, @NonNull RelativeLayout constrainBottom,
      @NonNull LinearLayout onboardBottom, @NonNull Button onboardBtnBack,
      @NonNull Button onboardBtnNext, @NonNull ConstraintLayout root, @NonNull TextView txtSkipTour,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.constrainBottom = constrainBottom;
    this.onboardBottom = onboardBottom;
    this.onboardBtnBack = onboardBtnBack;
    this.onboardBtnNext = onboardBtnNext;
    this.root = root;
    this.txtSkipTour = txtSkipTour;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root; attaching happens below only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductionBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.circleIndicator;
      // The generic lookup casts the result to CircleIndicator3; a different view class under this
      // id throws ClassCastException here rather than breaking out.
      CircleIndicator3 circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.constrainBottom;
      RelativeLayout constrainBottom = ViewBindings.findChildViewById(rootView, id);
      if (constrainBottom == null) {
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

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new IntroductionBinding((ConstraintLayout) rootView, circleIndicator,
          constrainBottom, onboardBottom, onboardBtnBack, onboardBtnNext, root, txtSkipTour,
          viewPager2);
    }
    // If viewPager2 alone is absent, id was last set to R.id.viewPager2, so the message ends with
    // its package:id/viewPager2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

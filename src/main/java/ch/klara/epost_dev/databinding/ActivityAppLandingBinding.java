/*
 * Binds the views of the activity_app_landing layout to typed final fields. Both inflate overloads
 * inflate the layout and pass its root to bind, which callers may also call directly. bind looks
 * up six children in order and throws at the first that is absent. The rootLayout field needs no
 * lookup, because it is the root view itself.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ch.klara.epost_dev.R;

import h8.ViewBinding;
import h8.ViewBindings;

public final class ActivityAppLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final ImageView icPicFull;

  @NonNull
  public final RelativeLayout motionLayout;

  @NonNull
  public final RelativeLayout rlPic;

  /**
   * The same object as rootView, so rootLayout and getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout rrLogo;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ActivityAppLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView icLogo,
      @NonNull ImageView icPicFull, @NonNull RelativeLayout motionLayout,
      @NonNull RelativeLayout rlPic, @NonNull ConstraintLayout rootLayout,
      @NonNull RelativeLayout rrLogo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.icLogo = icLogo;
    this.icPicFull = icPicFull;
    this.motionLayout = motionLayout;
    this.rlPic = rlPic;
    this.rootLayout = rootLayout;
    this.rrLogo = rrLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container until some later
    // code adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes layout parameters, and a true flag then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_app_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLandingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported below.
    int id;
    // Because id is set before each lookup, a break leaves it at the child that was not found; if
    // rl_pic is absent, the message names it and rr_logo is not checked.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      AppCompatImageView icLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.ic_pic_full;
      ImageView icPicFull = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icPicFull == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      RelativeLayout motionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout rlPic = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      // No lookup and no change to id here; a root that is not a ConstraintLayout fails on this
      // cast with a ClassCastException, not with the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rr_logo;
      RelativeLayout rrLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rrLogo == null) {
        break missingId;
      }

      // Reached only after all six lookups found their views.
      return new ActivityAppLandingBinding((ConstraintLayout) rootView, guideline, icLogo, icPicFull,
          motionLayout, rlPic, rootLayout, rrLogo);
    }
    // getResourceName turns the failing id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

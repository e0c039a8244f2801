/*
 * Holds typed references to the views of the activity_app_landing layout. inflate creates the tree
 * and calls bind. bind finds six children by id, treats the root itself as container, and passes
 * them all to the private constructor. getRoot returns that same root. A missing child makes bind
 * throw with the missing id's name.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class ActivityAppLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind assigns the cast root to
   * both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RelativeLayout motionLayout;

  @NonNull
  public final ImageView picFull;

  @NonNull
  public final RelativeLayout picLayout;

  private ActivityAppLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull RelativeLayout logoLayout, @NonNull AppCompatImageView logo,
      @NonNull RelativeLayout motionLayout, @NonNull ImageView picFull,
      @NonNull RelativeLayout picLayout) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.logoLayout = logoLayout;
    this.logo = logo;
    this.motionLayout = motionLayout;
    this.picFull = picFull;
    this.picLayout = picLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root; the attach step below then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_app_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLandingBinding bind(@NonNull View rootView) {
    int id;
    // Several field names differ from their ids: logo comes from ic_logo, picFull from
    // ic_pic_full, picLayout from rl_pic and logoLayout from rr_logo. Lookups run in this order,
    // and the first absent one ends the block with its id kept for the message.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ic_pic_full;
      ImageView picFull = ViewBindings.findChildViewById(rootView, id);
      if (picFull == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      RelativeLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      // No lookup happens here because the root is the container, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rr_logo;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      return new ActivityAppLandingBinding((ConstraintLayout) rootView, container, guideline,
          logoLayout, logo, motionLayout, picFull, picLayout);
    }
    // Converts the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

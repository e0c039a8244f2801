/*
 * Turns the activity_splash_screen_before_login layout into typed view references. inflate creates
 * the view tree and passes its root to bind, which fetches each required child by ID and hands
 * them to the private constructor. The root ConstraintLayout is stored twice: as the private
 * rootView returned by getRoot, and as the public walkthroughMotionLayout field, which is taken
 * from the root itself without any lookup. A missing child stops binding with a
 * NullPointerException that names its ID.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

public final class ActivitySplashScreenBeforeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView icPic;

  @NonNull
  public final ImageView ivPoweredby;

  @NonNull
  public final RelativeLayout rlPic;

  @NonNull
  public final TextView tvDig;

  @NonNull
  public final TextView tvEpost;

  @NonNull
  public final TextView tvJet;

  @NonNull
  public final TextView tvPost;

  /**
   * Refers to the same object as rootView. bind assigns it by casting the root rather than
   * searching, because findChildViewById never returns the root view itself.
   */
  @NonNull
  public final ConstraintLayout walkthroughMotionLayout;

  private ActivitySplashScreenBeforeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icLogo, @NonNull ImageView icPic, @NonNull ImageView ivPoweredby,
      @NonNull RelativeLayout rlPic, @NonNull TextView tvDig, @NonNull TextView tvEpost,
      @NonNull TextView tvJet, @NonNull TextView tvPost,
      @NonNull ConstraintLayout walkthroughMotionLayout) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.icPic = icPic;
    this.ivPoweredby = ivPoweredby;
    this.rlPic = rlPic;
    this.tvDig = tvDig;
    this.tvEpost = tvEpost;
    this.tvJet = tvJet;
    this.tvPost = tvPost;
    this.walkthroughMotionLayout = walkthroughMotionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBeforeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBeforeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the result is the layout root, which bind expects.
    // If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_splash_screen_before_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBeforeLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    // The lookup order decides which ID is reported: with ic_logo and tv_post both absent, ic_logo
    // is named because it is checked first.
    missingId: {
      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.ic_pic;
      ImageView icPic = ViewBindings.findChildViewById(rootView, id);
      if (icPic == null) {
        break missingId;
      }

      id = R.id.iv_poweredby;
      ImageView ivPoweredby = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredby == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      id = R.id.tv_dig;
      TextView tvDig = ViewBindings.findChildViewById(rootView, id);
      if (tvDig == null) {
        break missingId;
      }

      id = R.id.tv_epost;
      TextView tvEpost = ViewBindings.findChildViewById(rootView, id);
      if (tvEpost == null) {
        break missingId;
      }

      id = R.id.tv_jet;
      TextView tvJet = ViewBindings.findChildViewById(rootView, id);
      if (tvJet == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      // No lookup and no null check happen here, since the root is reused. A root that is not a
      // ConstraintLayout throws ClassCastException on this cast.
      ConstraintLayout walkthroughMotionLayout = (ConstraintLayout) rootView;

      return new ActivitySplashScreenBeforeLoginBinding((ConstraintLayout) rootView, icLogo, icPic,
          ivPoweredby, rlPic, tvDig, tvEpost, tvJet, tvPost, walkthroughMotionLayout);
    }
    // id still holds the last ID tried, which is the one that failed, and it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

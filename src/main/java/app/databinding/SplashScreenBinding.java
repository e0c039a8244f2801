/*
 * Binds activity_splash_screen_before_login, a ConstraintLayout root with three image views, a
 * RelativeLayout and four text views. The one-argument inflate forwards with no parent, and the
 * three-argument form inflates detached, attaches on request and calls bind. bind resolves the
 * eight child IDs in a fixed order and throws a NullPointerException naming the first missing one.
 * Otherwise it returns a binding whose container field is the root itself.
 */
package app.databinding;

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

import ch.klara.epost.R;

public final class SplashScreenBinding implements ViewBinding {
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
   * This is the same object as the root, assigned by casting rootView after all child lookups
   * succeed.
   */
  @NonNull
  public final ConstraintLayout container;

  private SplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icLogo,
      @NonNull ImageView icPic, @NonNull ImageView ivPoweredby, @NonNull RelativeLayout rlPic,
      @NonNull TextView tvDig, @NonNull TextView tvEpost, @NonNull TextView tvJet,
      @NonNull TextView tvPost, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.icPic = icPic;
    this.ivPoweredby = ivPoweredby;
    this.rlPic = rlPic;
    this.tvDig = tvDig;
    this.tvEpost = tvEpost;
    this.tvJet = tvJet;
    this.tvPost = tvPost;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen_before_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup result is assigned to a typed local. A view of an incompatible class under one
      // of these IDs throws ClassCastException rather than breaking out.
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

      // The cast runs only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child ID was present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SplashScreenBinding((ConstraintLayout) rootView, icLogo, icPic, ivPoweredby, rlPic,
          tvDig, tvEpost, tvJet, tvPost, container);
    }
    // For a root missing tv_jet and tv_post, only tv_jet is named, since tv_jet is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

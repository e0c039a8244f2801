/*
 * Wraps the inflated activity_klara_login layout, a sign-in screen with username and password
 * fields, several buttons and labels, so callers get each view as a typed final field. The inflate
 * overloads read the layout and pass its root to bind. bind looks up every required child in a
 * fixed order, wraps the included infoLayout view in an ErrorBottomLayoutBinding, and builds the
 * instance through the private constructor. If any lookup comes back empty, bind throws a
 * NullPointerException naming the first missing id, so no instance ever holds a null view.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.CustomBlackStrokeButton;
import com.valrelin.customUI.CustomButtonSwissID;

import layouts.ErrorBottomLayoutBinding;

/**
 * All twenty references are set once at construction, and each field is final, so the binding
 * cannot be repointed at other views afterwards.
 */
public final class ActivityKlaraLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomBlackStrokeButton btnBack;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CustomButtonSwissID btnSwissIdLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ErrorBottomLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivPostLogo;

  @NonNull
  public final ImageView ivPoweredby;

  @NonNull
  public final ImageView ivViewPassword;

  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final TextView rlLoginPost;

  @NonNull
  public final TextView rlRegister;

  @NonNull
  public final ScrollView scrollCenter;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSigninLabel;

  @NonNull
  public final RelativeLayout walkthroughMotionLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityKlaraLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBlackStrokeButton btnBack, @NonNull Button btnLogin,
      @NonNull CustomButtonSwissID btnSwissIdLogin, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull ErrorBottomLayoutBinding infoLayout,
      @NonNull ImageView ivPostLogo, @NonNull ImageView ivPoweredby,
      @NonNull ImageView ivViewPassword, @NonNull ConstraintLayout motionLayout,
      @NonNull TextView rlLoginPost, @NonNull TextView rlRegister, @NonNull ScrollView scrollCenter,
      @NonNull TextView tvEmail, @NonNull TextView tvForgot, @NonNull TextView tvOr,
      @NonNull TextView tvPassword, @NonNull TextView tvSigninLabel,
      @NonNull RelativeLayout walkthroughMotionLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnSwissIdLogin = btnSwissIdLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.infoLayout = infoLayout;
    this.ivPostLogo = ivPostLogo;
    this.ivPoweredby = ivPoweredby;
    this.ivViewPassword = ivViewPassword;
    this.motionLayout = motionLayout;
    this.rlLoginPost = rlLoginPost;
    this.rlRegister = rlRegister;
    this.scrollCenter = scrollCenter;
    this.tvEmail = tvEmail;
    this.tvForgot = tvForgot;
    this.tvOr = tvOr;
    this.tvPassword = tvPassword;
    this.tvSigninLabel = tvSigninLabel;
    this.walkthroughMotionLayout = walkthroughMotionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKlaraLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned detached, ready for setContentView or
    // manual adding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKlaraLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is always this layout's
    // root; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_klara_login, parent, false);
    // Only in this branch is parent used directly, so attachToParent set to true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any adding, so the root is already in the parent when its children are
    // resolved.
    return bind(root);
  }

  @NonNull
  public static ActivityKlaraLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the code after this block, where id still holds the id that was
    // not found.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, the exception names the
      // first in this sequence; if btnBack and btnLogin are both absent, the message names
      // btnBack.
      id = R.id.btnBack;
      CustomBlackStrokeButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSwissIdLogin;
      CustomButtonSwissID btnSwissIdLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSwissIdLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      // Looked up as a plain View because it is the root of an included layout; its typed binding
      // is built on the next step.
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);

      id = R.id.ivPostLogo;
      ImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
        break missingId;
      }

      id = R.id.iv_poweredby;
      ImageView ivPoweredby = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredby == null) {
        break missingId;
      }

      id = R.id.iv_view_password;
      ImageView ivViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPassword == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rl_login_post;
      TextView rlLoginPost = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginPost == null) {
        break missingId;
      }

      id = R.id.rl_register;
      TextView rlRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.id.scroll_center;
      ScrollView scrollCenter = ViewBindings.findChildViewById(rootView, id);
      if (scrollCenter == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_signin_label;
      TextView tvSigninLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninLabel == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the descendants of rootView, never rootView
      // itself, so the field for the root is filled by a direct cast; this field and getRoot
      // therefore return the same object.
      RelativeLayout walkthroughMotionLayout = (RelativeLayout) rootView;

      // Both casts require the layout's root to be a RelativeLayout, otherwise a
      // ClassCastException is thrown before the constructor runs.
      return new ActivityKlaraLoginBinding((RelativeLayout) rootView, btnBack, btnLogin,
          btnSwissIdLogin, etPassword, etUsername, binding_infoLayout, ivPostLogo, ivPoweredby,
          ivViewPassword, motionLayout, rlLoginPost, rlRegister, scrollCenter, tvEmail, tvForgot,
          tvOr, tvPassword, tvSigninLabel, walkthroughMotionLayout);
    }
    // The numeric id is turned into its resource name so the message identifies the view, for
    // example the tv_or entry when that TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the reset-password screen layout. Either inflate overload
 * inflates that layout and hands the new root to bind. bind looks up each required child by id, in
 * a fixed order. Only when every lookup succeeds does it call the private constructor, so all
 * public fields are non-null together. The root itself is held twice, as rootView and as
 * walkthroughMotionLayout, and getRoot returns it.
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

import bindings.ErrorBottomLayoutBinding;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.CustomBlackStrokeButton;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Same instance as walkthroughMotionLayout; both come from one cast of the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomBlackStrokeButton btnCancel;

  @NonNull
  public final Button btnSendEmail;

  /**
   * A nested binding rather than a View: it wraps the included layout found under
   * R.id.error_bottom_layout, and its own fields reach into that layout.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivPostLogo;

  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final ScrollView scrollCenter;

  @NonNull
  public final TextView tvCreateLabel;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvErrorEmailId;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final View viewEmail;

  /**
   * Not looked up by id: bind casts the root to this type, so getRoot() and this field return the
   * same object.
   */
  @NonNull
  public final RelativeLayout walkthroughMotionLayout;

  /**
   * Private so that bind is the only way in, and bind calls it only after every required view has
   * been found.
   */
  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBlackStrokeButton btnCancel, @NonNull Button btnSendEmail,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull EditText etEmail,
      @NonNull ImageView ivPostLogo, @NonNull ConstraintLayout motionLayout,
      @NonNull ScrollView scrollCenter, @NonNull TextView tvCreateLabel, @NonNull TextView tvEmail,
      @NonNull TextView tvErrorEmailId, @NonNull TextView tvInfo, @NonNull View viewEmail,
      @NonNull RelativeLayout walkthroughMotionLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSendEmail = btnSendEmail;
    this.errorBottomLayout = errorBottomLayout;
    this.etEmail = etEmail;
    this.ivPostLogo = ivPostLogo;
    this.motionLayout = motionLayout;
    this.scrollCenter = scrollCenter;
    this.tvCreateLabel = tvCreateLabel;
    this.tvEmail = tvEmail;
    this.tvErrorEmailId = tvErrorEmailId;
    this.tvInfo = tvInfo;
    this.viewEmail = viewEmail;
    this.walkthroughMotionLayout = walkthroughMotionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params from it, but attaching is
    // always left to the addView below; with attachToParent true a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its resource name can be reported.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing: if both
      // btnCancel and etEmail are absent, the exception names btnCancel.
      id = R.id.btnCancel;
      // The result is cast to the declared type on assignment, so a view with this id of another
      // class throws ClassCastException instead of breaking out.
      CustomBlackStrokeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSendEmail;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      View error_bottom_layout = ViewBindings.findChildViewById(rootView, id);
      if (error_bottom_layout == null) {
        break missingId;
      }
      // Binding the include here means a failure inside ErrorBottomLayoutBinding.bind surfaces
      // before any later id is checked.
      ErrorBottomLayoutBinding errorBottomLayoutBinding = ErrorBottomLayoutBinding.bind(error_bottom_layout);

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivPostLogo;
      ImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.scroll_center;
      ScrollView scrollCenter = ViewBindings.findChildViewById(rootView, id);
      if (scrollCenter == null) {
        break missingId;
      }

      id = R.id.tv_create_label;
      TextView tvCreateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLabel == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvErrorEmailId;
      TextView tvErrorEmailId = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmailId == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.viewEmail;
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, never the root itself, so a view that
      // is the root must be taken by a cast; a non-RelativeLayout root throws ClassCastException
      // here.
      RelativeLayout walkthroughMotionLayout = (RelativeLayout) rootView;

      return new ActivityResetPasswordBinding((RelativeLayout) rootView, btnCancel, btnSendEmail,
          errorBottomLayoutBinding, etEmail, ivPostLogo, motionLayout, scrollCenter, tvCreateLabel,
          tvEmail, tvErrorEmailId, tvInfo, viewEmail, walkthroughMotionLayout);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // name such as package:id/tvInfo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated registration-success layout and gives typed access to its views, following
 * the same flow as the register binding: inflate feeds bind, bind resolves each required child by
 * id, and the private constructor stores the results in final public fields. Two included layouts
 * are wrapped in their own binding objects. The first missing view ends the lookups and bind
 * throws with that view's resource name, so bind never returns an instance with a null field.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import bindings.ErrorBottomLayoutBinding;
import bindings.MenuArchiveBinding;

public final class ActivityRegisterSuccessBinding implements ViewBinding {
  /**
   * Same instance as walkthroughMotionLayout; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout bgMenu;

  public final ErrorBottomLayoutBinding errorBottomLayout;

  public final ImageView icLogo;

  public final ImageView ivPoweredby;

  public final MenuArchiveBinding layoutMenuArchive;

  public final RelativeLayout motionLayout;

  public final LinearLayout mylifeMenu;

  public final RelativeLayout rrLogo;

  public final ScrollView scrollCenter;

  /**
   * Typed as Button, not TextView, so the view found under tv_check must be a Button.
   */
  public final Button tvCheck;

  public final Button tvLogin;

  public final TextView tvResend;

  public final TextView tvResendEmailTimer;

  public final TextView tvThank;

  public final TextView tvToStart;

  public final TextView tvWellLabel;

  /**
   * Filled with the root view itself, not with a child lookup.
   */
  public final RelativeLayout walkthroughMotionLayout;

  private ActivityRegisterSuccessBinding(RelativeLayout rootView,
      RelativeLayout bgMenu, ErrorBottomLayoutBinding errorBottomLayout,
      ImageView icLogo, ImageView ivPoweredby,
      MenuArchiveBinding layoutMenuArchive, RelativeLayout motionLayout,
      LinearLayout mylifeMenu, RelativeLayout rrLogo,
      ScrollView scrollCenter, Button tvCheck, Button tvLogin,
      TextView tvResend, TextView tvResendEmailTimer, TextView tvThank,
      TextView tvToStart, TextView tvWellLabel,
      RelativeLayout walkthroughMotionLayout) {
    this.rootView = rootView;
    this.bgMenu = bgMenu;
    this.errorBottomLayout = errorBottomLayout;
    this.icLogo = icLogo;
    this.ivPoweredby = ivPoweredby;
    this.layoutMenuArchive = layoutMenuArchive;
    this.motionLayout = motionLayout;
    this.mylifeMenu = mylifeMenu;
    this.rrLogo = rrLogo;
    this.scrollCenter = scrollCenter;
    this.tvCheck = tvCheck;
    this.tvLogin = tvLogin;
    this.tvResend = tvResend;
    this.tvResendEmailTimer = tvResendEmailTimer;
    this.tvThank = tvThank;
    this.tvToStart = tvToStart;
    this.tvWellLabel = tvWellLabel;
    this.walkthroughMotionLayout = walkthroughMotionLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityRegisterSuccessBinding inflate(LayoutInflater inflater) {
    // No parent: no parent layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root rather than parent; attaching,
    // when requested, is done by addView below.
    View root = inflater.inflate(R.layout.activity_register_success, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRegisterSuccessBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Labeled block; a break leaves id set to the lookup that failed and jumps to the exception
    // after the block.
    missingId: {
      id = R.id.bg_menu;
      RelativeLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      // Here the include is found under errorBottomLayout, unlike the error_bottom_layout id used
      // by the register binding; the id must match this layout's XML.
      id = R.id.errorBottomLayout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Hands the include's root to its own binding, which looks up that layout's children inside
      // it.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.iv_poweredby;
      ImageView ivPoweredby = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredby == null) {
        break missingId;
      }

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

      id = R.id.motion_layout;
      RelativeLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.rr_logo;
      RelativeLayout rrLogo = ViewBindings.findChildViewById(rootView, id);
      if (rrLogo == null) {
        break missingId;
      }

      id = R.id.scroll_center;
      ScrollView scrollCenter = ViewBindings.findChildViewById(rootView, id);
      if (scrollCenter == null) {
        break missingId;
      }

      id = R.id.tv_check;
      // A view of another class under tv_check raises ClassCastException on this assignment
      // instead of the missing-view exception.
      Button tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvResendEmailTimer;
      TextView tvResendEmailTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendEmailTimer == null) {
        break missingId;
      }

      id = R.id.tv_thank;
      TextView tvThank = ViewBindings.findChildViewById(rootView, id);
      if (tvThank == null) {
        break missingId;
      }

      id = R.id.tv_to_start;
      TextView tvToStart = ViewBindings.findChildViewById(rootView, id);
      if (tvToStart == null) {
        break missingId;
      }

      id = R.id.tv_well_label;
      TextView tvWellLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWellLabel == null) {
        break missingId;
      }

      // The root's own id lies outside the descendant search, so the root is cast directly; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout walkthroughMotionLayout = (RelativeLayout) rootView;

      return new ActivityRegisterSuccessBinding((RelativeLayout) rootView, bgMenu,
          binding_errorBottomLayout, icLogo, ivPoweredby, binding_layoutMenuArchive, motionLayout,
          mylifeMenu, rrLogo, scrollCenter, tvCheck, tvLogin, tvResend, tvResendEmailTimer,
          tvThank, tvToStart, tvWellLabel, walkthroughMotionLayout);
    }
    // Only reached via break; for example, if tv_resend is absent, id is R.id.tv_resend and the
    // message names it as "…:id/tv_resend".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

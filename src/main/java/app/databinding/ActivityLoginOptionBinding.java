/*
 * Binds the views of layout activity_login_option to typed fields. inflate creates the tree and
 * calls bind. bind resolves each required id below the root in a fixed order, and throws a
 * NullPointerException naming the first one that is missing. Only a complete set of views reaches
 * the private constructor. The root ConstraintLayout is stored twice, as the private rootView
 * returned by getRoot and as the public rootLayout, and both refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView icSwiz;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPoweredBy;

  /**
   * Typed as a TextView, so the view under ll_touch_id in the layout must be a TextView or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final TextView llTouchId;

  /**
   * Typed as a ScrollView, so the view with the motionLayout id must be a ScrollView.
   */
  @NonNull
  public final ScrollView motionLayout;

  @NonNull
  public final TextView rlLoginDirect;

  @NonNull
  public final TextView rlLoginPartnerCustomer;

  @NonNull
  public final TextView rlRegister;

  @NonNull
  public final ConstraintLayout rlSwizLogin;

  @NonNull
  public final ConstraintLayout rrButton;

  @NonNull
  public final RelativeLayout rrLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * The same object as rootView, because bind passes the root twice. This gives callers a public
   * field for it alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * rootView_ receives the second copy of the root and is stored in rootLayout. The argument order
   * must match bind's call, because several parameters share a type.
   */
  private ActivityLoginOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icLogo, @NonNull ImageView icSwiz, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPoweredBy, @NonNull TextView llTouchId, @NonNull ScrollView motionLayout,
      @NonNull TextView rlLoginDirect, @NonNull TextView rlLoginPartnerCustomer,
      @NonNull TextView rlRegister, @NonNull ConstraintLayout rlSwizLogin,
      @NonNull ConstraintLayout rrButton, @NonNull RelativeLayout rrLogo, @NonNull TextView tvAppName,
      @NonNull TextView tvFree, @NonNull TextView tvOr, @NonNull View viewDivider,
      @NonNull View viewLeft, @NonNull View viewRight, @NonNull ConstraintLayout rootView_) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.icSwiz = icSwiz;
    this.ivLogo = ivLogo;
    this.ivPoweredBy = ivPoweredBy;
    this.llTouchId = llTouchId;
    this.motionLayout = motionLayout;
    this.rlLoginDirect = rlLoginDirect;
    this.rlLoginPartnerCustomer = rlLoginPartnerCustomer;
    this.rlRegister = rlRegister;
    this.rlSwizLogin = rlSwizLogin;
    this.rrButton = rrButton;
    this.rrLogo = rrLogo;
    this.tvAppName = tvAppName;
    this.tvFree = tvFree;
    this.tvOr = tvOr;
    this.viewDivider = viewDivider;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.rootLayout = rootView_;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, which bind needs; the
    // parent is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's type must match the view class in the XML. A missing id throws the missing-view
   * error; a view of the wrong class throws a ClassCastException instead.
   */
  @NonNull
  public static ActivityLoginOptionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.ViewIds.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.ViewIds.ic_swiz;
      ImageView icSwiz = ViewBindings.findChildViewById(rootView, id);
      if (icSwiz == null) {
        break missingId;
      }

      id = R.ViewIds.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.ViewIds.iv_poweredby;
      ImageView ivPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredBy == null) {
        break missingId;
      }

      id = R.ViewIds.ll_touch_id;
      TextView llTouchId = ViewBindings.findChildViewById(rootView, id);
      if (llTouchId == null) {
        break missingId;
      }

      id = R.ViewIds.motionLayout;
      ScrollView motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // Field names do not always follow the id names; rlLoginDirect, rlLoginPartnerCustomer,
      // tvAppName and viewDivider are examples. When changing the layout, search by id, not by
      // field name.
      id = R.ViewIds.rl_login_klara;
      TextView rlLoginDirect = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginDirect == null) {
        break missingId;
      }

      id = R.ViewIds.rl_login_post_customer;
      TextView rlLoginPartnerCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginPartnerCustomer == null) {
        break missingId;
      }

      id = R.ViewIds.rl_register;
      TextView rlRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.ViewIds.rlSwizLogin;
      ConstraintLayout rlSwizLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlSwizLogin == null) {
        break missingId;
      }

      id = R.ViewIds.rr_button;
      ConstraintLayout rrButton = ViewBindings.findChildViewById(rootView, id);
      if (rrButton == null) {
        break missingId;
      }

      id = R.ViewIds.rr_logo;
      RelativeLayout rrLogo = ViewBindings.findChildViewById(rootView, id);
      if (rrLogo == null) {
        break missingId;
      }

      id = R.ViewIds.tv_epost;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.ViewIds.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.ViewIds.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // The id named view is stored as viewDivider.
      id = R.ViewIds.view;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.ViewIds.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for rootLayout, so one
      // non-ConstraintLayout root fails the first cast before the constructor runs.
      return new ActivityLoginOptionBinding((ConstraintLayout) rootView, icLogo, icSwiz, ivLogo,
          ivPoweredBy, llTouchId, motionLayout, rlLoginDirect, rlLoginPartnerCustomer, rlRegister,
          rlSwizLogin, rrButton, rrLogo, tvAppName, tvFree, tvOr, viewDivider, viewLeft, viewRight,
          (ConstraintLayout) rootView);
    }
    // Only reached through a break, so id still holds the lookup that returned null, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

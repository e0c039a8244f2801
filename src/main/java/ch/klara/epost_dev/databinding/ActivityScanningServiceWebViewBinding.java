/*
 * Gives typed access to the views of the scanning-service web-view screen. The inflate overloads
 * inflate that layout and delegate to bind. bind binds four included layouts, finds two menu
 * containers and the WebView, and stops at the first missing id. rlSenderManagement is not
 * searched for: it is the root view itself, taken by a cast between the lookups.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.LayoutMenuListBinding;

import ch.klara.epost_dev.R;

public final class ActivityScanningServiceWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included layout whose container has id error_bottom_layout.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  /**
   * The same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout rlSenderManagement;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private ActivityScanningServiceWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout,
      @NonNull BottomAppComponentBinding layoutBottomMain, @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull LinearLayout profileExtraMenu, @NonNull ConstraintLayout rlSenderManagement,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
    this.rlSenderManagement = rlSenderManagement;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanningServiceWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanningServiceWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, which requires a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.activity_scanning_service_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanningServiceWebViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its resource name can be reported.
    int id;
    missingId: {
      // With several views missing, only the first in this order is named; with
      // error_bottom_layout and webView both absent, the message names error_bottom_layout.
      id = R.id.error_bottom_layout;
      View error_bottom_layout = ViewBindings.findChildViewById(rootView, id);
      if (error_bottom_layout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding errorBottomLayoutBinding = ErrorBottomLayoutBinding.bind(error_bottom_layout);

      id = R.id.layout_bottom_main;
      View layout_bottom_main = ViewBindings.findChildViewById(rootView, id);
      if (layout_bottom_main == null) {
        break missingId;
      }
      BottomAppComponentBinding layoutBottomMainBinding = BottomAppComponentBinding.bind(layout_bottom_main);

      id = R.id.layout_menu_list;
      View layout_menu_list = ViewBindings.findChildViewById(rootView, id);
      if (layout_menu_list == null) {
        break missingId;
      }
      LayoutMenuListBinding layoutMenuListBinding = LayoutMenuListBinding.bind(layout_menu_list);

      id = R.id.layout_menu_shadow;
      View layout_menu_shadow = ViewBindings.findChildViewById(rootView, id);
      if (layout_menu_shadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding layoutMenuShadowBinding = LayoutMenuShadowBinding.bind(layout_menu_shadow);

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.profile_extra_menu;
      LinearLayout profileExtraMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      // The cast does not change id, and a root of another class throws ClassCastException here
      // instead of reaching the missing-view report.
      ConstraintLayout rlSenderManagement = (ConstraintLayout) rootView;

      // A view with this id that is not a WebView fails the implicit cast with ClassCastException.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and rlSenderManagement are the same object, so this binding holds the root twice.
      return new ActivityScanningServiceWebViewBinding((ConstraintLayout) rootView,
          errorBottomLayoutBinding, layoutBottomMainBinding, layoutMenuListBinding,
          layoutMenuShadowBinding, mylifeMenuShadow, profileExtraMenu, rlSenderManagement, webView);
    }
    // id holds the failed lookup, for example R.id.webView, which getResourceName turns into
    // package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

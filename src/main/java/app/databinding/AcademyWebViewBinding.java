/*
 * Holds typed references to the views of the activity_academy_web_view layout so callers reach
 * them through final fields instead of repeated id lookups. inflate builds the view tree from that
 * layout, optionally adds it to a parent, and always hands the layout's own root to bind. bind
 * finds each required child by id, wraps four included sub-layouts in their own binding objects,
 * and either returns a filled instance or throws with the resource name of the absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.ImageCardBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AcademyWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the next three hold binding objects built from included sub-layouts rather than
   * plain views.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final ImageCardBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final RelativeLayout myLifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind derives both from the one root
   * view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WebView webView;

  private AcademyWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull ImageCardBinding layoutMenuList, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull RelativeLayout myLifeMenuShadow, @NonNull LinearLayout profileExtraMenu,
      @NonNull ConstraintLayout root, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.myLifeMenuShadow = myLifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
    this.root = root;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademyWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; attaching is done explicitly below,
    // so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_academy_web_view, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademyWebViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any break skips the return; the label and the String below can both be named missingId
    // because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Built as soon as its view is found; if a later lookup fails, this object is discarded with
      // the rest.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      ImageCardBinding binding_layoutMenuList = ImageCardBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.mylife_menu_shadow;
      // findChildViewById is generic, so the result is cast to RelativeLayout here; a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      RelativeLayout myLifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.profile_extra_menu;
      LinearLayout profileExtraMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another class throws ClassCastException rather
      // than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AcademyWebViewBinding((ConstraintLayout) rootView, binding_errorBottomLayout,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow,
          myLifeMenuShadow, profileExtraMenu, root, webView);
    }
    // id still holds the last id tried, so if only webView is absent the message ends with its
    // package:id/webView name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_scanning_service_web_view to typed fields: a WebView, two plain menu views, four
 * nested bindings for included layouts, and the root itself. bind walks the ids in order, wrapping
 * include containers with their own binding classes. It throws a NullPointerException that names
 * the first id it cannot find. The root is exposed twice, through getRoot and through
 * scannigServicesMain.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.QuadImageBinding;

public final class ScanningServiceWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by BarrierLayoutBinding.bind on the error_bottom_layout container.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final QuadImageBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  /**
   * The same object as rootView, because bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout scannigServicesMain;

  @NonNull
  public final WebView webView;

  private ScanningServiceWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull QuadImageBinding layoutMenuList, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull LinearLayout profileExtraMenu,
      @NonNull ConstraintLayout scannigServicesMain, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
    this.scannigServicesMain = scannigServicesMain;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanningServiceWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so addView is never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanningServiceWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind needs; a returned parent would fail
    // the lookups or the cast.
    View root = inflater.inflate(R.layout.activity_scanning_service_web_view, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanningServiceWebViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.ViewIds.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The first include is wrapped right after its check. Exceptions from the nested bind escape
      // this method directly.
      BarrierLayoutBinding bindingErrorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding bindingBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      // layout_menu_list is wrapped as a QuadImageBinding; only the binding is stored.
      QuadImageBinding bindingMenuList = QuadImageBinding.bind(layoutMenuList);

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      // Wraps the shadow card include before the two plain menu lookups.
      CardOnlyBinding bindingMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.ViewIds.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.ViewIds.profile_extra_menu;
      LinearLayout profileExtraMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileExtraMenu == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for. No null check is needed and id is left
      // unchanged, so a failure at webView still reports webView's own id.
      ConstraintLayout scannigServicesMain = (ConstraintLayout) rootView;

      id = R.ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The same root reference goes to both rootView and scannigServicesMain. The cast requires a
      // ConstraintLayout root.
      return new ScanningServiceWebViewBinding((ConstraintLayout) rootView,
          bindingErrorBottomLayout, bindingBottomMain, bindingMenuList, bindingMenuShadow,
          mylifeMenuShadow, profileExtraMenu, scannigServicesMain, webView);
    }
    // Resolves the failing id to its resource name. A missing webView gives a message ending in
    // id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout for the unauthorized trusted-user screen to typed fields. Four included
 * sub-layouts, covering the error area, bottom component, menu list and menu shadow, are wrapped
 * in their own bindings, and three plain layouts are held as views. inflate builds the tree and
 * bind resolves the seven required ids in a fixed order, throwing on the first one that is
 * missing. A returned instance therefore has every field set, and callers reach each included
 * layout's inner views through its nested binding.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuListBinding;
import bindings.LayoutMenuShadowBinding;

public final class ActivityHandleUnauthorizedTrustedUserBinding implements ViewBinding {
  /**
   * Outer view, exposed through getRoot; it is cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included error layout, not a View.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  /**
   * Plain RelativeLayout found by id.
   */
  @NonNull
  public final RelativeLayout llContentForAnimation;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  private ActivityHandleUnauthorizedTrustedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull RelativeLayout llContentForAnimation, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull LinearLayout profileExtraMenu) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llContentForAnimation = llContentForAnimation;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleUnauthorizedTrustedUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned detached with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleUnauthorizedTrustedUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the returned view is the layout root; the optional attach below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_handle_unauthorized_trusted_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandleUnauthorizedTrustedUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so on a break it names the view that failed. If
    // profile_extra_menu is absent, the six earlier lookups pass and the message names
    // profile_extra_menu.
    missingId: {
      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Binding the included layout here means a failure inside it is raised by
      // ErrorBottomLayoutBinding before the remaining ids are checked.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      LayoutMenuListBinding binding_layoutMenuList = LayoutMenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      // From this point the children are plain views, so no nested bind call is needed.
      id = R.id.ll_content_for_animation;
      RelativeLayout llContentForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (llContentForAnimation == null) {
        break missingId;
      }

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

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ActivityHandleUnauthorizedTrustedUserBinding((ConstraintLayout) rootView,
          binding_errorBottomLayout, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, llContentForAnimation, mylifeMenuShadow, profileExtraMenu);
    }
    // The numeric id is converted to its package:type/name form so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

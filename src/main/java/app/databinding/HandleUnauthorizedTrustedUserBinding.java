/*
 * Binds the layout for the unauthorized trusted-user screen to typed fields, wrapping four
 * included sub-layouts in their own binding classes. inflate produces the root and passes it to
 * bind, which finds each child by id in a fixed order. Included views are wrapped by their nested
 * binding's bind call as soon as they are found. If any required id is absent, bind throws naming
 * it instead of returning a partial holder.
 */
package app.databinding;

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

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.QuadImageBinding;

public final class HandleUnauthorizedTrustedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested bindings wrap included layouts; bind creates each one from the child view found under
   * its id, so fields of the included layout are reached through these objects.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final QuadImageBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  /**
   * Plain views found directly by id, with no nested binding.
   */
  @NonNull
  public final RelativeLayout llContentForAnimation;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  /**
   * Private; bind calls it only once every lookup and nested bind has succeeded, so no field is
   * null.
   */
  private HandleUnauthorizedTrustedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull QuadImageBinding layoutMenuList, @NonNull CardOnlyBinding layoutMenuShadow,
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

  /**
   * Passes a null parent and false, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static HandleUnauthorizedTrustedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives the root through
   * addView; inflation itself never attaches, which keeps attaching in one place.
   */
  @NonNull
  public static HandleUnauthorizedTrustedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_handle_unauthorized_trusted_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandleUnauthorizedTrustedUserBinding bind(@NonNull View rootView) {
    // Any required child view that is missing breaks out to the exception below.
    int id;
    // Ids are checked in a fixed order with id tracking the current one, so a break reports the
    // first absent view and later ids are never looked up.
    missingId: {
      id = R.ViewIds.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Wrapped immediately after its lookup succeeds, before the next id is tried, so every
      // nested binding exists by the time the constructor runs.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      QuadImageBinding binding_layoutMenuList = QuadImageBinding.bind(layoutMenuList);

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.ViewIds.ll_content_for_animation;
      RelativeLayout llContentForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (llContentForAnimation == null) {
        break missingId;
      }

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

      // Casting the root requires the layout's top element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown here.
      return new HandleUnauthorizedTrustedUserBinding((ConstraintLayout) rootView,
          binding_errorBottomLayout, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, llContentForAnimation, mylifeMenuShadow, profileExtraMenu);
    }
    // Reached only through a break, when id still holds the id that was not found; its resource
    // name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

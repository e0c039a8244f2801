/*
 * Gives typed access to the views of the activity_aditional_information layout. inflate builds the
 * tree and hands its root to bind, which looks up each required child by id below that root and
 * passes them all to the private constructor, which keeps them in public final fields. Three
 * children are included sub-layouts: bind finds each as a plain View, wraps it with its own
 * binding class and keeps that binding. getRoot returns the top ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.CardOnlyBinding;
import ui.binding.MenuListBinding;

public final class AdditionalInformationBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addAhvButton;

  @NonNull
  public final ImageView addTaxIdButton;

  @NonNull
  public final BottomBarBinding bottomMain;

  @NonNull
  public final MenuListBinding menuList;

  @NonNull
  public final CardOnlyBinding menuShadow;

  @NonNull
  public final CardView ahvCard;

  @NonNull
  public final CardView taxIdCard;

  @NonNull
  public final LinearLayout contentForAnimation;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  /**
   * Parameters run in a different order from the fields: both CardViews come before the three
   * nested bindings. bind must pass arguments in this order, and because the two ImageViews and
   * the two CardViews share types, a swap would still compile but would wire the wrong view.
   */
  private AdditionalInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addAhvButton, @NonNull ImageView addTaxIdButton,
      @NonNull CardView ahvCard, @NonNull CardView taxIdCard,
      @NonNull BottomBarBinding bottomMain, @NonNull MenuListBinding menuList,
      @NonNull CardOnlyBinding menuShadow, @NonNull LinearLayout contentForAnimation,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull LinearLayout profileExtraMenu) {
    this.rootView = rootView;
    this.addAhvButton = addAhvButton;
    this.addTaxIdButton = addTaxIdButton;
    this.bottomMain = bottomMain;
    this.menuList = menuList;
    this.menuShadow = menuShadow;
    this.ahvCard = ahvCard;
    this.taxIdCard = taxIdCard;
    this.contentForAnimation = contentForAnimation;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root rather than parent,
    // which is what bind needs; parent still supplies the layout params. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aditional_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalInformationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves this block with id still set to the id that failed, skipping the return.
    // Example: if btn_add_ahv and cv_ahv are both absent, the exception names btn_add_ahv, since
    // it is checked first.
    missingId: {
      id = R.id.btn_add_ahv;
      ImageView addAhvButton = ViewBindings.findChildViewById(rootView, id);
      if (addAhvButton == null) {
        break missingId;
      }

      id = R.id.btn_add_tax_id;
      ImageView addTaxIdButton = ViewBindings.findChildViewById(rootView, id);
      if (addTaxIdButton == null) {
        break missingId;
      }

      id = R.id.cv_ahv;
      CardView ahvCard = ViewBindings.findChildViewById(rootView, id);
      if (ahvCard == null) {
        break missingId;
      }

      id = R.id.cv_tax_id;
      CardView taxIdCard = ViewBindings.findChildViewById(rootView, id);
      if (taxIdCard == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The field holds this nested binding, not the View found above.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      MenuListBinding binding_layoutMenuList = MenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.ll_content_for_animation;
      LinearLayout contentForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (contentForAnimation == null) {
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

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new AdditionalInformationBinding((ConstraintLayout) rootView, addAhvButton,
          addTaxIdButton, ahvCard, taxIdCard, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, contentForAnimation, mylifeMenuShadow, profileExtraMenu);
    }
    // getResourceName turns the failed int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

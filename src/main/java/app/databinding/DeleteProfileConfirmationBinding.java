/*
 * Gathers the views of the activity_delete_profile_confirmation layout into one object, including
 * three included sub-layouts that are wrapped in their own binding classes. Both inflate forms
 * build the tree and pass its root to bind. bind looks up twelve ids in a fixed order, stopping at
 * the first one that is absent and throwing with its resource name. Only when every lookup
 * succeeds does it build the instance, so the fields are never null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.QuadImageBinding;

public final class DeleteProfileConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDeleteEverywhere;

  /**
   * Holds a nested binding rather than a view: the included layout found under
   * error_bottom_layout, wrapped by BarrierLayoutBinding.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivImageLogo;

  /**
   * BottomBarBinding needs no import because it sits in this same package, unlike the three
   * ui.binding classes.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final QuadImageBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DeleteProfileConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDeleteEverywhere,
      @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivImageLogo, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull QuadImageBinding layoutMenuList, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteEverywhere = btnDeleteEverywhere;
    this.errorBottomLayout = errorBottomLayout;
    this.guideline = guideline;
    this.ivImageLogo = ivImageLogo;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a standalone tree: no parent, so no layout parameters come from one and nothing
   * is attached.
   */
  @NonNull
  public static DeleteProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added to
   * parent here, after inflation and before binding.
   */
  @NonNull
  public static DeleteProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_profile_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteProfileConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the failing view. For example,
    // if both guideline1 and tvTitle were missing, only guideline1 is reported, because the search
    // ends there.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDeleteEverywhere;
      TextView btnDeleteEverywhere = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteEverywhere == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      // An included layout is first found as a plain View and null-checked like the others. Only
      // after that is it passed to its layout's own bind.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // This nested bind runs before the lookups that follow it, so it sees the sub-tree before
      // the rest of the screen has been checked.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      // The field guideline is filled from the id guideline1.
      id = R.id.guideline1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivImageLogo;
      ImageView ivImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLogo == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      // Same pattern as error_bottom_layout: find the include as a View, null-check it, then wrap
      // it with QuadImageBinding.
      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      QuadImageBinding binding_layoutMenuList = QuadImageBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; another root type throws
      // ClassCastException here, after all lookups have passed.
      return new DeleteProfileConfirmationBinding((ConstraintLayout) rootView, btnCancel,
          btnDeleteEverywhere, binding_errorBottomLayout, guideline, ivImageLogo,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow, mylifeMenu,
          mylifeMenuShadow, tvDesc, tvTitle);
    }
    // getResourceName converts the id left by the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

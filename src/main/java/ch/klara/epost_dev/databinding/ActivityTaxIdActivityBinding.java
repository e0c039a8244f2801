/*
 * Binds the tax id screen's layout, rooted in a ConstraintLayout, to typed fields. inflate creates
 * the view tree and hands the root to bind. bind looks up twelve required children in a fixed
 * order and wraps three included sub-layouts in their own binding objects. It either returns a
 * fully populated instance or throws naming the first id it could not find. viewTaxId is kept as a
 * plain View, so only View methods are available on it without a cast.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.LayoutMenuListBinding;
import bindings.LayoutMenuShadowBinding;

public final class ActivityTaxIdActivityBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; it is the object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTaxId;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ImageView ivCloseErrorDialog;

  /**
   * Binding objects for included layouts rather than views. This one and the two menu bindings
   * after it are each built from the container found under the matching id.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final RelativeLayout llContentForAnimation;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final LinearLayout profileExtraMenu;

  @NonNull
  public final RelativeLayout rlErrorDialog;

  @NonNull
  public final TextView textTaxId;

  @NonNull
  public final View viewTaxId;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityTaxIdActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTaxId, @NonNull ImageView icInfo,
      @NonNull ImageView ivCloseErrorDialog, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull RelativeLayout llContentForAnimation,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull LinearLayout profileExtraMenu,
      @NonNull RelativeLayout rlErrorDialog, @NonNull TextView textTaxId, @NonNull View viewTaxId) {
    this.rootView = rootView;
    this.etTaxId = etTaxId;
    this.icInfo = icInfo;
    this.ivCloseErrorDialog = ivCloseErrorDialog;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llContentForAnimation = llContentForAnimation;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.profileExtraMenu = profileExtraMenu;
    this.rlErrorDialog = rlErrorDialog;
    this.textTaxId = textTaxId;
    this.viewTaxId = viewTaxId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxIdActivityBinding inflate(LayoutInflater inflater) {
    // No parent given: the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxIdActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root;
    // attaching is done below by addView.
    View root = inflater.inflate(R.layout.activity_tax_id_activity, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup checks rootView's descendants, not rootView itself, and a missing view stops the
   * search. Example: with both ic_info and text_tax_id absent, the error names ic_info, the
   * earlier one.
   */
  @NonNull
  public static ActivityTaxIdActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_tax_id;
      EditText etTaxId = ViewBindings.findChildViewById(rootView, id);
      if (etTaxId == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.iv_close_error_dialog;
      ImageView ivCloseErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseErrorDialog == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container is found, before the later lookups
      // run.
      BottomAppComponentBinding binderlayoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      LayoutMenuListBinding binderlayoutMenuList = LayoutMenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binderlayoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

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

      id = R.id.rl_error_dialog;
      RelativeLayout rlErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorDialog == null) {
        break missingId;
      }

      id = R.id.text_tax_id;
      TextView textTaxId = ViewBindings.findChildViewById(rootView, id);
      if (textTaxId == null) {
        break missingId;
      }

      id = R.id.view_tax_id;
      // Typed as a plain View, so any view class under view_tax_id is accepted here.
      View viewTaxId = ViewBindings.findChildViewById(rootView, id);
      if (viewTaxId == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTaxIdActivityBinding((ConstraintLayout) rootView, etTaxId, icInfo,
          ivCloseErrorDialog, binderlayoutBottomMain, binderlayoutMenuList, binderlayoutMenuShadow,
          llContentForAnimation, mylifeMenuShadow, profileExtraMenu, rlErrorDialog, textTaxId,
          viewTaxId);
    }
    // Names the last id tried, the missing one, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

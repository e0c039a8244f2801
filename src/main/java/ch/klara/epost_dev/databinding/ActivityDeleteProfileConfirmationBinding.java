/*
 * Holds typed references to the views of the activity_delete_profile_confirmation layout,
 * including three included sub-layouts kept as their own bindings. inflate builds the tree and
 * hands its root to bind, which locates each view by id in field order, wraps the included
 * layouts, and only then calls the private constructor. Any missing view stops the sequence and
 * raises a NullPointerException naming that id, so no instance exists with a null field. Fields
 * are final and fixed once set.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.KlaraButton;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutMenuListBinding;
import bindings.LayoutMenuShadowBinding;

public final class ActivityDeleteProfileConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KlaraButton btnCancel;

  @NonNull
  public final KlaraButton btnDeleteEverywhere;

  /**
   * Binding over an included error layout; its inner views are reached through this field.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final ImageView ivImageLogo;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so only bind, after checking every view, can create an instance; parameter order must
   * match the call in bind.
   */
  private ActivityDeleteProfileConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull KlaraButton btnCancel, @NonNull KlaraButton btnDeleteEverywhere,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull ImageView ivImageLogo,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull ScrollView scrollView,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteEverywhere = btnDeleteEverywhere;
    this.errorBottomLayout = errorBottomLayout;
    this.ivImageLogo = ivImageLogo;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params for the root cannot be generated and its layout attributes are
    // lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root, not the parent; parent is
    // still used to build layout params for it.
    View root = inflater.inflate(R.layout.activity_delete_profile_confirmation, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; a true flag with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteProfileConfirmationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Each id is written before its lookup, so a break leaves the missing view's id in place. For
    // example, if btnCancel and btnDeleteEverywhere are both found but error_bottom_layout is
    // absent, the message names error_bottom_layout and the later views are not searched.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById looks only under rootView's children and returns the match as the
      // inferred type, so a wrong view class gives ClassCastException at this assignment.
      KlaraButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDeleteEverywhere;
      KlaraButton btnDeleteEverywhere = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteEverywhere == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The nested bind checks the views inside the included layout and may throw its own
      // missing-view exception.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The root is cast to ConstraintLayout here, throwing ClassCastException if the layout's
      // root element is another type.
      return new ActivityDeleteProfileConfirmationBinding((ConstraintLayout) rootView, btnCancel,
          btnDeleteEverywhere, binding_errorBottomLayout, ivImageLogo, binding_layoutBottomMain,
          binding_layoutMenuList, binding_layoutMenuShadow, mylifeMenu, mylifeMenuShadow, scrollView,
          tvDesc, tvTitle);
    }
    // The full resource name lets the message identify the view rather than report a bare integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tax id layout, whose root is a ConstraintLayout, to typed fields. These are an
 * editable text field, images, several containers, a text label, a plain view, and three included
 * layouts wrapped in nested bindings. inflate creates the tree and passes its root to bind. bind
 * reads each id from R.ViewIds, looks the views up under the root in a fixed order, and wraps each
 * included view at once. It returns a binding only when all twelve lookups succeed. Otherwise it
 * throws NullPointerException naming the first id that found nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.QuadImageBinding;
import ch.klara.epost.R;

public final class TaxIdActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTaxId;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ImageView ivCloseErrorDialog;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  /**
   * Built by QuadImageBinding.bind from the view under layout_menu_list; only that bind call
   * connects it to the views inside.
   */
  @NonNull
  public final QuadImageBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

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

  /**
   * Held as a plain View, so any view class under view_tax_id satisfies the lookup.
   */
  @NonNull
  public final View viewTaxId;

  /**
   * Private, so instances come only from bind. Parameters are positional and several share a type
   * (three RelativeLayouts, two ImageViews), so a reordering in bind would compile but mix up
   * fields.
   */
  private TaxIdActivityBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etTaxId,
      @NonNull ImageView icInfo, @NonNull ImageView ivCloseErrorDialog,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull QuadImageBinding layoutMenuList,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull RelativeLayout llContentForAnimation,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull LinearLayout profileExtraMenu,
      @NonNull RelativeLayout rlErrorDialog, @NonNull TextView textTaxId,
      @NonNull View viewTaxId) {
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
  public static TaxIdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxIdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; the check below attaches it only on request. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tax_id_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxIdActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, and the first one returning null jumps past the return to the
    // error code. Views after that point are not searched.
    missingId: {
      id = R.ViewIds.et_tax_id;
      EditText etTaxId = ViewBindings.findChildViewById(rootView, id);
      if (etTaxId == null) {
        break missingId;
      }

      id = R.ViewIds.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.ViewIds.iv_close_error_dialog;
      ImageView ivCloseErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseErrorDialog == null) {
        break missingId;
      }

      // The included bottom bar is located as a plain View and immediately wrapped by
      // BottomBarBinding.bind, before the next id is tried.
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
      // The third nested binding. Like the other two, it is created even if a later lookup in this
      // block fails.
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

      id = R.ViewIds.rl_error_dialog;
      RelativeLayout rlErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorDialog == null) {
        break missingId;
      }

      id = R.ViewIds.text_tax_id;
      TextView textTaxId = ViewBindings.findChildViewById(rootView, id);
      if (textTaxId == null) {
        break missingId;
      }

      // Because the local is typed View, this last lookup can fail only by returning null, never
      // with ClassCastException.
      id = R.ViewIds.view_tax_id;
      View viewTaxId = ViewBindings.findChildViewById(rootView, id);
      if (viewTaxId == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. It is reached
      // only after all twelve views were found.
      return new TaxIdActivityBinding((ConstraintLayout) rootView, etTaxId, icInfo,
          ivCloseErrorDialog, binding_layoutBottomMain, binding_layoutMenuList,
          binding_layoutMenuShadow, llContentForAnimation, mylifeMenuShadow, profileExtraMenu,
          rlErrorDialog, textTaxId, viewTaxId);
    }
    // For example, if rl_error_dialog is absent, id still holds R.ViewIds.rl_error_dialog. The
    // exception then reads "Missing required view with ID: package:id/rl_error_dialog", and
    // text_tax_id and view_tax_id are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated activity_invoicing_address layout so callers reach its views through typed
 * final fields instead of repeated id lookups. Either inflate overload reads the layout resource
 * and passes the resulting root to bind. bind resolves each required child by id, wraps each
 * included sub-layout in its own binding object, and hands everything to the private constructor.
 * An instance does not change after construction, and a layout lacking any expected id fails with
 * a NullPointerException instead of yielding a partly filled binding.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import bindings.ErrorBottomLayoutBinding;
import bindings.InfoLayoutBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.MenuArchiveBinding;

/**
 * Each public field is assigned exactly once, from bind, so no field is null on any instance that
 * exists.
 */
public final class ActivityInvoicingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner addressSpinner;

  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final InfoLayoutBinding infoLayout;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView tvSelectAddress;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private so that bind is the only way to build an instance, which means all twelve references
   * have already been found when it runs.
   */
  private ActivityInvoicingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner addressSpinner, @NonNull ErrorBottomLayoutBinding errorBottomLayout,
      @NonNull InfoLayoutBinding infoLayout, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuArchive, @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull TextView lblTitle, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout rlAddress, @NonNull TextView tvSelectAddress,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.addressSpinner = addressSpinner;
    this.errorBottomLayout = errorBottomLayout;
    this.infoLayout = infoLayout;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.lblTitle = lblTitle;
    this.mylifeMenu = mylifeMenu;
    this.rlAddress = rlAddress;
    this.tvSelectAddress = tvSelectAddress;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoicingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached with no parent-derived layout
    // params, which suits a view later handed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoicingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_invoicing_address, parent, false);
    // addView runs only when attachToParent is true, so that case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoicingAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception code below it; only the
    // final return leaves the block normally.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; if
      // address_spinner is absent, id equals R.id.address_spinner and the message names that
      // resource.
      id = R.id.address_spinner;
      AppCompatSpinner addressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addressSpinner == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      // An included layout is found as a plain View and then wrapped by its own binding class,
      // which gives typed access to the views inside it.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      InfoLayoutBinding binding_infoLayout = InfoLayoutBinding.bind(infoLayout);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.tvSelectAddress;
      TextView tvSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddress == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes it
      // throw ClassCastException.
      return new ActivityInvoicingAddressBinding((ConstraintLayout) rootView, addressSpinner,
          binding_errorBottomLayout, binding_infoLayout, binding_layoutBottomMain,
          binding_layoutMenuArchive, binding_layoutMenuShadow, lblTitle, mylifeMenu, rlAddress,
          tvSelectAddress, tvSubTitle);
    }
    // getResourceName turns the numeric id into its readable resource name so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

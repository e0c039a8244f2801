/*
 * Builds a typed holder for the views of the address-deactivation bottom sheet, either by
 * inflating the layout or by wrapping an already inflated root. inflate produces the root view and
 * hands it to bind. bind looks up each required child by id and builds the instance only if every
 * one is present; otherwise it throws naming the first missing id. The holder is immutable, so
 * callers read the public fields directly once bind has returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class DeactivateAddressBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts it to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnDeactivateAddress;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final AppCompatButton btnHaveAddress;

  @NonNull
  public final AppCompatButton btnKeepIt;

  @NonNull
  public final AppCompatButton btnYesCancel;

  @NonNull
  public final AppCompatImageView imgHeader;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHaveNewAddress;

  @NonNull
  public final LinearLayout llScanningService;

  /**
   * The same object as rootView: bind takes it from the cast root rather than from an id lookup,
   * so it can never be the view that makes bind fail.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded; the fields therefore never hold null.
   */
  private DeactivateAddressBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnDeactivateAddress,
      @NonNull AppCompatButton btnFinish, @NonNull AppCompatButton btnHaveAddress,
      @NonNull AppCompatButton btnKeepIt, @NonNull AppCompatButton btnYesCancel,
      @NonNull AppCompatImageView imgHeader, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llHaveNewAddress,
      @NonNull LinearLayout llScanningService, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView txtDetails, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeactivateAddress = btnDeactivateAddress;
    this.btnFinish = btnFinish;
    this.btnHaveAddress = btnHaveAddress;
    this.btnKeepIt = btnKeepIt;
    this.btnYesCancel = btnYesCancel;
    this.imgHeader = imgHeader;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llHaveNewAddress = llHaveNewAddress;
    this.llScanningService = llScanningService;
    this.container = container;
    this.txtDetails = txtDetails;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the root
   * itself when attachToParent is true; in that case parent must be non-null. Any missing child
   * makes the bind call throw.
   */
  @NonNull
  public static DeactivateAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deactivate_address_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeactivateAddressBottomSheetBinding bind(@NonNull View rootView) {
    // Any required child view that is missing breaks out to the exception below.
    int id;
    // Lookups run in a fixed order and id always holds the id being tried, so after a break it
    // names the first missing view. For example, if btnBack is found but btnDeactivateAddress is
    // not, the break leaves id at R.id.btnDeactivateAddress.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeactivateAddress;
      AppCompatButton btnDeactivateAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivateAddress == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnHaveAddress;
      AppCompatButton btnHaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnHaveAddress == null) {
        break missingId;
      }

      id = R.id.btnKeepIt;
      AppCompatButton btnKeepIt = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepIt == null) {
        break missingId;
      }

      id = R.id.btnYesCancel;
      AppCompatButton btnYesCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnYesCancel == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      AppCompatImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llHaveNewAddress;
      LinearLayout llHaveNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (llHaveNewAddress == null) {
        break missingId;
      }

      id = R.id.llScanningService;
      LinearLayout llScanningService = ViewBindings.findChildViewById(rootView, id);
      if (llScanningService == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as container, and this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.txtDetails;
      AppCompatTextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DeactivateAddressBottomSheetBinding((ConstraintLayout) rootView, btnBack,
          btnDeactivateAddress, btnFinish, btnHaveAddress, btnKeepIt, btnYesCancel, imgHeader,
          ivClose, llBottom, llHaveNewAddress, llScanningService, container, txtDetails, txtTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout's id name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

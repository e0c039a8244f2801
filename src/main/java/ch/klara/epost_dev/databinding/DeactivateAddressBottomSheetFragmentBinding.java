/*
 * Holds typed references to the views of the deactivate-address bottom sheet layout. The inflate
 * overloads build the view tree from that layout resource and pass its root to bind. bind looks up
 * each required child by id in a fixed order and either returns a fully populated instance or
 * throws, naming the first id it could not find. Every field is final and non-null once
 * construction succeeds, and getRoot returns the same ConstraintLayout that bind received.
 */
package ch.klara.epost_dev.databinding;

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

import ch.klara.epost_dev.R;

import com.valrelin.customUI.KlaraButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeactivateAddressBottomSheetFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to ConstraintLayout, so a layout whose root
   * has another type fails with ClassCastException inside bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final KlaraButton btnDeactivateAddress;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final KlaraButton btnHaveAddress;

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
   * Not found by a child lookup: bind assigns the root view itself here, so this is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DeactivateAddressBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull KlaraButton btnDeactivateAddress,
      @NonNull AppCompatButton btnFinish, @NonNull KlaraButton btnHaveAddress,
      @NonNull AppCompatButton btnKeepIt, @NonNull AppCompatButton btnYesCancel,
      @NonNull AppCompatImageView imgHeader, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llHaveNewAddress,
      @NonNull LinearLayout llScanningService, @NonNull ConstraintLayout parent,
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
    this.parent = parent;
    this.txtDetails = txtDetails;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeactivateAddressBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeactivateAddressBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout params.
    // Attaching is done separately below, which keeps the returned view the inflated root rather
    // than the parent, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.deactivate_address_bottom_sheet_fragment, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeactivateAddressBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed,
    // and the lookups after that failure are skipped.
    missingId: {
      // The order only affects the error message. For example, if btnBack and btnDeactivateAddress
      // are found but btnFinish is not, id holds R.id.btnFinish and that name is reported even if
      // later views are also missing.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeactivateAddress;
      KlaraButton btnDeactivateAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivateAddress == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnHaveAddress;
      KlaraButton btnHaveAddress = ViewBindings.findChildViewById(rootView, id);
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

      // Casts the root itself and needs no null check. If a lookup above fails first, the
      // missing-view error is thrown before any root type mismatch is detected.
      ConstraintLayout parent = (ConstraintLayout) rootView;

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

      return new DeactivateAddressBottomSheetFragmentBinding((ConstraintLayout) rootView, btnBack,
          btnDeactivateAddress, btnFinish, btnHaveAddress, btnKeepIt, btnYesCancel, imgHeader,
          ivClose, llBottom, llHaveNewAddress, llScanningService, parent, txtDetails, txtTitle);
    }
    // getResourceName turns the integer id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

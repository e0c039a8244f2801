/*
 * Binds the digital-post bottom sheet layout: two buttons, a header and a close image, two linear
 * layouts and title and detail texts under a ConstraintLayout root. The inflate overloads create
 * the view tree from the layout and pass its root to bind. bind resolves each child by id in a
 * fixed order and builds the instance only when every lookup succeeds; otherwise it throws naming
 * the first id not found. getRoot and the parent field then both refer to the root view.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DigitalPostBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGoToSender;

  @NonNull
  public final AppCompatButton btnSubscribeToScanning;

  @NonNull
  public final AppCompatImageView imgHeader;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHaveNewAddress;

  /**
   * Assigned the root view itself by bind, not found among the children, so it is identical to
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, which rejects any null view
   * before calling this.
   */
  private DigitalPostBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGoToSender, @NonNull AppCompatButton btnSubscribeToScanning,
      @NonNull AppCompatImageView imgHeader, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llHaveNewAddress,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView txtDetails,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnGoToSender = btnGoToSender;
    this.btnSubscribeToScanning = btnSubscribeToScanning;
    this.imgHeader = imgHeader;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llHaveNewAddress = llHaveNewAddress;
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
  public static DigitalPostBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalPostBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; the parent, if
    // given, only supplies layout params, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.digital_post_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalPostBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is set before each lookup so that after a break it names the view that was missing, and
    // no further lookups run.
    missingId: {
      id = R.id.btnGoToSender;
      AppCompatButton btnGoToSender = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSender == null) {
        break missingId;
      }

      // For example, if btnGoToSender is found but btnSubscribeToScanning is not, id stays
      // R.id.btnSubscribeToScanning and that name goes into the exception.
      id = R.id.btnSubscribeToScanning;
      AppCompatButton btnSubscribeToScanning = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeToScanning == null) {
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

      // A cast of the root rather than a lookup, so it has no missing-id branch; a root of another
      // type throws ClassCastException here, but only once the six earlier lookups have succeeded.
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

      return new DigitalPostBottomSheetFragmentBinding((ConstraintLayout) rootView, btnGoToSender,
          btnSubscribeToScanning, imgHeader, ivClose, llBottom, llHaveNewAddress, parent, txtDetails,
          txtTitle);
    }
    // getResourceName turns the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

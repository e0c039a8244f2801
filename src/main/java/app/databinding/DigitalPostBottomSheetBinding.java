/*
 * Holds typed references to the views of the digital_post_bottom_sheet_fragment layout, so callers
 * reach them without doing their own lookups. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child by
 * id in a fixed order. It either returns a new instance wrapping them or throws as soon as one is
 * absent. Every field is final and set once by the private constructor, so bind is the only way to
 * get an instance.
 */
package app.databinding;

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

import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DigitalPostBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGoToSender;

  @NonNull
  public final AppCompatButton btnSubscribeToScanning;

  @NonNull
  public final AppCompatImageView imgHeader;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHaveNewAddress;

  /**
   * This is not looked up by id: bind assigns the root view itself here, so this field and
   * getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked are non-null.
   */
  private DigitalPostBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGoToSender, @NonNull AppCompatButton btnSubscribeToScanning,
      @NonNull AppCompatImageView imgHeader, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llHaveNewAddress, @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatTextView txtDetails, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btnGoToSender = btnGoToSender;
    this.btnSubscribeToScanning = btnSubscribeToScanning;
    this.imgHeader = imgHeader;
    this.llBottom = llBottom;
    this.llHaveNewAddress = llHaveNewAddress;
    this.parentLayout = parentLayout;
    this.txtDetails = txtDetails;
    this.txtTitle = txtTitle;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalPostBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so the returned View is
    // the layout's own root and not the parent. parent only supplies layout parameters here; the
    // root is added by hand below.
    View root = inflater.inflate(R.layout.digital_post_bottom_sheet_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalPostBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in this order, so if both ivClose and txtTitle are absent, only ivClose is named
    // in the exception.
    missingId: {
      id = R.id.btnGoToSender;
      // Each cast assumes the layout declares that view class for the id. A view with the right id
      // but another type throws ClassCastException here instead of reaching the break.
      AppCompatButton btnGoToSender = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSender == null) {
        break missingId;
      }

      id = R.id.btnSubscribeToScanning;
      AppCompatButton btnSubscribeToScanning = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeToScanning == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      AppCompatImageView imgHeader = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llHaveNewAddress;
      LinearLayout llHaveNewAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHaveNewAddress == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view exception.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.txtDetails;
      AppCompatTextView txtDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order: ivClose is found
      // fourth but passed last.
      return new DigitalPostBottomSheetBinding((ConstraintLayout) rootView, btnGoToSender,
          btnSubscribeToScanning, imgHeader, llBottom, llHaveNewAddress, parentLayout, txtDetails,
          txtTitle, ivClose);
    }
    // getResourceName turns the int id back into its package:type/entry name. A missing txtTitle
    // therefore yields "Missing required view with ID: <package>:id/txtTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

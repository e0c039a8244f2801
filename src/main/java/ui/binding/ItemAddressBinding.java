/*
 * Gives typed access to the fifteen child views of the item_address card, whose root is a
 * CardView. Callers inflate the card, optionally attaching it to a parent, or bind an existing
 * card view. In both cases bind checks every ID before building the binding, so a returned binding
 * never holds a null field.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Holds the views of an address card (the address, its verification state, the scanning row and its former addresses).
 */
public final class ItemAddressBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot. bind casts the supplied root to CardView, so a layout
   * with another root type fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llFormerAddresses;

  /**
   * The layout must declare a SwitchCompat or a subclass here, or the assignment from
   * findChildViewById throws a ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchScanning;

  @NonNull
  public final RelativeLayout rlScanning;

  @NonNull
  public final TextView tvScanningStatus;

  /**
   * Typed as plain View, so the layout may use any view class here. Callers that need more than
   * View methods must cast, and the same holds for viewVerified, viewProcessing and
   * viewActivationDate.
   */
  @NonNull
  public final View viewScanningToggle;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final LinearLayout layoutVerification;

  @NonNull
  public final View viewVerified;

  @NonNull
  public final LinearLayout llNotVerified;

  @NonNull
  public final View viewProcessing;

  @NonNull
  public final View viewActivationDate;

  private ItemAddressBinding(@NonNull CardView rootView, @NonNull LinearLayout llFormerAddresses, @NonNull SwitchCompat switchScanning, @NonNull RelativeLayout rlScanning, @NonNull TextView tvScanningStatus, @NonNull View viewScanningToggle, @NonNull ImageView btnRemove, @NonNull TextView tvDescription, @NonNull TextView tvAddress, @NonNull Button btnVerify, @NonNull TextView tvStatusLabel, @NonNull LinearLayout layoutVerification, @NonNull View viewVerified, @NonNull LinearLayout llNotVerified, @NonNull View viewProcessing, @NonNull View viewActivationDate) {
    this.rootView = rootView;
    this.llFormerAddresses = llFormerAddresses;
    this.switchScanning = switchScanning;
    this.rlScanning = rlScanning;
    this.tvScanningStatus = tvScanningStatus;
    this.viewScanningToggle = viewScanningToggle;
    this.btnRemove = btnRemove;
    this.tvDescription = tvDescription;
    this.tvAddress = tvAddress;
    this.btnVerify = btnVerify;
    this.tvStatusLabel = tvStatusLabel;
    this.layoutVerification = layoutVerification;
    this.viewVerified = viewVerified;
    this.llNotVerified = llNotVerified;
    this.viewProcessing = viewProcessing;
    this.viewActivationDate = viewActivationDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passing a parent with attachToParent false gives the card layout params from that parent
   * without adding it, which suits a container that adds item views itself. When attachToParent is
   * true, parent must be non-null.
   */
  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // The fifteen lookups run in field order, and each sets id first, so after a break id still
    // names the missing view. Example: a layout that lacks viewProcessing passes the first
    // thirteen checks and breaks at the fourteenth, and the message names viewProcessing;
    // viewActivationDate is not checked.
    int id;
    missingId: {
      id = R.id.llFormerAddresses;
      LinearLayout llFormerAddresses = ViewBindings.findChildViewById(rootView, id);
      if (llFormerAddresses == null) {
        break missingId;
      }
      id = R.id.switchScanning;
      SwitchCompat switchScanning = ViewBindings.findChildViewById(rootView, id);
      if (switchScanning == null) {
        break missingId;
      }
      id = R.id.rlScanning;
      RelativeLayout rlScanning = ViewBindings.findChildViewById(rootView, id);
      if (rlScanning == null) {
        break missingId;
      }
      id = R.id.tvScanningStatus;
      TextView tvScanningStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningStatus == null) {
        break missingId;
      }
      id = R.id.viewScanningToggle;
      View viewScanningToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewScanningToggle == null) {
        break missingId;
      }
      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }
      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }
      id = R.id.layoutVerification;
      LinearLayout layoutVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerification == null) {
        break missingId;
      }
      id = R.id.viewVerified;
      View viewVerified = ViewBindings.findChildViewById(rootView, id);
      if (viewVerified == null) {
        break missingId;
      }
      id = R.id.llNotVerified;
      LinearLayout llNotVerified = ViewBindings.findChildViewById(rootView, id);
      if (llNotVerified == null) {
        break missingId;
      }
      id = R.id.viewProcessing;
      View viewProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewProcessing == null) {
        break missingId;
      }
      id = R.id.viewActivationDate;
      View viewActivationDate = ViewBindings.findChildViewById(rootView, id);
      if (viewActivationDate == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order. Neighbours share types (four
      // View, three LinearLayout and four TextView parameters), so a swap would still compile.
      return new ItemAddressBinding((CardView) rootView, llFormerAddresses, switchScanning, rlScanning, tvScanningStatus, viewScanningToggle, btnRemove, tvDescription, tvAddress, btnVerify, tvStatusLabel, layoutVerification, viewVerified, llNotVerified, viewProcessing, viewActivationDate);
    }
    // Reached only through a break. getResourceName turns the ID into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

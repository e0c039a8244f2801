/*
 * Binds the sort options sheet: a linear root with a title label and four labels for alphabetical,
 * received, delivery date and last used sorting. Only the three-argument inflate exists, so
 * callers always state a parent, which may be null, and whether to attach. bind() resolves the
 * five labels in the order listed, and the resulting binding is immutable with every field
 * non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of sort_sheet (sort options sheet: title and the four sort fields).
 */
public final class SortSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblAlphabetical;

  @NonNull
  public final TextView lblReceived;

  @NonNull
  public final TextView lblDeliveryDate;

  @NonNull
  public final TextView lblLastUsed;

  private SortSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView lblTitle, @NonNull TextView lblAlphabetical, @NonNull TextView lblReceived, @NonNull TextView lblDeliveryDate, @NonNull TextView lblLastUsed) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
    this.lblAlphabetical = lblAlphabetical;
    this.lblReceived = lblReceived;
    this.lblDeliveryDate = lblDeliveryDate;
    this.lblLastUsed = lblLastUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, because attaching inside the inflater would
    // make it return the parent rather than the sheet's own root, and bind() needs that root.
    View root = inflater.inflate(R.layout.sort_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view it was looking for. For example, a
    // layout lacking lbl_received reports that id, and lbl_delivery_date and lbl_last_used are
    // never searched.
    missingId: {
      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_alphabetical;
      TextView lblAlphabetical = ViewBindings.findChildViewById(rootView, id);
      if (lblAlphabetical == null) {
        break missingId;
      }

      id = R.id.lbl_received;
      TextView lblReceived = ViewBindings.findChildViewById(rootView, id);
      if (lblReceived == null) {
        break missingId;
      }

      id = R.id.lbl_delivery_date;
      TextView lblDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliveryDate == null) {
        break missingId;
      }

      id = R.id.lbl_last_used;
      TextView lblLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (lblLastUsed == null) {
        break missingId;
      }

      return new SortSheetBinding((LinearLayout) rootView, lblTitle, lblAlphabetical, lblReceived, lblDeliveryDate, lblLastUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

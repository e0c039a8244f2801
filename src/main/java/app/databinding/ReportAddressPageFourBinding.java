/*
 * Binds fragment_report_move_address_page_four, a RelativeLayout root with a RecyclerView under
 * rv_address_list and two text views under txtDetails and txtTitle. inflate creates the tree
 * detached, attaches it only on request, and hands it to bind. bind returns the binding or throws
 * a NullPointerException naming the first absent ID, checked in the order list, details, title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class ReportAddressPageFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the reference is stored. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final AppCompatTextView detailsText;

  @NonNull
  public final AppCompatTextView titleText;

  private ReportAddressPageFourBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressList, @NonNull AppCompatTextView detailsText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.detailsText = detailsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAddressPageFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAddressPageFourBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      // The field names detailsText and titleText differ from the IDs txtDetails and txtTitle they
      // are read from.
      id = R.id.txtDetails;
      AppCompatTextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // lookups succeed.
      return new ReportAddressPageFourBinding((RelativeLayout) rootView, addressList, detailsText,
          titleText);
    }
    // If both txtDetails and txtTitle are missing, only txtDetails is named, because lookup stops
    // at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

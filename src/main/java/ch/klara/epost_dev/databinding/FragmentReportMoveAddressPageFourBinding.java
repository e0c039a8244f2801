/*
 * Binds the fragment_report_move_address_page_four layout to final typed fields: a RelativeLayout
 * root with a RecyclerView and two text views. inflate builds the view tree and hands its root to
 * bind. bind checks the three child ids in order and creates the holder only when every one is
 * found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

public final class FragmentReportMoveAddressPageFourBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Stores the references without checks. bind guarantees non-null arguments in exactly this
   * order, and the two text-view parameters could be swapped without a compile error.
   */
  private FragmentReportMoveAddressPageFourBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvAddressList, @NonNull AppCompatTextView txtDetails,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.rvAddressList = rvAddressList;
    this.txtDetails = txtDetails;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportMoveAddressPageFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportMoveAddressPageFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while the root stays unattached. addView attaches
    // it only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportMoveAddressPageFourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id pointing at the first missing view. Example: if rv_address_list is absent,
    // the message names it even when txtDetails and txtTitle are missing too.
    missingId: {
      // The id name uses underscores, unlike the field, so the error message for this view shows
      // rv_address_list.
      id = R.id.rv_address_list;
      RecyclerView rvAddressList = (RecyclerView) b_2.a(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      AppCompatTextView txtDetails = (AppCompatTextView) b_2.a(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) b_2.a(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a non-RelativeLayout root
      // throws ClassCastException here.
      return new FragmentReportMoveAddressPageFourBinding((RelativeLayout) rootView, rvAddressList,
          txtDetails, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_report_move_address_page_five layout to final typed fields: a RelativeLayout
 * root with an embedded error-bottom layout, a RecyclerView and a title text view. inflate builds
 * the view tree and passes its root to bind. bind checks the three ids in order, wrapping the
 * included layout in its own binding as it goes. It returns the holder only when all are present
 * and otherwise throws a NullPointerException naming the first missing id.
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
import binding.ErrorBottomLayoutBinding;

import h8.a_2;
import h8.b_2;

public final class FragmentReportMoveAddressPageFiveBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw View, so callers reach the included layout's children
   * through this field.
   */
  @NonNull
  public final ErrorBottomLayoutBinding errorBottomLayout;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final AppCompatTextView txtTitle;

  private FragmentReportMoveAddressPageFiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorBottomLayoutBinding errorBottomLayout, @NonNull RecyclerView rvAddressList,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.rvAddressList = rvAddressList;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportMoveAddressPageFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportMoveAddressPageFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without the root being attached. addView attaches
    // it when asked, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportMoveAddressPageFiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.errorBottomLayout;
      View errorBottomLayout = b_2.a(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // Built right after its view is found and before the other checks. If rv_address_list or
      // txtTitle turns out missing, this object is discarded.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      // The resource id uses underscores even though the field is camel-cased, so a missing-view
      // message for this view names rv_address_list.
      id = R.id.rv_address_list;
      RecyclerView rvAddressList = (RecyclerView) b_2.a(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) b_2.a(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only if all three checks pass. The root is cast here, so a root of another class
      // throws ClassCastException.
      return new FragmentReportMoveAddressPageFiveBinding((RelativeLayout) rootView,
          binding_errorBottomLayout, rvAddressList, txtTitle);
    }
    // id holds the last value assigned before the break, and it is converted to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

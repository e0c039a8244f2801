/*
 * Wraps the fragment_report_move_address_page_five layout in typed references: a nested binding
 * for the included error layout, the address RecyclerView and the title text view. inflate builds
 * the layout from its resource and passes the root to bind. bind checks the three ids in order and
 * returns an instance, or throws naming the first one missing.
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

import ui.binding.BarrierLayoutBinding;
import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportMoveAddressPageFiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ReportMoveAddressPageFiveBinding(@NonNull RelativeLayout rootView,
      @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull RecyclerView rvAddressList,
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
  public static ReportMoveAddressPageFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the result is the layout's own root. When
    // attachToParent is true the root is added by hand, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportMoveAddressPageFiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.errorBottomLayout;
      // The include is first fetched as a plain View so that its null check reports this id. Only
      // after that check does BarrierLayoutBinding.bind wrap it.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      BarrierLayoutBinding errorBottomLayout_ = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. A root of any other class throws
      // ClassCastException instead of the missing-view exception.
      return new ReportMoveAddressPageFiveBinding((RelativeLayout) rootView, errorBottomLayout_,
          rvAddressList, txtTitle);
    }
    // The failed id is turned back into its resource name, for example
    // "<package>:id/rv_address_list", and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

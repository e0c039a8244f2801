/*
 * Wraps the inflated page-three layout of the move-address report: a relative-layout root holding
 * a top image, a calendar row with its icon and text, and title and details texts. Both inflate
 * overloads end in bind. bind looks up each child by id, stops at the first one not found and
 * throws, or else builds the instance whose public fields hand those six views to callers. The
 * fields are final, so an instance keeps pointing at the views of the one tree it was bound to.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

public final class FragmentReportMoveAddressPageThreeBinding implements a_2 {
  /**
   * Private, and reached by callers only through getRoot, which returns it already typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  private FragmentReportMoveAddressPageThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgTop, @NonNull ImageView ivCalendar,
      @NonNull LinearLayout llCalendar, @NonNull TextView tvCalendar,
      @NonNull AppCompatTextView txtDetails, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.ivCalendar = ivCalendar;
    this.llCalendar = llCalendar;
    this.tvCalendar = tvCalendar;
    this.txtDetails = txtDetails;
    this.txtTitle = txtTitle;
  }

  /**
   * Overrides the a_2 method with the concrete root type, so callers get a RelativeLayout without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportMoveAddressPageThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportMoveAddressPageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from it,
    // while the flag below decides attachment; with attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportMoveAddressPageThreeBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The six checks run in a fixed order, and a null result ends the block; if both iv_calendar
      // and txtTitle are absent, only iv_calendar is named in the error.
      id = R.id.imgTop;
      AppCompatImageView imgTop = (AppCompatImageView) b_2.a(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = (ImageView) b_2.a(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = (LinearLayout) b_2.a(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = (TextView) b_2.a(rootView, id);
      if (tvCalendar == null) {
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

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // bound view is not a RelativeLayout.
      return new FragmentReportMoveAddressPageThreeBinding((RelativeLayout) rootView, imgTop,
          ivCalendar, llCalendar, tvCalendar, txtDetails, txtTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

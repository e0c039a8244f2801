/*
 * Wraps the fragment_report_move_address_page_three layout, rooted in a RelativeLayout, in typed
 * fields for its top image, its calendar row (icon, container and text) and two text views. The
 * three-argument inflate builds the tree and calls bind. bind resolves each child by id and hands
 * them to the private constructor. A missing child stops bind with an exception naming it. getRoot
 * returns the root for the caller to display.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class FragmentReportMoveAddressPageThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Parameter order differs from field order: imgTop comes first here, matching the order in which
   * bind looks views up and passes them.
   */
  private FragmentReportMoveAddressPageThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgTop, @NonNull ImageView ivCalendar,
      @NonNull LinearLayout llCalendar, @NonNull TextView tvCalendar,
      @NonNull AppCompatTextView txtDetails, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.llCalendar = llCalendar;
    this.imgTop = imgTop;
    this.tvCalendar = tvCalendar;
    this.txtDetails = txtDetails;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportMoveAddressPageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; a non-null parent only
    // supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportMoveAddressPageThreeBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in fixed order, and the first one returning null breaks out with id left at
    // that view's id. For example, if the calendar text is absent but the earlier views exist, id
    // is R.id.tv_calendar.
    missingId: {
      id = R.id.imgTop;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentReportMoveAddressPageThreeBinding((RelativeLayout) rootView, imgTop,
          ivCalendar, llCalendar, tvCalendar, txtDetails, txtTitle);
    }
    // getResourceName turns the numeric id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

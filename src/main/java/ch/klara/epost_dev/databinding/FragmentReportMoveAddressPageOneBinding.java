/*
 * Binds the fragment_report_move_address_page_one layout to final typed fields: a RelativeLayout
 * root with one image view and two text views. inflate builds the view tree and passes its root to
 * bind. bind checks the three child ids in order and creates the holder only if all are present.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

public final class FragmentReportMoveAddressPageOneBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Only assigns references. bind has already rejected nulls and passes arguments in this exact
   * order, and the two text-view parameters share a type.
   */
  private FragmentReportMoveAddressPageOneBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgTop, @NonNull AppCompatTextView txtDetails,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.txtDetails = txtDetails;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportMoveAddressPageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportMoveAddressPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while the root is left unattached. addView attaches
    // it when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportMoveAddressPageOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break carries the id of the first view not found. Example: if imgTop is present but
    // txtDetails is missing, id is R.id.txtDetails and txtTitle is never checked.
    missingId: {
      id = R.id.imgTop;
      AppCompatImageView imgTop = (AppCompatImageView) b_2.a(rootView, id);
      if (imgTop == null) {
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

      // Reached only after all three checks pass. The root is cast here, so a root of another
      // class throws ClassCastException.
      return new FragmentReportMoveAddressPageOneBinding((RelativeLayout) rootView, imgTop,
          txtDetails, txtTitle);
    }
    // The numeric id is turned into its full resource name so the exception message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

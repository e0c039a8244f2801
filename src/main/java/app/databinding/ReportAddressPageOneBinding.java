/*
 * Binds fragment_report_move_address_page_one, a RelativeLayout root with an image view under
 * imgTop and text views under txtDetails and txtTitle. inflate builds the tree detached, attaches
 * it on request and calls bind. bind returns a populated binding or throws a NullPointerException
 * naming the first missing ID, in the order image, details, title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class ReportAddressPageOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgTop;

  /**
   * Read from txtDetails, and titleText from txtTitle. The field names do not match these IDs.
   */
  @NonNull
  public final AppCompatTextView detailsText;

  @NonNull
  public final AppCompatTextView titleText;

  private ReportAddressPageOneBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgTop, @NonNull AppCompatTextView detailsText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.detailsText = detailsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAddressPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_report_move_address_page_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAddressPageOneBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imgTop;
      // The result is assigned to a typed local. If the layout declares a view under imgTop that
      // is not an AppCompatImageView, this throws ClassCastException instead of breaking out.
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new ReportAddressPageOneBinding((RelativeLayout) rootView, imgTop, detailsText, titleText);
    }
    // For a root with imgTop present but neither text ID, the message names txtDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

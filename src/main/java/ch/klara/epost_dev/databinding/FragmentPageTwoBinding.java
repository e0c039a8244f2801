/*
 * Binds the fragment_page_two layout to final typed fields: a RelativeLayout root with one image
 * view and three text views. inflate builds the view tree and hands its root to bind. bind checks
 * the four child ids in order and builds the holder only if all are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class FragmentPageTwoBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtHelperText;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Only stores the references. bind has already rejected nulls, and its argument order must match
   * this signature. The three text-view parameters share a type, so a swap would still compile.
   */
  private FragmentPageTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgTop, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtHelperText, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.txtDescription = txtDescription;
    this.txtHelperText = txtHelperText;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, though a non-null parent still supplies its layout params.
    // addView attaches it separately, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break exits with id set to the view that was not found. Example: if only txtHelperText
    // is missing, imgTop and txtDescription pass, id becomes R.id.txtHelperText, and txtTitle is
    // never checked.
    missingId: {
      id = R.id.imgTop;
      AppCompatImageView imgTop = (AppCompatImageView) b_2.a(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = (AppCompatTextView) b_2.a(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtHelperText;
      AppCompatTextView txtHelperText = (AppCompatTextView) b_2.a(rootView, id);
      if (txtHelperText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) b_2.a(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a layout with another root class throws
      // ClassCastException after all children are found.
      return new FragmentPageTwoBinding((RelativeLayout) rootView, imgTop, txtDescription,
          txtHelperText, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the top image and two text views of the add_account_fragment_page_two
 * layout, which has a RelativeLayout root. inflate creates the view tree and hands it to bind.
 * bind casts each child in turn and gives up at the first id whose lookup returned null. Callers
 * then read the public fields and attach getRoot() wherever the page is shown.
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

public final class AddAccountFragmentPageTwoBinding implements a_2 {
  /**
   * Returned by getRoot. The cast in bind ties this binding to layouts whose root is a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  private AddAccountFragmentPageTwoBinding(@NonNull RelativeLayout rootView,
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
  public static AddAccountFragmentPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent. The resulting root has no container-derived layout
    // params until something adds it to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAccountFragmentPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only passed to the inflater to shape layout params. Attaching is done manually
    // below. When attachToParent is true and parent is null, addView fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.add_account_fragment_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAccountFragmentPageTwoBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // The labelled block acts as a single failure exit. Every break leaves id set to the child
    // that could not be resolved, which the message below then reports.
    missingId: {
      id = R.id.imgTop;
      // A non-null result that is not an AppCompatImageView fails here with ClassCastException,
      // not with the missing-view message.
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

      return new AddAccountFragmentPageTwoBinding((RelativeLayout) rootView, imgTop, txtDetails,
          txtTitle);
    }
    // Turns the numeric id into its full resource name. For example, a missing txtTitle yields the
    // message "Missing required view with ID: <package>:id/txtTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

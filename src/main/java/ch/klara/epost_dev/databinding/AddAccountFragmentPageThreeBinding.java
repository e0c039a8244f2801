/*
 * Holds typed references to the image and two text views of the add_account_fragment_page_three
 * layout, which has a RelativeLayout root. Both inflate overloads end in bind. bind looks up each
 * child id in a fixed order and either builds the binding or throws, naming the first id whose
 * lookup returned null. The constructor is private, so bind is the only path that creates an
 * instance.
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

public final class AddAccountFragmentPageThreeBinding implements a_2 {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the given view to
   * RelativeLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  private AddAccountFragmentPageThreeBinding(@NonNull RelativeLayout rootView,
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
  public static AddAccountFragmentPageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAccountFragmentPageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent's type, while the attach itself is left to the next step. If attachToParent is true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_account_fragment_page_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAccountFragmentPageThreeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code below can name it. Reaching the return means all three children were found.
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

      return new AddAccountFragmentPageThreeBinding((RelativeLayout) rootView, imgTop, txtDetails,
          txtTitle);
    }
    // getResourceName returns the full name. For example, if txtDetails is the first null lookup,
    // the message ends with <package>:id/txtDetails. An id that is not a valid resource raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_page_one, a RelativeLayout holding an image and two text views, to final fields.
 * inflate creates the tree and passes its root to bind. bind locates imgTop, txtDetails and
 * txtTitle in that order, and either returns them wrapped in one instance or throws with the
 * resource name of the first one it could not find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * No field here is ever null, because the only path to the private constructor runs through bind's
 * checks.
 */
public final class FragmentPageOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  private FragmentPageOneBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentPageOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind, and attachment is
    // handled manually on the next lines.
    View root = inflater.inflate(R.layout.fragment_page_one, parent, false);
    // This branch requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageOneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The first absent view stops the search. For example, without txtDetails, id is left as
    // R.id.txtDetails and txtTitle is never looked up.
    missingId: {
      id = R.id.imgTop;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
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

      // The root must be a RelativeLayout here, or the cast throws ClassCastException.
      return new FragmentPageOneBinding((RelativeLayout) rootView, imgTop, txtDetails, txtTitle);
    }
    // The failing ID is converted to its package:id/entry resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

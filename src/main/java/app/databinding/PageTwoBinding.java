/*
 * Gives typed access to the image view and three text views of the fragment_page_two layout.
 * inflate builds the tree, and bind looks up each child by id beneath the root before the private
 * constructor stores them. Only the inflate overload that takes a parent is offered.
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

import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final AppCompatTextView title;

  /**
   * topImage comes first here but third among the fields. The three AppCompatTextView slots share
   * a type, so bind must pass description, helperText and title in exactly this order.
   */
  private PageTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView topImage, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView helperText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.helperText = helperText;
    this.topImage = topImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always the page
    // root; parent, if given, only supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTwoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Example: if only txtHelperText is absent, the first two lookups succeed, the third breaks
    // out, and the message names txtHelperText.
    missingId: {
      id = R.id.imgTop;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.txtHelperText;
      AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the page root is not a RelativeLayout.
      return new PageTwoBinding((RelativeLayout) rootView, topImage, description, helperText,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

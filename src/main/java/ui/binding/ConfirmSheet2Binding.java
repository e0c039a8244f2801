/*
 * Collects the four views of a confirm_sheet2 view, whose root must be a LinearLayout, into one
 * immutable holder. Either inflate path produces the view and passes it to bind, which fetches
 * icon, title, message and button in that fixed order and stops at the first one absent. The
 * holder only keeps references and configures none of the views.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Holds the one-button confirmation sheet: icon, title, message and the confirm button.
 */
public final class ConfirmSheet2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Declared as TextView, so the layout may use a TextView or any subclass of it for this id.
   */
  @NonNull
  public final TextView confirmButton;

  private ConfirmSheet2Binding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmSheet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is only consulted for layout params here; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.confirm_sheet2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmSheet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmSheet2Binding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, a layout missing both messageText and
    // confirmButton reports messageText, the earlier of the two.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // The cast assumes the inflated root is a LinearLayout; another root type raises
      // ClassCastException here, after all four lookups have passed.
      return new ConfirmSheet2Binding((LinearLayout) rootView, iconImage, titleText, messageText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of an information panel that is bound to an existing view and not inflated
 * here: title and description texts, an icon, primary and secondary buttons, and a close image.
 * bind requires the given view to be a ConstraintLayout with all six info_ IDs below it. It checks
 * them in declaration order and throws on the first one missing. Because every field is required,
 * a layout without the secondary button cannot be bound with this class.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Bottom information panel included by the profile screens (bind only): title, text, icon and up to two buttons.
 */
public final class InfoBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView closeButton;

  private InfoBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull ImageView iconView, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.iconView = iconView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be the panel's own root, not a screen that includes it: the cast at
   * the end needs a ConstraintLayout, and the lookups search only beneath this view.
   */
  @NonNull
  public static InfoBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.info_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.info_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.info_primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.info_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.info_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // All six views were found at this point. The constructor arguments must stay in parameter
      // order, because several share a type and a swap would still compile.
      return new InfoBottomBinding((ConstraintLayout) rootView, titleText, descriptionText, iconView, primaryButton, secondaryButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

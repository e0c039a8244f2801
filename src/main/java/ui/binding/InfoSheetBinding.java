/*
 * Binds the info_sheet layout, a ConstraintLayout root with an icon, a message text and a text
 * view used as the confirm button. inflate builds the view tree and passes its root to bind, and
 * bind can also be called on a root inflated elsewhere. It resolves infoIcon, messageText and
 * confirmButton in that order and throws for the first absent one, naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of R.layout.info_sheet: the message, its icon and the confirm button.
 */
public final class InfoSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView messageText;

  /**
   * Declared as TextView, so any TextView subclass in the layout, a Button included, satisfies the
   * lookup.
   */
  @NonNull
  public final TextView confirmButton;

  private InfoSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView infoIcon, @NonNull TextView messageText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, the root is added to parent before bind runs. A failed lookup
   * therefore throws after the view is already in the parent.
   */
  @NonNull
  public static InfoSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // Example: with infoIcon and messageText present but no confirmButton, id ends at
      // R.id.confirmButton, and the exception message ends with confirmButton's resource name.
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      return new InfoSheetBinding((ConstraintLayout) rootView, infoIcon, messageText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

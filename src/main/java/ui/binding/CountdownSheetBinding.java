/*
 * Maps a countdown_sheet view, rooted in a ConstraintLayout, to typed references for its icon,
 * three texts, resend and primary buttons and close icon. inflate produces the view and passes it
 * to bind; bind can also take a view created elsewhere. bind checks the seven children in
 * declaration order and throws a NullPointerException naming the first absent one, so every field
 * of a built holder is non-null. Nothing here updates the countdown text or the buttons; the
 * holder holds references only.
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
 * Binding of R.layout.countdown_sheet, the resend-code sheet: texts, icon, countdown and its buttons.
 */
public final class CountdownSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final TextView primaryButton;

  /**
   * Typed as ImageView while resendButton and primaryButton are TextViews; a layout using another
   * view kind for this id fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final ImageView closeButton;

  private CountdownSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView countdownText, @NonNull TextView resendButton, @NonNull TextView primaryButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.countdownText = countdownText;
    this.resendButton = resendButton;
    this.primaryButton = primaryButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true the root is appended as the
    // parent's last child through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.countdown_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets seven checks share one throw; id is overwritten before each lookup,
    // so its value at a break is the view that failed.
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
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }
      id = R.id.resendButton;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }
      id = R.id.primaryButton;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The root cast to ConstraintLayout assumes that is the layout's top element; getRoot
      // returns it with that narrower type.
      return new CountdownSheetBinding((ConstraintLayout) rootView, iconImage, titleText, messageText, countdownText, resendButton, primaryButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

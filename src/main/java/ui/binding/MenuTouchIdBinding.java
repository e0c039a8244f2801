/*
 * Binds an included bottom menu of one ImageView and one TextView, with ids taken from IdRes. bind
 * checks cancel_button before skip_button and throws naming whichever is missing first.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

/**
 * The touch-ID approval screen's bottom menu (an included layout): cancel and skip.
 */
public final class MenuTouchIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  /**
   * skipButton is a TextView under skip_button; a click listener on it works because any View
   * accepts one.
   */
  @NonNull
  public final TextView skipButton;

  private MenuTouchIdBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelButton,
      @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTouchIdBinding bind(@NonNull View rootView) {
    int id = IdRes.cancel_button;
    ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton != null) {
      id = IdRes.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton != null) {
        return new MenuTouchIdBinding((LinearLayout) rootView, cancelButton, skipButton);
      }
    }
    // id is the last id tried, so it names cancel_button if that lookup failed and skip_button
    // otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

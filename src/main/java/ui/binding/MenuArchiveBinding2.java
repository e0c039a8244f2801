/*
 * Wraps an already inflated bar with two required ImageViews, found under iv_menu and fab_button.
 * bind throws with the resource name of the first one that is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Top menu bar with a menu button and a floating action button (bind only).
 */
public final class MenuArchiveBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * menuButton is bound from the id iv_menu, so the field name does not match the id; search the
   * layout for iv_menu when changing it.
   */
  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView fabButton;

  private MenuArchiveBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView menuButton, @NonNull ImageView fabButton) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.fabButton = fabButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuArchiveBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_menu;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }
      id = R.id.fab_button;
      ImageView fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout only after both lookups have passed; any other root
      // type throws ClassCastException here.
      return new MenuArchiveBinding2((RelativeLayout) rootView, menuButton, fabButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

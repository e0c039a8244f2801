/*
 * Wraps an already inflated top bar, binding an ImageView and two TextViews under iv_back,
 * tv_menu_title and tv_save. bind checks them in that order and throws on the first one missing.
 * There is no inflate method, so the caller supplies the root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of the included layout menu_archive3_include (the edit screen's top bar: back, title, save).
 */
public final class MenuArchiveBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  /**
   * saveButton is a TextView rather than a button widget; a click listener set on it still works,
   * since every View accepts one.
   */
  @NonNull
  public final TextView saveButton;

  private MenuArchiveBinding3(@NonNull RelativeLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuArchiveBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_back is also looked up by MenuArchiveBinding and MenuListBinding. Each search runs only
      // under its own rootView, so the same id in different bars does not clash.
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new MenuArchiveBinding3((RelativeLayout) rootView, backButton, titleView, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

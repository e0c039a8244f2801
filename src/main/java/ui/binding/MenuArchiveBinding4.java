/*
 * Binds the two views of an included bottom menu, an ImageView and a TextView, taking their ids
 * from IdRes instead of R. bind uses nested ifs rather than a labelled block but reports the same
 * way: id holds the last id tried, which is the missing one.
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
 * The terms screen's bottom menu (an included layout): back icon and accept button.
 */
public final class MenuArchiveBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuArchiveIcon;

  @NonNull
  public final TextView menuArchiveButton;

  private MenuArchiveBinding4(@NonNull LinearLayout rootView, @NonNull ImageView menuArchiveIcon,
      @NonNull TextView menuArchiveButton) {
    this.rootView = rootView;
    this.menuArchiveIcon = menuArchiveIcon;
    this.menuArchiveButton = menuArchiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuArchiveBinding4 bind(@NonNull View rootView) {
    // If menu_archive_icon is absent, id stays at that value and the menu_archive_button lookup is
    // never made.
    int id = IdRes.menu_archive_icon;
    ImageView menuArchiveIcon = ViewBindings.findChildViewById(rootView, id);
    if (menuArchiveIcon != null) {
      id = IdRes.menu_archive_button;
      TextView menuArchiveButton = ViewBindings.findChildViewById(rootView, id);
      if (menuArchiveButton != null) {
        // Only this line returns; every other path falls through to the throw.
        return new MenuArchiveBinding4((LinearLayout) rootView, menuArchiveIcon, menuArchiveButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

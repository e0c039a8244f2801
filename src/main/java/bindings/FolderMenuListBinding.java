/*
 * Binds the folder menu bar onto an already inflated RelativeLayout; there is no inflate method.
 * Three icons are looked up. ivMenu is exposed three times, as ivMenu, btnMenu and btnBack, while
 * each of the other two icons gets one extra name, so seven fields cover three views.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout folder_menu_list_include (folder screen menu bar: back, create folder, search; btn* are the same views under the click handler names).
 */
public final class FolderMenuListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivMenuPrimary;

  @NonNull
  public final ImageView btnCreateFolder;

  @NonNull
  public final ImageView ivMenuSecondary;

  @NonNull
  public final ImageView btnSearch;

  private FolderMenuListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenu, @NonNull ImageView ivMenuPrimary, @NonNull ImageView ivMenuSecondary) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    // btnMenu and btnBack are both the iv_menu view, so a change made through one shows through
    // the other.
    this.btnMenu = ivMenu;
    this.btnBack = ivMenu;
    this.ivMenuPrimary = ivMenuPrimary;
    this.btnCreateFolder = ivMenuPrimary;
    this.ivMenuSecondary = ivMenuSecondary;
    this.btnSearch = ivMenuSecondary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderMenuListBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup, so a break leaves it on the first absent icon; if iv_menu_primary is
    // missing, iv_menu_secondary is not searched.
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_menu_primary;
      ImageView ivMenuPrimary = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuPrimary == null) {
        break missingId;
      }

      id = R.id.iv_menu_secondary;
      ImageView ivMenuSecondary = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSecondary == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new FolderMenuListBinding((RelativeLayout) rootView, ivMenu, ivMenuPrimary, ivMenuSecondary);
    }
    // The message names the missing icon by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

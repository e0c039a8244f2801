/*
 * Binds the four ids of an archive menu bar that the caller has already inflated, since there is
 * no inflate method, and exposes three of those views under two field names each. bind looks up
 * iv_back, iv_icon, rl_search_view and iv_action in that order. It copies three of the found
 * references into the alias fields and throws naming the first id not found.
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
 * Binding of the included layout menu_archive_include (archive menu bar: back, icon, search and action; backButton, menuIcon and doneButton are the same views under the names other screens use).
 */
public final class MenuArchiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * backButton is the same ImageView instance as ivBack, so a listener or visibility set through
   * either field affects the one view.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView doneButton;

  private MenuArchiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView backButton, @NonNull ImageView ivIcon, @NonNull ImageView menuIcon, @NonNull RelativeLayout rlSearchView, @NonNull ImageView ivAction, @NonNull ImageView doneButton) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.backButton = backButton;
    this.ivIcon = ivIcon;
    this.menuIcon = menuIcon;
    this.rlSearchView = rlSearchView;
    this.ivAction = ivAction;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuArchiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The alias needs no second lookup and cannot disagree with ivBack; it is assigned only
      // after the null check, so it is never null.
      ImageView backButton = ivBack;
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      ImageView menuIcon = ivIcon;
      id = R.id.rl_search_view;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      ImageView doneButton = ivAction;
      // Eight view arguments, but only four distinct views besides the root.
      return new MenuArchiveBinding((RelativeLayout) rootView, ivBack, backButton, ivIcon, menuIcon, rlSearchView, ivAction, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

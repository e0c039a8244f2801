/*
 * Gives typed access to a menu bar layout whose root is a FrameLayout and whose three required
 * children are a ConstraintLayout and two ImageViews. inflate creates the tree from
 * R.layout.menu_bar and forwards its root to bind. bind looks up the three children under ids
 * prefixed menu_bar_ and throws on the first one missing. Click or state handling for the icon and
 * toggle is left to the caller.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout menu_bar (the letter detail's menu bar).
 */
public final class MenuBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMenuBar;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView btnMenuToggle;

  private MenuBarBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clMenuBar, @NonNull ImageView ivMenuIcon, @NonNull ImageView btnMenuToggle) {
    this.rootView = rootView;
    this.clMenuBar = clMenuBar;
    this.ivMenuIcon = ivMenuIcon;
    this.btnMenuToggle = btnMenuToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout attributes are not
   * turned into layout params yet.
   */
  @NonNull
  public static MenuBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when attachToParent is true, so inflate returns the
   * layout root itself; parent, when given, only supplies layout params until addView. A true flag
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static MenuBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_bar_cl_menu_bar;
      ConstraintLayout clMenuBar = ViewBindings.findChildViewById(rootView, id);
      if (clMenuBar == null) {
        break missingId;
      }

      id = R.id.menu_bar_iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.menu_bar_btn_menu_toggle;
      ImageView btnMenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuToggle == null) {
        break missingId;
      }

      return new MenuBarBinding((FrameLayout) rootView, clMenuBar, ivMenuIcon, btnMenuToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated bottom bar layout to typed fields. The class has no inflate method, so
 * callers pass in a root that other code has inflated, for example a parent binding that finds the
 * bar by id. bind looks up each required child under the root and stops at the first one that is
 * absent, throwing with that id's resource name. Only when all children are found does it build an
 * instance, so every field then holds a non-null view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class BottomBarBinding implements ViewBinding {
  /**
   * This is the same object as container, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout inactiveBottomLayout;

  @NonNull
  public final RelativeLayout bgMenu;

  @NonNull
  public final ImageView logoButton;

  @NonNull
  public final TextView profileButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelText;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private BottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout inactiveBottomLayout, @NonNull RelativeLayout bgMenu,
      @NonNull ImageView logoButton, @NonNull TextView profileButton,
      @NonNull ConstraintLayout container, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.inactiveBottomLayout = inactiveBottomLayout;
    this.bgMenu = bgMenu;
    this.logoButton = logoButton;
    this.profileButton = profileButton;
    this.container = container;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.bg_inactive_bottom;
      LinearLayout inactiveBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (inactiveBottomLayout == null) {
        break missingId;
      }

      id = R.id.bg_menu;
      RelativeLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.btn_klara;
      ImageView logoButton = ViewBindings.findChildViewById(rootView, id);
      if (logoButton == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      TextView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      // The root doubles as container. This cast throws ClassCastException if the root is not a
      // ConstraintLayout, but only after the four lookups above have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new BottomBarBinding((ConstraintLayout) rootView, inactiveBottomLayout, bgMenu,
          logoButton, profileButton, container, labelText);
    }
    // id still holds the lookup that failed. For example, if bg_menu is absent, the message ends
    // with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

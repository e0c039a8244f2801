/*
 * Binds the item_card layout, a RelativeLayout root holding an icon image and a title text.
 * inflate builds the tree from LayoutIds.item_card and passes it to bind. bind finds the icon,
 * takes the root itself as container, then finds the title. When either child is missing, it
 * throws an exception naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as rootView, so changes made through container affect the root returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  private ItemCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout container, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(LayoutIds.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id kept for the error message
    int id;
    missingId: {
      id = IdRes.item_card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Because this cast comes between the two lookups, a missing icon is reported before the
      // root type is checked. A wrong root type, however, is reported before a missing title.
      RelativeLayout container = (RelativeLayout) rootView;

      id = IdRes.item_card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both children exist and the root is a RelativeLayout.
      return new ItemCardBinding((RelativeLayout) rootView, icon, container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names item_card_icon or item_card_title, whichever lookup set id before the
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

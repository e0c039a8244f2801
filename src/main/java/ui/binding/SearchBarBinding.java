/*
 * Gives callers typed, final references to the eight required views of the search_bar layout, held
 * under a ConstraintLayout root. inflate creates the tree from LayoutIds.search_bar, attaches it
 * to parent only on request, and hands the root to bind. bind resolves each IdRes id in a fixed
 * order and either returns a binding with every field set or throws a NullPointerException naming
 * the first id it did not find. Fields are final, so a binding stays tied to the tree it was built
 * from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

/**
 * A view binding class for the layout <code>search_bar.xml</code>.
 */
public final class SearchBarBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView titleView;

  public final TextView subtitleView;

  public final CardView cardView;

  /**
   * Declared as AppCompatEditText, so a view with IdRes.search_bar_input of another class fails
   * with ClassCastException inside bind rather than being reported as missing.
   */
  public final AppCompatEditText inputField;

  public final ImageView avatarView;

  public final ImageView iconView;

  public final TextView labelView;

  public final TextView captionView;

  private SearchBarBinding(ConstraintLayout root, TextView titleView, TextView subtitleView,
      CardView cardView, AppCompatEditText inputField, ImageView avatarView, ImageView iconView,
      TextView labelView, TextView captionView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.cardView = cardView;
    this.inputField = inputField;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.captionView = captionView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Order of checks: title, subtitle, card, input, avatar, icon, label, caption. Example: if only
   * search_bar_icon and search_bar_caption are absent, the first six lookups succeed, the seventh
   * check is never reached, and the message names search_bar_icon.
   */
  public static SearchBarBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.search_bar_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.search_bar_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = IdRes.search_bar_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = IdRes.search_bar_input;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = IdRes.search_bar_avatar;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = IdRes.search_bar_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdRes.search_bar_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = IdRes.search_bar_caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all eight lookups, so a wrongly typed root surfaces
      // as ClassCastException, and only when no child id is missing.
      return new SearchBarBinding((ConstraintLayout) rootView, titleView, subtitleView, cardView,
          inputField, avatarView, iconView, labelView, captionView);
    }
    // Builds the message from the resource name of whatever id was assigned last before the break,
    // which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs for its
    // casts and lookups; attaching to parent is a separate step. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(LayoutIds.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

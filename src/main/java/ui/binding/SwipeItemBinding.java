/*
 * Binds the swipe_item layout, whose SwipeLayout root holds side icons, two cards, several panels,
 * a footer, two text views and a nested content section. inflate creates the tree from
 * LayoutIds.swipe_item and passes it to bind. bind resolves each child by id in a fixed order and
 * wraps the content section in its own SelectionItemBinding. It reuses the root as swipeLayout,
 * and the first missing id stops it with an exception naming that resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelin.customUI.SwipeLayout;

import res.IdRes;
import res.LayoutIds;

public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * A nested binding rather than a view, built from the view found at swipe_item_content; the
   * content section's own children are reached through it.
   */
  @NonNull
  public final SelectionItemBinding contentBinding;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final CardView leftCard;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final CardView rightCard;

  @NonNull
  public final LinearLayout panelOne;

  @NonNull
  public final LinearLayout panelTwo;

  @NonNull
  public final RelativeLayout footer;

  /**
   * The same object as rootView, exposed as a public typed field.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stores references only; several parameters share a type (two ImageViews, two CardViews, four
   * LinearLayouts, two TextViews), so an argument order that differs from bind's call still
   * compiles but wires the wrong views.
   */
  private SwipeItemBinding(@NonNull SwipeLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull SelectionItemBinding contentBinding,
      @NonNull LinearLayout leftPanel, @NonNull CardView leftCard,
      @NonNull LinearLayout centerPanel, @NonNull CardView rightCard,
      @NonNull LinearLayout panelOne, @NonNull LinearLayout panelTwo,
      @NonNull RelativeLayout footer, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentBinding = contentBinding;
    this.leftPanel = leftPanel;
    this.leftCard = leftCard;
    this.centerPanel = centerPanel;
    this.rightCard = rightCard;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.footer = footer;
    this.swipeLayout = swipeLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the SwipeLayout root, the same object as swipeLayout.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters; when attachToParent is
    // true the view is added by hand, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id kept for the error message
    int id;
    // Lookup order decides which id is reported: left and right icons, content, left panel, left
    // card, center panel, right card, panel one, panel two, footer, then the two text views.
    missingId: {
      id = IdRes.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = IdRes.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = IdRes.swipe_item_content;
      // Kept as a plain View because it is not stored directly; it only feeds the nested bind
      // below.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The check above only confirms that the content view exists. Any checks
      // SelectionItemBinding.bind makes on that view's own children happen inside that call,
      // outside this method's missing-id path.
      SelectionItemBinding contentBinding = SelectionItemBinding.bind(contentView);

      id = IdRes.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = IdRes.left_card;
      CardView leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = IdRes.center_panel;
      LinearLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = IdRes.right_card;
      CardView rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }

      id = IdRes.panel_one;
      LinearLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = IdRes.panel_two;
      LinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = IdRes.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast after the footer lookup and before the two text lookups. A wrong root
      // type therefore hides a missing title or subtitle, while a missing earlier child hides a
      // wrong root type.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = IdRes.swipe_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.swipe_item_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all eleven looked-up children exist, the nested bind has returned and
      // the root is a SwipeLayout.
      return new SwipeItemBinding((SwipeLayout) rootView, leftIcon, rightIcon, contentBinding,
          leftPanel, leftCard, centerPanel, rightCard, panelOne, panelTwo, footer, swipeLayout,
          titleText, subtitleText);
    }
    // id holds the lookup that broke out, and getResourceName turns it into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the spinnerForm layout, whose root is a NestedScrollView. inflate
 * builds the tree, optionally attaches it, and passes it to bind. bind resolves eleven children by
 * id in a fixed order and treats the root itself as scrollView. The first lookup that returns null
 * ends binding with a NullPointerException naming that id. The twelve public fields are final and
 * set once in the private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerFormBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final AppCompatSpinner spinner;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView captionText;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final LinearLayout contentLayout;

  public final NestedScrollView scrollView;

  public final RelativeLayout footerLayout;

  public final TextView actionText;

  public final TextView secondaryText;

  private SpinnerFormBinding(NestedScrollView rootView, AppCompatSpinner spinner,
      TextView titleText, TextView subtitleText, TextView valueText,
      TextView captionText, ImageView iconLeft, ImageView iconRight,
      LinearLayout contentLayout, NestedScrollView scrollView,
      RelativeLayout footerLayout, TextView actionText,
      TextView secondaryText) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.actionText = actionText;
    this.secondaryText = secondaryText;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static SpinnerFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to produce layout params. When attachToParent is
    // true it must be non-null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.spinnerForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Since every failure breaks to the same throw, the reported id is the first missing one in this
   * sequence. For example, if subtitleText and footerLayout are both absent, the message names
   * subtitleText, and nothing after it is searched.
   */
  public static SpinnerFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = IdRes.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = IdRes.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The iconLeft field is filled from the iconImage id, while iconRight uses its own id.
      id = IdRes.iconImage;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = IdRes.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = IdRes.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // scrollView is the root cast to NestedScrollView, so it is the same object as rootView and
      // is never looked up or reported missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = IdRes.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = IdRes.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = IdRes.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups are non-null. If the root is not a
      // NestedScrollView, the earlier cast has already thrown ClassCastException.
      return new SpinnerFormBinding((NestedScrollView) rootView, spinner, titleText, subtitleText,
          valueText, captionText, iconLeft, iconRight, contentLayout, scrollView, footerLayout,
          actionText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

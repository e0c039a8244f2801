/*
 * Maps the relativeCard layout onto nine typed fields: eight children found by card-prefixed ids,
 * plus the root RelativeLayout reused as contentLayout. inflate creates the tree, attaches it on
 * request and calls bind. bind aborts at the first missing child with its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeCardBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final RelativeLayout contentLayout;

  public final CardView cardView;

  public final ImageView iconImage;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView detailText;

  public final TextView statusText;

  public final TextView extraText;

  private RelativeCardBinding(RelativeLayout rootView, TextView titleText,
      RelativeLayout contentLayout, CardView cardView,
      ImageView iconImage, TextView labelText, TextView valueText,
      TextView detailText, TextView statusText, TextView extraText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.extraText = extraText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens in the explicit addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.relativeCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in field order, and the first null one ends the search. If several card ids are
   * absent, only the earliest is reported.
   */
  public static RelativeCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout is the root cast to RelativeLayout, so rootView and contentLayout refer to
      // the same view and this step cannot fail as missing.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = IdRes.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = IdRes.cardIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdRes.cardLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = IdRes.cardValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = IdRes.cardDetailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = IdRes.cardStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = IdRes.cardExtraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null, with the same root cast stored again as
      // rootView.
      return new RelativeCardBinding((RelativeLayout) rootView, titleText, contentLayout, cardView,
          iconImage, labelText, valueText, detailText, statusText, extraText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

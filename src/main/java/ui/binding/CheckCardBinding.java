/*
 * Binds a CardView-rooted layout holding a check box, an icon and two text views into one
 * immutable holder of typed references. inflate creates the tree from its layout resource, adds it
 * to the parent when asked, and delegates to bind, which can also be used on an already inflated
 * tree. bind fills the fields in a fixed order and throws on the first required child it cannot
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class CheckCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CheckCardBinding(@NonNull CardView rootCard, @NonNull CheckBox checkBox,
      @NonNull ImageView iconImage, @NonNull CardView cardView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootCard = rootCard;
    this.checkBox = checkBox;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static CheckCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the card, so attaching
    // is done by the separate addView; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.checkCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = IdRes.checkCardCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = IdRes.checkCardIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // cardView is the root itself cast to CardView, not a child found by ID, so it is the same
      // object getRoot returns.
      CardView cardView = (CardView) rootView;

      id = IdRes.checkCardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.checkCardSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CheckCardBinding((CardView) rootView, checkBox, iconImage, cardView, titleText,
          subtitleText);
    }
    // Reached only through a break; id names the lookup that failed, for example checkCardTitle
    // when the title is absent, and getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

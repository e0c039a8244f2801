/*
 * Binds a card layout whose root is a CardView to typed references for a check box, three images,
 * a divider, two relative layouts and two text views. inflate builds the tree from its layout
 * resource, adds it to the parent when asked, and passes it to bind; bind can also be called alone
 * on an existing tree. bind resolves the children by ID and either returns a fully populated
 * immutable holder or throws on the first absent view. The root card is reachable both through
 * getRoot and through the public cardView field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class CardDualImageBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the root view here and also into cardView, so both
   * fields reference one object.
   */
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardDualImageBinding(@NonNull CardView rootCard, @NonNull CheckBox checkBox,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull CardView cardView, @NonNull View divider, @NonNull RelativeLayout layoutOne,
      @NonNull RelativeLayout layoutTwo, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootCard = rootCard;
    this.checkBox = checkBox;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.cardView = cardView;
    this.divider = divider;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static CardDualImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so this call returns the inflated card rather
    // than the parent, and the parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.cardDualImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDualImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // A break from this labelled block skips the return, so control reaches the throw below only
    // after a lookup returned null, with id still holding that lookup's resource ID.
    missingId: {
      id = IdRes.cardDualCheckBox;
      // findChildViewById searches the root's descendants, not the root itself, and its generic
      // result is cast to CheckBox, so a view with this ID of another type throws
      // ClassCastException instead of breaking out.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = IdRes.cardDualImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = IdRes.cardDualImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = IdRes.cardDualImageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // The card is not looked up but cast from the root, so a root that is not a CardView throws
      // ClassCastException here, before the remaining lookups run.
      CardView cardView = (CardView) rootView;

      id = IdRes.cardDualDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes.cardDualLayoutOne;
      RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = IdRes.cardDualLayoutTwo;
      RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = IdRes.cardDualTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.cardDualSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardDualImageBinding((CardView) rootView, checkBox, imageOne, imageTwo, imageThree,
          cardView, divider, layoutOne, layoutTwo, titleText, subtitleText);
    }
    // Example: if imageTwo is absent, id was last set to cardDualImageTwo, and that ID's full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

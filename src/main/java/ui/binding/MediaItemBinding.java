/*
 * Binds an already inflated RelativeLayout root to a thumbnail, a title, a card container, a frame
 * container and five icons; only bind is offered. bind looks up the nine children in order,
 * thumbnail first and the five icons last. It builds the binding only when all nine exist.
 * Otherwise the resource name of the first missing id goes into a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first, so it is the id reported when several views are missing and this one is among
   * them.
   */
  @NonNull
  public final ImageView thumbnail;

  /**
   * Found by media_title_text, not the card_title_text id that CardItemBinding uses for its field
   * of the same name.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardContainer;

  /**
   * Found by media_frame_container, which is distinct from the frame_container id used in
   * CardItemBinding.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * The first of five icons, fetched by media_icon ids in numeric order after both containers.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  /**
   * Six ImageView parameters (the thumbnail and five icons) share a type, so swapping any two
   * would compile yet bind the wrong views.
   */
  private MediaItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView titleText, @NonNull CardView cardContainer,
      @NonNull FrameLayout frameContainer, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.cardContainer = cardContainer;
    this.frameContainer = frameContainer;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = IdRes.media_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Checked after the title, so a missing card container is reported only when the thumbnail
      // and title exist.
      id = IdRes.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = IdRes.media_frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = IdRes.media_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = IdRes.media_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = IdRes.media_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = IdRes.media_icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      // The last lookup; reaching it means the other eight children were all found.
      id = IdRes.media_icon_five;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nine lookups succeed.
      return new MediaItemBinding((RelativeLayout) rootView, thumbnail, titleText, cardContainer,
          frameContainer, iconOne, iconTwo, iconThree, iconFour, iconFive);
    }
    // For example, with the thumbnail, the title, both containers and icons one and two present
    // but icon three missing, id holds IdRes.media_icon_three and icons four and five are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed, final references to the views of a selection-item layout rooted at a
 * RelativeLayout: one check box, three cards, ten images, three linear layouts, five relative
 * layouts, one space and nineteen text views. bind is the only entry point, so callers supply an
 * already inflated tree. It looks up 41 ids from IdRes in a fixed order and takes the remaining
 * field from the root itself. It either returns a binding with all 42 view fields set or throws a
 * NullPointerException naming the first id that was not found. One text view uses
 * IdRes.shared_text, the same id CustomAlertBinding2 resolves.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

/**
 * A view binding class for a layout whose root is a {@link RelativeLayout}.
 */
public final class SelectionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns the same object to relativeLayout1.
   */
  private final RelativeLayout root;

  /**
   * Resolved first in bind, from IdRes.selection_item_check.
   */
  public final CheckBox checkBox;

  public final CardView cardView1;

  public final CardView cardView2;

  public final CardView cardView3;

  /**
   * imageView1 through imageView10 come from selection_item_image_1 through
   * selection_item_image_10, looked up in ascending order.
   */
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final ImageView imageView10;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  /**
   * Not looked up by id: bind sets it to rootView, so it is the same instance as root and never
   * the cause of a missing-view exception.
   */
  public final RelativeLayout relativeLayout1;

  /**
   * relativeLayout2 through relativeLayout5 come from selection_item_relative_2 through _5; no
   * selection_item_relative_1 lookup exists, because the first slot is the root.
   */
  public final RelativeLayout relativeLayout2;

  public final RelativeLayout relativeLayout3;

  public final RelativeLayout relativeLayout4;

  public final RelativeLayout relativeLayout5;

  /**
   * A Space, required like every other view: bind throws if selection_item_spacer is absent.
   */
  public final Space spacer;

  /**
   * textView1 through textView17 come from selection_item_text_1 through _17, and textView19 from
   * selection_item_text_19.
   */
  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final TextView textView14;

  public final TextView textView15;

  public final TextView textView16;

  public final TextView textView17;

  /**
   * Unlike its neighbours, found through IdRes.shared_text, so its presence depends on the layout
   * keeping that shared id.
   */
  public final TextView textView18;

  public final TextView textView19;

  /**
   * Parameters map one to one onto fields in the same order bind passes them. Many share a type
   * (nineteen TextViews, ten ImageViews), so swapping two of them in the call still compiles but
   * binds each field to the wrong view.
   */
  private SelectionItemBinding(RelativeLayout root, CheckBox checkBox, CardView cardView1,
      CardView cardView2, CardView cardView3, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
      ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2,
      RelativeLayout relativeLayout3, RelativeLayout relativeLayout4,
      RelativeLayout relativeLayout5, Space spacer, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9, TextView textView10,
      TextView textView11, TextView textView12, TextView textView13, TextView textView14,
      TextView textView15, TextView textView16, TextView textView17, TextView textView18,
      TextView textView19) {
    this.root = root;
    this.checkBox = checkBox;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.spacer = spacer;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in field order: check box, cards 1 to 3, images 1 to 10, linear layouts 1 to 3,
   * relative layouts 2 to 5, spacer, then texts 1 to 19. Example: if selection_item_image_4 and
   * selection_item_text_9 are both absent, only the first seven lookups succeed and the message
   * names selection_item_image_4.
   */
  public static SelectionItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.selection_item_check;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = IdRes.selection_item_card_1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = IdRes.selection_item_card_2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = IdRes.selection_item_card_3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = IdRes.selection_item_image_10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = IdRes.selection_item_linear_1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = IdRes.selection_item_linear_2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = IdRes.selection_item_linear_3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // This cast runs after the first 17 lookups succeed but before the rest, so a root that is
      // not a RelativeLayout throws ClassCastException here. The later ids, relative_2 through
      // text_19, are then never checked, while a missing id among the first 17 still wins with its
      // own message.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id = IdRes.selection_item_relative_2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = IdRes.selection_item_relative_3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = IdRes.selection_item_relative_4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = IdRes.selection_item_relative_5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = IdRes.selection_item_spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // This lookup stands between selection_item_text_17 and selection_item_text_19 in the order,
      // so a missing shared_text is reported only when all earlier ids were found.
      id = IdRes.shared_text;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = IdRes.selection_item_text_19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // The RelativeLayout cast is repeated for the root argument; by this point it cannot fail,
      // since the same cast already succeeded when relativeLayout1 was set.
      return new SelectionItemBinding((RelativeLayout) rootView, checkBox, cardView1, cardView2,
          cardView3, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
          imageView7, imageView8, imageView9, imageView10, linearLayout1, linearLayout2,
          linearLayout3, relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4,
          relativeLayout5, spacer, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, textView10, textView11, textView12, textView13,
          textView14, textView15, textView16, textView17, textView18, textView19);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    // getResourceName renders it by name for the message and throws Resources.NotFoundException if
    // these resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated view, whose root must be a RelativeLayout, to three image views and a
 * CardView. bind is the only way to build an instance: it looks up card_image_one, card_image_two,
 * card_image_three and images_card in that order, stopping at the first one missing and throwing
 * with its resource name.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class CardImagesBinding2 implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final CardView card;

    /**
     * Private; bind supplies every argument only after its null check passes.
     */
    private CardImagesBinding2(
            RelativeLayout rootView,
            ImageView imageOne,
            ImageView imageTwo,
            ImageView imageThree,
            CardView card) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.card = card;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CardImagesBinding2 bind(View view) {
        // id tracks the current lookup, so if card_image_two is absent the exception names
        // card_image_two and the last two lookups are skipped.
        int id = IdRes.card_image_one;
        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageOne != null) {
            id = IdRes.card_image_two;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageTwo != null) {
                id = IdRes.card_image_three;
                ImageView imageThree = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageThree != null) {
                    id = IdRes.images_card;
                    CardView card = (CardView) ViewBindings.findChildViewById(view, id);
                    if (card != null) {
                        // The root is cast to RelativeLayout only after all four children are
                        // found; another root type throws ClassCastException here.
                        return new CardImagesBinding2((RelativeLayout) view, imageOne, imageTwo, imageThree, card);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Binds an inflated view with a RelativeLayout root to a CardView, seven linear rows and five
 * image views; bind is the only way to obtain an instance. It runs thirteen lookups in a fixed
 * order (card, then rows one to seven, then images one to five), each one guarded by a null check
 * that must pass before the next lookup runs. The first ID with no view ends bind with a
 * NullPointerException naming it, and the binding is built only when all thirteen succeed.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class LinearGridBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout after every child lookup has passed.
     */
    private final RelativeLayout rootView;

    /**
     * Looked up first, so a view with no grid_card child is rejected before any row or image is
     * checked.
     */
    public final CardView card;

    public final LinearLayout rowOne;

    public final LinearLayout rowTwo;

    public final LinearLayout rowThree;

    public final LinearLayout rowFour;

    public final LinearLayout rowFive;

    public final LinearLayout rowSix;

    public final LinearLayout rowSeven;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final ImageView imageFive;

    /**
     * Private; bind supplies every argument only after its null check.
     */
    private LinearGridBinding(
            RelativeLayout rootView,
            CardView card,
            LinearLayout rowOne,
            LinearLayout rowTwo,
            LinearLayout rowThree,
            LinearLayout rowFour,
            LinearLayout rowFive,
            LinearLayout rowSix,
            LinearLayout rowSeven,
            ImageView imageOne,
            ImageView imageTwo,
            ImageView imageThree,
            ImageView imageFour,
            ImageView imageFive) {
        this.rootView = rootView;
        this.card = card;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
    }

    /**
     * Narrows the View return of ViewBinding to RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LinearGridBinding bind(View view) {
        // id is overwritten before each of the thirteen lookups, so it always names the lookup in
        // progress; for example, if the card and rows one to three are found but grid_row_four is
        // not, the exception names grid_row_four and the nine later lookups never run.
        int id = IdRes.grid_card;
        CardView card = (CardView) ViewBindings.findChildViewById(view, id);
        if (card != null) {
            id = IdRes.grid_row_one;
            // Each lookup searches the root's descendants, so rows and images are found whether
            // they sit directly under the root or nested inside the card or another row.
            LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rowOne != null) {
                id = IdRes.grid_row_two;
                LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (rowTwo != null) {
                    id = IdRes.grid_row_three;
                    LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (rowThree != null) {
                        id = IdRes.grid_row_four;
                        LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (rowFour != null) {
                            id = IdRes.grid_row_five;
                            LinearLayout rowFive = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (rowFive != null) {
                                id = IdRes.grid_row_six;
                                LinearLayout rowSix = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (rowSix != null) {
                                    id = IdRes.grid_row_seven;
                                    LinearLayout rowSeven = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (rowSeven != null) {
                                        id = IdRes.grid_image_one;
                                        // Image lookups begin only after all seven rows exist.
                                        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageOne != null) {
                                            id = IdRes.grid_image_two;
                                            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageTwo != null) {
                                                id = IdRes.grid_image_three;
                                                ImageView imageThree = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageThree != null) {
                                                    id = IdRes.grid_image_four;
                                                    ImageView imageFour = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageFour != null) {
                                                        id = IdRes.grid_image_five;
                                                        ImageView imageFive = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imageFive != null) {
                                                            // The RelativeLayout cast of the root is the last
                                                            // check; a root of another class throws
                                                            // ClassCastException here.
                                                            return new LinearGridBinding((RelativeLayout) view, card, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven, imageOne, imageTwo, imageThree, imageFour, imageFive);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any of the thirteen null checks can fall through to here; getResourceName turns id into
        // a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Binds an inflated view whose root is a ConstraintLayout to a CheckBox, a CardView, an image and
 * four text views. bind is the only entry point and checks seven child IDs in order, throwing a
 * NullPointerException that names the first one not found. The root plays two roles: it is both
 * the value getRoot returns and the content field.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class CheckItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CheckBox checkBox;

    /**
     * The same object as rootView, since bind stores the root view in both fields.
     */
    public final ConstraintLayout content;

    public final CardView card;

    public final ImageView image;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView footerText;

    private CheckItemBinding(
            ConstraintLayout rootView,
            CheckBox checkBox,
            ConstraintLayout content,
            CardView card,
            ImageView image,
            TextView titleText,
            TextView subtitleText,
            TextView detailText,
            TextView footerText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.content = content;
        this.card = card;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is set before each lookup so the final throw can name it; if check_box itself is missing,
     * the message names check_box and no cast of the root happens at all.
     */
    public static CheckItemBinding bind(View view) {
        int id = IdRes.check_box;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            // The root is cast here, once check_box has been found but before the other six
            // lookups, so a non-ConstraintLayout root that contains check_box fails with
            // ClassCastException rather than reaching the remaining checks.
            ConstraintLayout content = (ConstraintLayout) view;
            id = IdRes.item_card;
            CardView card = (CardView) ViewBindings.findChildViewById(view, id);
            if (card != null) {
                id = IdRes.item_image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = IdRes.item_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = IdRes.item_subtitle;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = IdRes.item_detail;
                            TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (detailText != null) {
                                id = IdRes.item_footer;
                                TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (footerText != null) {
                                    // content is passed for both the root and the content
                                    // parameter, making the two fields refer to one view.
                                    return new CheckItemBinding(content, checkBox, content, card, image, titleText, subtitleText, detailText, footerText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by the first null lookup among the seven; getResourceName gives the readable ID
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Wraps an inflated card layout whose root is a ConstraintLayout and holds direct references to
 * its three text lines, two icons and two value texts. inflate builds the view tree from the card
 * layout and hands it to bind. bind looks up every child by id in a fixed order and either returns
 * a fully populated instance or throws, naming the first id it could not find. The fields are
 * final, so a binding keeps the same views for its whole life.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class CardItemBinding2 implements ViewBinding {
    /**
     * The root is kept private and reached only through getRoot, which returns it typed as
     * ConstraintLayout rather than as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final ImageView trailingIcon;

    @NonNull
    public final TextView primaryValue;

    @NonNull
    public final TextView secondaryValue;

    private CardItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView captionText,
            @NonNull ImageView leadingIcon, @NonNull ImageView trailingIcon,
            @NonNull TextView primaryValue, @NonNull TextView secondaryValue) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the card's own root rather than the parent,
        // while a non-null parent still supplies the layout params; attaching, when asked for,
        // happens just after.
        View root = inflater.inflate(LayoutIds.card_item, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Each step stores its id here before searching, so after a failed check it still holds
        // the missing id. For example, if the title and subtitle are found but no caption exists,
        // id ends as card_caption and the message names that resource.
        int id;
        missingId: {
            id = IdRes.card_title;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when nothing matches; a match of another view type fails with
            // ClassCastException at this assignment.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = IdRes.card_subtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = IdRes.card_caption;
                    TextView captionText = ViewBindings.findChildViewById(rootView, id);
                    if (captionText != null) {
                        id = IdRes.leading_icon;
                        ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
                        if (leadingIcon != null) {
                            id = IdRes.trailing_icon;
                            ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
                            if (trailingIcon != null) {
                                id = IdRes.primary_text;
                                TextView primaryValue = ViewBindings.findChildViewById(rootView, id);
                                if (primaryValue != null) {
                                    id = IdRes.secondary_text;
                                    TextView secondaryValue = ViewBindings.findChildViewById(rootView, id);
                                    if (secondaryValue != null) {
                                        // The cast requires the root to be a ConstraintLayout; any
                                        // other root type throws ClassCastException even after all
                                        // seven children were found.
                                        return new CardItemBinding2((ConstraintLayout) rootView, titleText,
                                                subtitleText, captionText, leadingIcon, trailingIcon,
                                                primaryValue, secondaryValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

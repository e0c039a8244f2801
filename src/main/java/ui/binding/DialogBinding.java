/*
 * Binds an existing dialog view tree whose root is a ConstraintLayout, giving typed access to its
 * two buttons, card, icon, title and message. There is no inflate method, so callers inflate the
 * layout themselves and pass the root to bind. bind checks each child id in order and throws,
 * naming the first id it cannot find. The root appears twice, as getRoot and as dialogContainer.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class DialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    /**
     * Holds the root itself, so dialogContainer and getRoot() are the same object.
     */
    @NonNull
    public final ConstraintLayout dialogContainer;

    @NonNull
    public final CardView dialogCard;

    @NonNull
    public final ImageView dialogIcon;

    /**
     * The title and message are found under the primary_text and secondary_text ids, which
     * CardItemBinding2 also uses for its value texts; in the dialog layout those ids must resolve
     * to AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView dialogTitle;

    @NonNull
    public final AppCompatTextView dialogMessage;

    private DialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button positiveButton,
            @NonNull Button negativeButton, @NonNull ConstraintLayout dialogContainer,
            @NonNull CardView dialogCard, @NonNull ImageView dialogIcon,
            @NonNull AppCompatTextView dialogTitle, @NonNull AppCompatTextView dialogMessage) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.dialogContainer = dialogContainer;
        this.dialogCard = dialogCard;
        this.dialogIcon = dialogIcon;
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton != null) {
                id = IdRes.negative_button;
                Button negativeButton = ViewBindings.findChildViewById(rootView, id);
                if (negativeButton != null) {
                    // dialogContainer takes the root directly with no lookup; if the root is not a
                    // ConstraintLayout, the cast throws ClassCastException before dialog_card is
                    // searched.
                    ConstraintLayout dialogContainer = (ConstraintLayout) rootView;
                    id = IdRes.dialog_card;
                    CardView dialogCard = ViewBindings.findChildViewById(rootView, id);
                    if (dialogCard != null) {
                        id = IdRes.dialog_icon;
                        ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
                        if (dialogIcon != null) {
                            id = IdRes.primary_text;
                            AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
                            if (dialogTitle != null) {
                                id = IdRes.secondary_text;
                                AppCompatTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
                                if (dialogMessage != null) {
                                    return new DialogBinding((ConstraintLayout) rootView, positiveButton,
                                            negativeButton, dialogContainer, dialogCard, dialogIcon,
                                            dialogTitle, dialogMessage);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id holds the first lookup that failed; for example, with both buttons and the card
        // present but no icon, the message names dialog_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

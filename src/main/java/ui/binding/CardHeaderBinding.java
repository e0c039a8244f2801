/*
 * Gives typed, direct access to the child views of the card header layout, whose root is a
 * CardView. inflate builds the layout from LayoutIds.card_header, optionally attaches it to a
 * parent, and passes the new root to bind. bind looks up each required child by ID in a fixed
 * order, one nested null check inside the next, and calls the private constructor only when all
 * eight are found. If a child is absent, the search stops at that ID and a NullPointerException
 * naming it is thrown, so a partly filled binding cannot be produced.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class CardHeaderBinding implements ViewBinding {
    /**
     * Private, so callers reach the root through getRoot, which returns it typed as a CardView;
     * bind fills it by casting the view it was given.
     */
    @NonNull
    private final CardView rootView;

    /**
     * This and the other public view fields are final and set once by the private constructor,
     * which bind calls only after every lookup returned non-null.
     */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final RelativeLayout section1;

    @NonNull
    public final RelativeLayout section2;

    @NonNull
    public final RelativeLayout section3;

    @NonNull
    public final AppCompatTextView label1;

    @NonNull
    public final AppCompatTextView label2;

    @NonNull
    public final AppCompatTextView label3;

    @NonNull
    public final AppCompatTextView label4;

    private CardHeaderBinding(@NonNull CardView rootView, @NonNull LinearLayout header,
            @NonNull RelativeLayout section1, @NonNull RelativeLayout section2,
            @NonNull RelativeLayout section3, @NonNull AppCompatTextView label1,
            @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
            @NonNull AppCompatTextView label4) {
        this.rootView = rootView;
        this.header = header;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent shape the layout params, but
        // returns the inflated layout instead of parent, which is the view bind needs to search.
        View root = inflater.inflate(LayoutIds.card_header, parent, false);
        if (attachToParent) {
            // A null parent works only when attachToParent is false; with true, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardHeaderBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so when a check fails and control drops out of
        // the nested ifs, id names the view that was missing.
        int id = IdRes.cardHeader;
        LinearLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = IdRes.section1;
            RelativeLayout section1 = ViewBindings.findChildViewById(rootView, id);
            if (section1 != null) {
                id = IdRes.section2;
                RelativeLayout section2 = ViewBindings.findChildViewById(rootView, id);
                if (section2 != null) {
                    id = IdRes.section3;
                    RelativeLayout section3 = ViewBindings.findChildViewById(rootView, id);
                    if (section3 != null) {
                        id = IdRes.label1;
                        AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
                        if (label1 != null) {
                            id = IdRes.label2;
                            AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
                            if (label2 != null) {
                                id = IdRes.label3;
                                AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
                                if (label3 != null) {
                                    id = IdRes.label4;
                                    AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
                                    if (label4 != null) {
                                        return new CardHeaderBinding((CardView) rootView, header, section1,
                                                section2, section3, label1, label2, label3, label4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if header and section1 are found but section2 is null, id still equals
        // IdRes.section2 here and the message ends with its resource name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

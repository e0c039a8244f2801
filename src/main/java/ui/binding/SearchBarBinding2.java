/*
 * Binds an existing search bar tree rooted at a CardView, exposing a nested header card, the text
 * field, the clear and search icons, and a results list. bind resolves these five ids in order and
 * returns the binding when all exist; otherwise it throws with the resource name of the first one
 * missing. There is no inflate method here.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class SearchBarBinding2 implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * headerCard is a CardView found under header_card below the root, so it is a different view
     * from the root CardView that getRoot returns.
     */
    @NonNull
    public final CardView headerCard;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final LinearLayout resultsList;

    private SearchBarBinding2(@NonNull CardView rootView, @NonNull CardView headerCard,
            @NonNull EditText searchField, @NonNull ImageView clearIcon,
            @NonNull ImageView searchIcon, @NonNull LinearLayout resultsList) {
        this.rootView = rootView;
        this.headerCard = headerCard;
        this.searchField = searchField;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.resultsList = resultsList;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.header_card;
            CardView headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard != null) {
                id = IdRes.search_field;
                // searchField must be an EditText or a subclass of it; another view type under
                // search_field fails the assignment with ClassCastException.
                EditText searchField = ViewBindings.findChildViewById(rootView, id);
                if (searchField != null) {
                    id = IdRes.clear_icon;
                    ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
                    if (clearIcon != null) {
                        id = IdRes.search_icon;
                        ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
                        if (searchIcon != null) {
                            id = IdRes.results_list;
                            LinearLayout resultsList = ViewBindings.findChildViewById(rootView, id);
                            if (resultsList != null) {
                                // The root must be a CardView or this cast throws
                                // ClassCastException after all five lookups succeed.
                                return new SearchBarBinding2((CardView) rootView, headerCard, searchField,
                                        clearIcon, searchIcon, resultsList);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, with the header card and the field found but no clear icon, id is
        // clear_icon here and the search icon is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Binds a RelativeLayout row that contains a tri-state checkbox and nine indicator images. bind
 * needs a root that is already inflated; it searches the checkbox id first and then indicator_one
 * through indicator_nine in order. It returns the binding only when all ten views are found. The
 * first missing id ends the search and is reported by resource name in a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelin.customUI.TriStateCheckBox;

import res.IdRes;

public final class TriStateRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the custom TriStateCheckBox, so the view under tri_state_box must be that class or
     * a subclass of it.
     */
    @NonNull
    public final TriStateCheckBox triStateBox;

    /**
     * The nine indicators map one to one onto indicator_one through indicator_nine; each field's
     * ordinal matches its id.
     */
    @NonNull
    public final ImageView indicatorOne;

    @NonNull
    public final ImageView indicatorTwo;

    @NonNull
    public final ImageView indicatorThree;

    @NonNull
    public final ImageView indicatorFour;

    @NonNull
    public final ImageView indicatorFive;

    @NonNull
    public final ImageView indicatorSix;

    @NonNull
    public final ImageView indicatorSeven;

    @NonNull
    public final ImageView indicatorEight;

    @NonNull
    public final ImageView indicatorNine;

    /**
     * Private and called only by bind, which passes views it has already checked for null.
     */
    private TriStateRowBinding(@NonNull RelativeLayout rootView,
            @NonNull TriStateCheckBox triStateBox, @NonNull ImageView indicatorOne,
            @NonNull ImageView indicatorTwo, @NonNull ImageView indicatorThree,
            @NonNull ImageView indicatorFour, @NonNull ImageView indicatorFive,
            @NonNull ImageView indicatorSix, @NonNull ImageView indicatorSeven,
            @NonNull ImageView indicatorEight, @NonNull ImageView indicatorNine) {
        this.rootView = rootView;
        this.triStateBox = triStateBox;
        this.indicatorOne = indicatorOne;
        this.indicatorTwo = indicatorTwo;
        this.indicatorThree = indicatorThree;
        this.indicatorFour = indicatorFour;
        this.indicatorFive = indicatorFive;
        this.indicatorSix = indicatorSix;
        this.indicatorSeven = indicatorSeven;
        this.indicatorEight = indicatorEight;
        this.indicatorNine = indicatorNine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TriStateRowBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the ten lookups; when the chain stops, it holds the id
        // whose lookup returned null.
        int id;
        missingId: {
            id = IdRes.tri_state_box;
            // The checkbox is searched first, so a row that lacks it fails on tri_state_box
            // without any indicator being looked up.
            TriStateCheckBox triStateBox = ViewBindings.findChildViewById(rootView, id);
            if (triStateBox != null) {
                id = IdRes.indicator_one;
                // Each lookup searches the descendants of rootView, not rootView itself; a found
                // view of a different class throws ClassCastException at its assignment.
                ImageView indicatorOne = ViewBindings.findChildViewById(rootView, id);
                if (indicatorOne != null) {
                    id = IdRes.indicator_two;
                    ImageView indicatorTwo = ViewBindings.findChildViewById(rootView, id);
                    if (indicatorTwo != null) {
                        id = IdRes.indicator_three;
                        ImageView indicatorThree = ViewBindings.findChildViewById(rootView, id);
                        if (indicatorThree != null) {
                            id = IdRes.indicator_four;
                            ImageView indicatorFour = ViewBindings.findChildViewById(rootView, id);
                            if (indicatorFour != null) {
                                id = IdRes.indicator_five;
                                ImageView indicatorFive = ViewBindings.findChildViewById(rootView, id);
                                if (indicatorFive != null) {
                                    id = IdRes.indicator_six;
                                    ImageView indicatorSix = ViewBindings.findChildViewById(rootView, id);
                                    if (indicatorSix != null) {
                                        id = IdRes.indicator_seven;
                                        ImageView indicatorSeven = ViewBindings.findChildViewById(rootView, id);
                                        if (indicatorSeven != null) {
                                            id = IdRes.indicator_eight;
                                            ImageView indicatorEight = ViewBindings.findChildViewById(rootView, id);
                                            if (indicatorEight != null) {
                                                id = IdRes.indicator_nine;
                                                ImageView indicatorNine = ViewBindings.findChildViewById(rootView, id);
                                                if (indicatorNine != null) {
                                                    // The root must be a RelativeLayout; otherwise this
                                                    // cast throws ClassCastException after all ten
                                                    // children were found.
                                                    return new TriStateRowBinding((RelativeLayout) rootView, triStateBox, indicatorOne, indicatorTwo, indicatorThree, indicatorFour, indicatorFive, indicatorSix, indicatorSeven, indicatorEight, indicatorNine);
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
            // Reached only after a null check fails; success always returns from inside the nested
            // checks.
            break missingId;
        }
        // For example, with the checkbox and indicators one to four present but no fifth, id is
        // indicator_five and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

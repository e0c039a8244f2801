/*
 * Binds a RelativeLayout row that holds left and right icons and three LinearLayout rows. bind
 * looks up the icons first and then the rows in order, and builds the binding only when all five
 * are found; otherwise it throws with the resource name of the first absent id. There is no
 * inflate method, so the caller passes an inflated root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class ThumbnailRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * The three rows are distinct LinearLayouts under first_row, second_row and third_row,
     * searched in that order after both icons.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    private ThumbnailRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon, @NonNull LinearLayout firstRow,
            @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThumbnailRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.left_icon;
            // Lookups search below rootView, return null for an absent id, and throw
            // ClassCastException if the view under the id is of another class.
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon != null) {
                id = IdRes.right_icon;
                ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                if (rightIcon != null) {
                    id = IdRes.first_row;
                    LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
                    if (firstRow != null) {
                        id = IdRes.second_row;
                        LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
                        if (secondRow != null) {
                            id = IdRes.third_row;
                            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
                            if (thirdRow != null) {
                                // The root must be a RelativeLayout or this cast throws
                                // ClassCastException after all lookups succeed.
                                return new ThumbnailRowBinding((RelativeLayout) rootView, leftIcon,
                                        rightIcon, firstRow, secondRow, thirdRow);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if only third_row is absent, id is third_row and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

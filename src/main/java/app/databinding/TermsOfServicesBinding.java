/*
 * Binds the activity_terms_of_services layout: a ConstraintLayout root holding three check boxes
 * with their text views, three constraint groups, two images, menu containers and two included
 * sub-layouts. inflate builds the tree and hands its root to bind. bind resolves each required id
 * in a fixed order and builds the nested bindings for the two included layouts as soon as their
 * roots are found. It then returns a holder of final references, or throws naming the first
 * missing id. The root view is exposed both through getRoot and as rootLayout, which are the same
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding4;

public final class TermsOfServicesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bgMenu;

    @NonNull
    public final CheckBox chkDataProtection;

    @NonNull
    public final CheckBox chkTerms;

    @NonNull
    public final CheckBox chkTermsService;

    @NonNull
    public final Group groupTOS1;

    @NonNull
    public final Group groupTOS2;

    @NonNull
    public final Group groupTOS3;

    @NonNull
    public final ImageView icLogo;

    /**
     * Resolved from the id iv_poweredby.
     */
    @NonNull
    public final ImageView ivPoweredBy;

    /**
     * Holds the object MenuArchiveBinding4.bind returned for the view with id layout_menu_archive,
     * rather than that view itself.
     */
    @NonNull
    public final MenuArchiveBinding4 layoutMenuArchive;

    /**
     * Likewise holds the result of CardOnlyBinding.bind for the view with id layout_menu_shadow.
     */
    @NonNull
    public final CardOnlyBinding layoutMenuShadow;

    @NonNull
    public final LinearLayout mylifeMenu;

    @NonNull
    public final RelativeLayout mylifeMenuShadow;

    @NonNull
    public final RelativeLayout rrLogo;

    /**
     * Resolved from a title id taken from a library's R class, not the app's own; see the lookup
     * in bind.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvDataProtection;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvTermsService;

    /**
     * The same object as rootView, cast to ConstraintLayout. It is public, while rootView is
     * reachable only through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private TermsOfServicesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bgMenu, @NonNull CheckBox chkDataProtection,
            @NonNull CheckBox chkTerms, @NonNull CheckBox chkTermsService,
            @NonNull Group groupTOS1, @NonNull Group groupTOS2, @NonNull Group groupTOS3,
            @NonNull ImageView icLogo, @NonNull ImageView ivPoweredBy,
            @NonNull MenuArchiveBinding4 layoutMenuArchive, @NonNull CardOnlyBinding layoutMenuShadow,
            @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
            @NonNull RelativeLayout rrLogo, @NonNull TextView title,
            @NonNull TextView tvDataProtection, @NonNull TextView tvTerms,
            @NonNull TextView tvTermsService, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.bgMenu = bgMenu;
        this.chkDataProtection = chkDataProtection;
        this.chkTerms = chkTerms;
        this.chkTermsService = chkTermsService;
        this.groupTOS1 = groupTOS1;
        this.groupTOS2 = groupTOS2;
        this.groupTOS3 = groupTOS3;
        this.icLogo = icLogo;
        this.ivPoweredBy = ivPoweredBy;
        this.layoutMenuArchive = layoutMenuArchive;
        this.layoutMenuShadow = layoutMenuShadow;
        this.mylifeMenu = mylifeMenu;
        this.mylifeMenuShadow = mylifeMenuShadow;
        this.rrLogo = rrLogo;
        this.title = title;
        this.tvDataProtection = tvDataProtection;
        this.tvTerms = tvTerms;
        this.tvTermsService = tvTermsService;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsOfServicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermsOfServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout's own root for bind,
        // while parent, if given, still supplies layout params. When attachToParent is true,
        // parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_terms_of_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermsOfServicesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checks run in field order, and each one stores its id before the lookup so the code
        // after the block can name whichever lookup failed. For example, with chkTerms and tvTerms
        // both absent, checking stops at chkTerms and the message names only that id.
        missingId: {
            id = R.id.bg_menu;
            RelativeLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
            if (bgMenu == null) {
                break missingId;
            }

            id = R.id.chkDataProtection;
            CheckBox chkDataProtection = ViewBindings.findChildViewById(rootView, id);
            if (chkDataProtection == null) {
                break missingId;
            }

            id = R.id.chkTerms;
            CheckBox chkTerms = ViewBindings.findChildViewById(rootView, id);
            if (chkTerms == null) {
                break missingId;
            }

            id = R.id.chkTermsService;
            CheckBox chkTermsService = ViewBindings.findChildViewById(rootView, id);
            if (chkTermsService == null) {
                break missingId;
            }

            id = R.id.groupTOS1;
            Group groupTOS1 = ViewBindings.findChildViewById(rootView, id);
            if (groupTOS1 == null) {
                break missingId;
            }

            id = R.id.groupTOS2;
            Group groupTOS2 = ViewBindings.findChildViewById(rootView, id);
            if (groupTOS2 == null) {
                break missingId;
            }

            id = R.id.groupTOS3;
            Group groupTOS3 = ViewBindings.findChildViewById(rootView, id);
            if (groupTOS3 == null) {
                break missingId;
            }

            id = R.id.ic_logo;
            ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
            if (icLogo == null) {
                break missingId;
            }

            id = R.id.iv_poweredby;
            ImageView ivPoweredBy = ViewBindings.findChildViewById(rootView, id);
            if (ivPoweredBy == null) {
                break missingId;
            }

            // Typed as a plain View because the field keeps a nested binding built from this view,
            // not the view itself.
            id = R.id.layout_menu_archive;
            View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuArchive == null) {
                break missingId;
            }
            // The nested binding is built only after its root view is found. Any exception from
            // MenuArchiveBinding4.bind leaves this method unchanged.
            MenuArchiveBinding4 binding_layoutMenuArchive = MenuArchiveBinding4.bind(layoutMenuArchive);

            id = R.id.layout_menu_shadow;
            View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuShadow == null) {
                break missingId;
            }
            // This runs before mylife_menu and the later ids are checked, so a failure inside it
            // surfaces ahead of any missing-view error for those ids.
            CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

            id = R.id.mylife_menu;
            LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
            if (mylifeMenu == null) {
                break missingId;
            }

            id = R.id.mylife_menu_shadow;
            RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
            if (mylifeMenuShadow == null) {
                break missingId;
            }

            id = R.id.rr_logo;
            RelativeLayout rrLogo = ViewBindings.findChildViewById(rootView, id);
            if (rrLogo == null) {
                break missingId;
            }

            // This id comes from a library's R class rather than the app's R. The lookup succeeds
            // only if that constant equals the id the layout gives the title TextView.
            id = com.appsflyer.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvDataProtection;
            TextView tvDataProtection = ViewBindings.findChildViewById(rootView, id);
            if (tvDataProtection == null) {
                break missingId;
            }

            id = R.id.tvTerms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.tvTermsService;
            TextView tvTermsService = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsService == null) {
                break missingId;
            }

            // No lookup is needed, since the root itself fills rootLayout. The cast requires the
            // layout root to be a ConstraintLayout; otherwise a ClassCastException escapes rather
            // than the missing-view error.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new TermsOfServicesBinding((ConstraintLayout) rootView, bgMenu,
                    chkDataProtection, chkTerms, chkTermsService, groupTOS1, groupTOS2, groupTOS3,
                    icLogo, ivPoweredBy, binding_layoutMenuArchive, binding_layoutMenuShadow,
                    mylifeMenu, mylifeMenuShadow, rrLogo, title, tvDataProtection, tvTerms,
                    tvTermsService, rootLayout);
        }
        // Reached only through break. getResourceName turns the stored id into its package:id/name
        // form, and it throws Resources.NotFoundException instead if these resources do not know
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

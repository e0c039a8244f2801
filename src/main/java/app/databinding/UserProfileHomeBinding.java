/*
 * Maps the activity_user_profile_home layout onto typed fields: a TabLayout and a ViewPager2, a
 * Guideline, plain containers and text, and six included layouts that each get a binding of their
 * own. inflate builds the tree unattached, adds it to the parent if asked, and passes it to bind.
 * bind resolves twelve ids in a fixed order, binds each included layout as soon as it is found,
 * and stops at the first id with no view, naming it in a NullPointerException. When all are found,
 * the private constructor stores them, and the fields stay fixed for the life of the object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost.R;

import com.google.android.material.tabs.TabLayout;

import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.InfoBottomBinding;
import ui.binding.MenuArchiveBinding2;
import ui.binding.ScrollContentBinding;

/**
 * The type User profile home binding.
 */
public final class UserProfileHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field types here and below that end in Binding wrap included layouts; their inner views are
     * reached through those objects, not through Views held here.
     */
    @NonNull
    public final ScrollContentBinding errorAddressBottomLayout;

    @NonNull
    public final BarrierLayoutBinding errorBottomLayout;

    @NonNull
    public final Guideline glErrorAddress;

    @NonNull
    public final InfoBottomBinding infoBottomLayout;

    /**
     * BottomBarBinding has no import, so it resolves to a class in app.databinding.
     */
    @NonNull
    public final BottomBarBinding layoutBottomMain;

    @NonNull
    public final MenuArchiveBinding2 layoutMenuList;

    @NonNull
    public final CardOnlyBinding layoutMenuShadow;

    @NonNull
    public final LinearLayout mylifeMenu;

    @NonNull
    public final RelativeLayout mylifeMenuShadow;

    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final TextView tvProfileTitleLabel;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private UserProfileHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollContentBinding errorAddressBottomLayout, @NonNull BarrierLayoutBinding errorBottomLayout,
            @NonNull Guideline glErrorAddress, @NonNull InfoBottomBinding infoBottomLayout,
            @NonNull BottomBarBinding layoutBottomMain, @NonNull MenuArchiveBinding2 layoutMenuList,
            @NonNull CardOnlyBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
            @NonNull RelativeLayout mylifeMenuShadow, @NonNull TabLayout tablayout,
            @NonNull TextView tvProfileTitleLabel, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.errorAddressBottomLayout = errorAddressBottomLayout;
        this.errorBottomLayout = errorBottomLayout;
        this.glErrorAddress = glErrorAddress;
        this.infoBottomLayout = infoBottomLayout;
        this.layoutBottomMain = layoutBottomMain;
        this.layoutMenuList = layoutMenuList;
        this.layoutMenuShadow = layoutMenuShadow;
        this.mylifeMenu = mylifeMenu;
        this.mylifeMenuShadow = mylifeMenuShadow;
        this.tablayout = tablayout;
        this.tvProfileTitleLabel = tvProfileTitleLabel;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the inflater creates no container layout
        // params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root itself; addView below
        // attaches it instead, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_profile_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileHomeBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so a missing view can be named in the error.
        int id;
        // Each lookup assigns id before searching and breaks out of this block on null, so the
        // code after the block always sees the id that failed.
        missingId: {
            id = R.ViewIds.error_address_bottom_layout;
            // The view found under an include id is the root of the included layout, which is what
            // its binding class receives.
            View errorAddressBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorAddressBottomLayout == null) {
                break missingId;
            }
            // Binding happens at once, so if ScrollContentBinding.bind throws, the exception
            // leaves this method before the other eleven ids are tried.
            ScrollContentBinding binding_errorAddressBottomLayout = ScrollContentBinding.bind(errorAddressBottomLayout);

            id = R.ViewIds.error_bottom_layout;
            View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorBottomLayout == null) {
                break missingId;
            }
            BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

            id = R.ViewIds.glErrorAddress;
            // The Guideline is looked up like any child view, so it must exist in the layout even
            // though it draws nothing.
            Guideline glErrorAddress = ViewBindings.findChildViewById(rootView, id);
            if (glErrorAddress == null) {
                break missingId;
            }

            id = R.ViewIds.info_bottom_layout;
            View infoBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoBottomLayout == null) {
                break missingId;
            }
            InfoBottomBinding binding_infoBottomLayout = InfoBottomBinding.bind(infoBottomLayout);

            id = R.ViewIds.layout_bottom_main;
            View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomMain == null) {
                break missingId;
            }
            BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

            id = R.ViewIds.layout_menu_list;
            View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuList == null) {
                break missingId;
            }
            MenuArchiveBinding2 binding_layoutMenuList = MenuArchiveBinding2.bind(layoutMenuList);

            id = R.ViewIds.layout_menu_shadow;
            View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuShadow == null) {
                break missingId;
            }
            // Last of the six includes; from here on, only plain views are looked up.
            CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

            id = R.ViewIds.mylife_menu;
            LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
            if (mylifeMenu == null) {
                break missingId;
            }

            id = R.ViewIds.mylife_menu_shadow;
            RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
            if (mylifeMenuShadow == null) {
                break missingId;
            }

            id = R.ViewIds.tablayout;
            TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.ViewIds.tv_profile_title_label;
            TextView tvProfileTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileTitleLabel == null) {
                break missingId;
            }

            id = R.ViewIds.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new UserProfileHomeBinding((ConstraintLayout) rootView, binding_errorAddressBottomLayout,
                    binding_errorBottomLayout, glErrorAddress, binding_infoBottomLayout, binding_layoutBottomMain,
                    binding_layoutMenuList, binding_layoutMenuShadow, mylifeMenu, mylifeMenuShadow, tablayout,
                    tvProfileTitleLabel, viewpager);
        }
        // Example: if tablayout is missing, the first nine ids were found, id equals
        // R.ViewIds.tablayout, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

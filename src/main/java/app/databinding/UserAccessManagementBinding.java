/*
 * Maps the activity_user_access_management layout onto typed fields: plain views, a RecyclerView,
 * a SwipeRefreshLayout, a Guideline, and three included layouts that each get a binding of their
 * own. inflate creates the tree without attaching, adds it to the parent if asked, then hands it
 * to bind. bind checks fifteen ids in a fixed order; the first null result stops the search and
 * becomes the NullPointerException message, while a full pass builds the instance through the
 * private constructor. Nested bindings are created during the search, so an exception from one of
 * their bind calls leaves this method before later ids are checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;
import ui.binding.QuadImageBinding;

/**
 * The type User access management binding.
 */
public final class UserAccessManagementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnUserAccess;

    /**
     * Guideline is a View subclass, so it is found and held like any other child even though it
     * draws nothing.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final ImageView ivUserAccessImageLogo;

    /**
     * BottomBarBinding has no import, so it resolves to a class in app.databinding.
     */
    @NonNull
    public final BottomBarBinding layoutBottomMain;

    /**
     * Bindings of included layouts; the inner views of those layouts are reached through these
     * objects rather than through fields here.
     */
    @NonNull
    public final QuadImageBinding layoutMenuArchive;

    @NonNull
    public final BarrierLayoutBinding llDeleteLayout;

    @NonNull
    public final LinearLayout myLifeMenu;

    @NonNull
    public final ScrollView nestedScroll;

    @NonNull
    public final RecyclerView rvUserAccessList;

    @NonNull
    public final SwipeRefreshLayout srLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHowToAccess;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserAccessManagementTitle;

    @NonNull
    public final TextView tvWhatKindUserAccess;

    /**
     * Only bind calls this, after every reference has been checked for null, so each field keeps
     * its NonNull promise.
     */
    private UserAccessManagementBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUserAccess,
            @NonNull Guideline guideline1, @NonNull ImageView ivUserAccessImageLogo,
            @NonNull BottomBarBinding layoutBottomMain, @NonNull QuadImageBinding layoutMenuArchive,
            @NonNull BarrierLayoutBinding llDeleteLayout, @NonNull LinearLayout myLifeMenu,
            @NonNull ScrollView nestedScroll, @NonNull RecyclerView rvUserAccessList,
            @NonNull SwipeRefreshLayout srLayout, @NonNull TextView tvDesc, @NonNull TextView tvHowToAccess,
            @NonNull TextView tvTitle, @NonNull TextView tvUserAccessManagementTitle,
            @NonNull TextView tvWhatKindUserAccess) {
        this.rootView = rootView;
        this.btnUserAccess = btnUserAccess;
        this.guideline1 = guideline1;
        this.ivUserAccessImageLogo = ivUserAccessImageLogo;
        this.layoutBottomMain = layoutBottomMain;
        this.layoutMenuArchive = layoutMenuArchive;
        this.llDeleteLayout = llDeleteLayout;
        this.myLifeMenu = myLifeMenu;
        this.nestedScroll = nestedScroll;
        this.rvUserAccessList = rvUserAccessList;
        this.srLayout = srLayout;
        this.tvDesc = tvDesc;
        this.tvHowToAccess = tvHowToAccess;
        this.tvTitle = tvTitle;
        this.tvUserAccessManagementTitle = tvUserAccessManagementTitle;
        this.tvWhatKindUserAccess = tvWhatKindUserAccess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserAccessManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the inflater creates no container
        // layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserAccessManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root itself; addView below does
        // the attaching, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_user_access_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserAccessManagementBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so a missing view can be named in the error.
        int id;
        // Every lookup sets id before searching and breaks here on null, so the code after the
        // block always sees the id that failed.
        missingId: {
            id = R.ViewIds.btnUserAccess;
            // Lookups search below rootView only and return null for an absent id, which sends
            // control to the error path.
            Button btnUserAccess = ViewBindings.findChildViewById(rootView, id);
            if (btnUserAccess == null) {
                break missingId;
            }

            id = R.ViewIds.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.ViewIds.ivUserAccessImageLogo;
            ImageView ivUserAccessImageLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAccessImageLogo == null) {
                break missingId;
            }

            id = R.ViewIds.layoutBottomMain;
            // An included layout is found as a plain View by its include id, then wrapped by its
            // own binding class.
            View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomMain == null) {
                break missingId;
            }
            // BottomBarBinding.bind runs before the remaining ids are searched, so an exception
            // from it passes straight out of this method.
            BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

            id = R.ViewIds.layoutMenuArchive;
            View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuArchive == null) {
                break missingId;
            }
            QuadImageBinding binding_layoutMenuArchive = QuadImageBinding.bind(layoutMenuArchive);

            id = R.ViewIds.llDeleteLayout;
            View llDeleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (llDeleteLayout == null) {
                break missingId;
            }
            // Same pattern as the two includes above: the View is found first and then bound right
            // away, before the next lookup.
            BarrierLayoutBinding binding_llDeleteLayout = BarrierLayoutBinding.bind(llDeleteLayout);

            id = R.ViewIds.myLifeMenu;
            LinearLayout myLifeMenu = ViewBindings.findChildViewById(rootView, id);
            if (myLifeMenu == null) {
                break missingId;
            }

            id = R.ViewIds.nestedScroll;
            ScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.ViewIds.rvUserAccessList;
            RecyclerView rvUserAccessList = ViewBindings.findChildViewById(rootView, id);
            if (rvUserAccessList == null) {
                break missingId;
            }

            id = R.ViewIds.srLayout;
            SwipeRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
            if (srLayout == null) {
                break missingId;
            }

            id = R.ViewIds.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.ViewIds.tvHowToAccess;
            TextView tvHowToAccess = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToAccess == null) {
                break missingId;
            }

            id = R.ViewIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.ViewIds.tvUserAccessManagementTitle;
            TextView tvUserAccessManagementTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAccessManagementTitle == null) {
                break missingId;
            }

            id = R.ViewIds.tvWhatKindUserAccess;
            TextView tvWhatKindUserAccess = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatKindUserAccess == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; the root cast throws
            // ClassCastException for any root that is not a ConstraintLayout. Arguments must
            // follow the constructor's order, and because the last five are all TextView, a swap
            // among them would still compile.
            return new UserAccessManagementBinding((ConstraintLayout) rootView, btnUserAccess, guideline1,
                    ivUserAccessImageLogo, binding_layoutBottomMain, binding_layoutMenuArchive,
                    binding_llDeleteLayout, myLifeMenu, nestedScroll, rvUserAccessList, srLayout, tvDesc, tvHowToAccess,
                    tvTitle, tvUserAccessManagementTitle, tvWhatKindUserAccess);
        }
        // id holds the last lookup tried, which is the one that failed: if srLayout is missing,
        // the nine earlier lookups passed and the message names the srLayout resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the inflated archive home layout in an object that exposes its required child views, and
 * bindings for its included sub-layouts, as final fields. A caller either uses inflate, which
 * inflates the layout resource and passes the root to bind, or calls bind directly on a root view
 * that already exists. bind looks up each child by resource ID in a fixed order and wraps each
 * included sub-layout in its own binding class. It then passes everything positionally to the
 * private constructor. If any lookup returns null, no instance is built and a NullPointerException
 * names the missing resource, so a returned instance never holds a view lookup that came back
 * null.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.valrelin.customUI.SortingFilterLayout;

import h8.ViewBinding;
import h8.ViewBindings;

import rr.ChatDocumentSelectBottomLayoutBinding;
import rr.ChatDocumentSelectHeaderLayoutBinding;
import rr.ErrorBottomLayoutBinding;
import rr.LayoutMenuListBinding;
import rr.LayoutMenuShadowBinding;
import rr.LayoutMenuShowAllDocumentsBinding;
import rr.MenuMultiSelectLayoutBinding;
import rr.MultiSelectionHeaderBinding;

/**
 * Klasse welche den Archive Code verknüpft mit dem XML
 */
public final class ActivityArchiveHomeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the passed root to
     * ConstraintLayout only when it calls the constructor, so a root of another type fails with a
     * ClassCastException after all child lookups have already succeeded.
     */
    private final ConstraintLayout rootView;

    /**
     * The Barrier and Group fields are ConstraintLayout helper widgets. Like every field here,
     * they are assigned once in the constructor and never reassigned, because all fields are
     * final.
     */
    public final Barrier barrierMyCompanies;

    public final Barrier barrierMyFolders;

    /**
     * Fields typed as a Binding class hold wrappers around included sub-layouts rather than the
     * raw views. bind builds each wrapper right after its root view is found, so callers reach the
     * nested views through these objects.
     */
    public final ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout;

    public final ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout;

    /**
     * The four Group fields are found under separate IDs, and each is checked for null on its own.
     * A layout that drops one of them makes bind throw even if the other three are present.
     */
    public final Group groupMyCompanyFolders;

    public final Group groupMyDocuments;

    public final Group groupMyDocumentsShowAll;

    public final Group groupMyFolders;

    public final HorizontalScrollView hsTagsScroll;

    /**
     * Stored as an ErrorBottomLayoutBinding. The view found under infoLayout is passed to that
     * class's bind, and only the resulting wrapper is kept.
     */
    public final ErrorBottomLayoutBinding infoLayout;

    public final ImageView ivDocumentFilter;

    /**
     * BottomAppComponentBinding has no import, so it resolves to this same databinding package.
     * Like the other wrappers, bind creates it from the view found under layout_bottom_main.
     */
    public final BottomAppComponentBinding layoutBottomMain;

    public final LayoutMenuListBinding layoutMenuList;

    public final LayoutMenuShadowBinding layoutMenuShadow;

    public final LayoutMenuShowAllDocumentsBinding layoutMenuShowAllDocuments;

    /**
     * Typed as the custom SortingFilterLayout. The view under the layoutSorting ID must be that
     * class, or the cast in bind fails.
     */
    public final SortingFilterLayout layoutSorting;

    public final LinearLayout llEmptyView;

    public final LinearLayout llFilterTag;

    /**
     * llMultiSelectionHeaderLayout and multiSelectionHeaderLayout are different IDs. The first is
     * kept as a LinearLayout; the second is wrapped in a MultiSelectionHeaderBinding.
     */
    public final LinearLayout llMultiSelectionHeaderLayout;

    public final MenuMultiSelectLayoutBinding menuMultiSelectLayout;

    public final MultiSelectionHeaderBinding multiSelectionHeaderLayout;

    /**
     * The two underline fields are typed as plain View, so bind does no cast for them and accepts
     * any view class under those IDs.
     */
    public final View myCompaniesUnderline;

    public final View myFoldersUnderline;

    public final LinearLayout mylifeMenu;

    public final RelativeLayout mylifeMenuShadow;

    public final NestedScrollView nsMainScroll;

    public final RelativeLayout rlFilterLettersList;

    /**
     * The three RecyclerViews are only found and stored here. No adapter or layout manager is set
     * on them in this class, so the caller has to supply both before the lists can show items.
     */
    public final RecyclerView rvBrandedFolderList;

    public final RecyclerView rvLettersList;

    public final RecyclerView rvUnbrandedFolderList;

    /**
     * The three ShimmerFrameLayouts come from the Facebook shimmer library. This class only looks
     * them up and never starts or stops their animation.
     */
    public final ShimmerFrameLayout shimmerLayoutBrandedFolder;

    public final ShimmerFrameLayout shimmerLayoutLetters;

    public final ShimmerFrameLayout shimmerLayoutUnbrandedFolder;

    public final ChipGroup tagGroup;

    /**
     * There are twelve TextView fields, and the constructor takes them in the same order they are
     * declared here.
     */
    public final TextView tvBadgeCount;

    public final TextView tvDocumentFilter;

    public final TextView tvEmptyText;

    public final TextView tvFilterCount;

    public final TextView tvMyCompaniesLabel;

    public final TextView tvMyCompaniesShowAll;

    public final TextView tvMyDocumentsLabel;

    public final TextView tvMyDocumentsLargeLabel;

    public final TextView tvMyDocumentsShowAll;

    public final TextView tvMyFoldersLabel;

    public final TextView tvMyFoldersShowAll;

    public final TextView tvTagFilterNoResult;

    /**
     * The constructor is private, so instances come only from bind, either directly or through
     * inflate. Arguments are positional, and many share a type, including twelve TextViews and
     * three RecyclerViews. Swapping two same-typed parameters without changing the call in bind
     * would still compile but would wire views to the wrong fields.
     */
    private ActivityArchiveHomeBinding(ConstraintLayout rootView, Barrier barrierMyCompanies,
                                       Barrier barrierMyFolders,
                                       ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout,
                                       ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout,
                                       Group groupMyCompanyFolders, Group groupMyDocuments,
                                       Group groupMyDocumentsShowAll, Group groupMyFolders,
                                       HorizontalScrollView hsTagsScroll,
                                       ErrorBottomLayoutBinding infoLayout,
                                       ImageView ivDocumentFilter,
                                       BottomAppComponentBinding layoutBottomMain,
                                       LayoutMenuListBinding layoutMenuList,
                                       LayoutMenuShadowBinding layoutMenuShadow,
                                       LayoutMenuShowAllDocumentsBinding layoutMenuShowAllDocuments,
                                       SortingFilterLayout layoutSorting, LinearLayout llEmptyView,
                                       LinearLayout llFilterTag,
                                       LinearLayout llMultiSelectionHeaderLayout,
                                       MenuMultiSelectLayoutBinding menuMultiSelectLayout,
                                       MultiSelectionHeaderBinding multiSelectionHeaderLayout,
                                       View myCompaniesUnderline, View myFoldersUnderline,
                                       LinearLayout mylifeMenu,
                                       RelativeLayout mylifeMenuShadow, NestedScrollView nsMainScroll,
                                       RelativeLayout rlFilterLettersList,
                                       RecyclerView rvBrandedFolderList, RecyclerView rvLettersList,
                                       RecyclerView rvUnbrandedFolderList,
                                       ShimmerFrameLayout shimmerLayoutBrandedFolder,
                                       ShimmerFrameLayout shimmerLayoutLetters,
                                       ShimmerFrameLayout shimmerLayoutUnbrandedFolder,
                                       ChipGroup tagGroup, TextView tvBadgeCount,
                                       TextView tvDocumentFilter, TextView tvEmptyText,
                                       TextView tvFilterCount, TextView tvMyCompaniesLabel,
                                       TextView tvMyCompaniesShowAll, TextView tvMyDocumentsLabel,
                                       TextView tvMyDocumentsLargeLabel,
                                       TextView tvMyDocumentsShowAll, TextView tvMyFoldersLabel,
                                       TextView tvMyFoldersShowAll, TextView tvTagFilterNoResult) {
        // Each assignment stores a reference to a view inside the root hierarchy; nothing is
        // copied or created here. Changes made through a field therefore act on the live view that
        // the layout shows.
        this.rootView = rootView;
        this.barrierMyCompanies = barrierMyCompanies;
        this.barrierMyFolders = barrierMyFolders;
        this.chatDocumentSelectBottomLayout = chatDocumentSelectBottomLayout;
        this.chatDocumentSelectHeaderLayout = chatDocumentSelectHeaderLayout;
        this.groupMyCompanyFolders = groupMyCompanyFolders;
        this.groupMyDocuments = groupMyDocuments;
        this.groupMyDocumentsShowAll = groupMyDocumentsShowAll;
        this.groupMyFolders = groupMyFolders;
        this.hsTagsScroll = hsTagsScroll;
        this.infoLayout = infoLayout;
        this.ivDocumentFilter = ivDocumentFilter;
        this.layoutBottomMain = layoutBottomMain;
        this.layoutMenuList = layoutMenuList;
        this.layoutMenuShadow = layoutMenuShadow;
        this.layoutMenuShowAllDocuments = layoutMenuShowAllDocuments;
        this.layoutSorting = layoutSorting;
        this.llEmptyView = llEmptyView;
        this.llFilterTag = llFilterTag;
        this.llMultiSelectionHeaderLayout = llMultiSelectionHeaderLayout;
        this.menuMultiSelectLayout = menuMultiSelectLayout;
        this.multiSelectionHeaderLayout = multiSelectionHeaderLayout;
        this.myCompaniesUnderline = myCompaniesUnderline;
        this.myFoldersUnderline = myFoldersUnderline;
        this.mylifeMenu = mylifeMenu;
        this.mylifeMenuShadow = mylifeMenuShadow;
        this.nsMainScroll = nsMainScroll;
        this.rlFilterLettersList = rlFilterLettersList;
        this.rvBrandedFolderList = rvBrandedFolderList;
        this.rvLettersList = rvLettersList;
        this.rvUnbrandedFolderList = rvUnbrandedFolderList;
        this.shimmerLayoutBrandedFolder = shimmerLayoutBrandedFolder;
        this.shimmerLayoutLetters = shimmerLayoutLetters;
        this.shimmerLayoutUnbrandedFolder = shimmerLayoutUnbrandedFolder;
        this.tagGroup = tagGroup;
        this.tvBadgeCount = tvBadgeCount;
        this.tvDocumentFilter = tvDocumentFilter;
        this.tvEmptyText = tvEmptyText;
        this.tvFilterCount = tvFilterCount;
        this.tvMyCompaniesLabel = tvMyCompaniesLabel;
        this.tvMyCompaniesShowAll = tvMyCompaniesShowAll;
        this.tvMyDocumentsLabel = tvMyDocumentsLabel;
        this.tvMyDocumentsLargeLabel = tvMyDocumentsLargeLabel;
        this.tvMyDocumentsShowAll = tvMyDocumentsShowAll;
        this.tvMyFoldersLabel = tvMyFoldersLabel;
        this.tvMyFoldersShowAll = tvMyFoldersShowAll;
        this.tvTagFilterNoResult = tvTagFilterNoResult;
    }

    /**
     * Implements ViewBinding with the narrower ConstraintLayout return type, which Java allows as
     * a covariant return. Callers get the root layout type without having to cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The root is inflated without a parent and is not attached,
     * so the caller must add getRoot() somewhere itself. With a null parent, LayoutInflater does
     * not build layout params for the root from its layout_ attributes.
     */
    public static ActivityArchiveHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach. The root is then added by hand when
     * attachToParent is true, and passing parent still lets LayoutInflater build layout params for
     * the root. parent may be null when attachToParent is false, but it must be non-null when it
     * is true, because addView is called on it.
     */
    public static ActivityArchiveHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // R.layout.activity_archive_home must contain every ID that bind looks up below. Otherwise
        // inflate ends in the NullPointerException thrown at the end of bind.
        View root = inflater.inflate(R.layout.activity_archive_home, parent, false);
        // Attachment happens before bind. If a required child is missing, the root has already
        // been added to parent by the time the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root view whose hierarchy holds the required IDs, not only on a root inflated
     * by this class. Each call repeats every lookup and returns a new instance, because nothing is
     * cached.
     */
    public static ActivityArchiveHomeBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one ends the block and is reported below.
        int id;
        // id has no initial value. The read after the block compiles because each break follows an
        // assignment to id, so when a break happens id holds the ID that just failed. A new lookup
        // added without first assigning id would compile, but on failure it would report the
        // previous view's name.
        missingId: {
            id = R.ResourceIds.barrierMyCompanies;
            // Casting a null reference is legal in Java, so a missing view reaches the null check
            // and ends in the NullPointerException below. A view that exists but has the wrong
            // class throws ClassCastException at the cast instead.
            Barrier barrierMyCompanies = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierMyCompanies == null) {
                break missingId;
            }

            id = R.ResourceIds.barrierMyFolders;
            Barrier barrierMyFolders = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierMyFolders == null) {
                break missingId;
            }

            id = R.ResourceIds.chatDocumentSelectBottomLayout;
            // Included layouts are fetched as plain View and checked for null before the
            // sub-binding's bind is called. The raw view is not stored, only the wrapper built
            // from it.
            View chatDocumentSelectBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatDocumentSelectBottomLayout == null) {
                break missingId;
            }
            ChatDocumentSelectBottomLayoutBinding binding_chatDocumentSelectBottomLayout =
                    ChatDocumentSelectBottomLayoutBinding.bind(chatDocumentSelectBottomLayout);

            id = R.ResourceIds.chatDocumentSelectHeaderLayout;
            View chatDocumentSelectHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatDocumentSelectHeaderLayout == null) {
                break missingId;
            }
            ChatDocumentSelectHeaderLayoutBinding binding_chatDocumentSelectHeaderLayout =
                    ChatDocumentSelectHeaderLayoutBinding.bind(chatDocumentSelectHeaderLayout);

            id = R.ResourceIds.groupMyCompanyFolders;
            Group groupMyCompanyFolders = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupMyCompanyFolders == null) {
                break missingId;
            }

            id = R.ResourceIds.groupMyDocuments;
            Group groupMyDocuments = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupMyDocuments == null) {
                break missingId;
            }

            id = R.ResourceIds.groupMyDocumentsShowAll;
            Group groupMyDocumentsShowAll = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupMyDocumentsShowAll == null) {
                break missingId;
            }

            id = R.ResourceIds.groupMyFolders;
            Group groupMyFolders = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupMyFolders == null) {
                break missingId;
            }

            // ID constants here mix snake_case and camelCase, and a field's name does not always
            // match its ID. Each constant must be the ID the layout actually gives that view.
            id = R.ResourceIds.hs_tags_scroll;
            HorizontalScrollView hsTagsScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (hsTagsScroll == null) {
                break missingId;
            }

            id = R.ResourceIds.infoLayout;
            View infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);

            id = R.ResourceIds.iv_document_filter;
            ImageView ivDocumentFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDocumentFilter == null) {
                break missingId;
            }

            // Same pattern as the other includes: find the view, check it for null, then wrap it.
            // The wrapper is created before the next lookup runs.
            id = R.ResourceIds.layout_bottom_main;
            View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomMain == null) {
                break missingId;
            }
            BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

            id = R.ResourceIds.layout_menu_list;
            View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuList == null) {
                break missingId;
            }
            LayoutMenuListBinding binding_layoutMenuList = LayoutMenuListBinding.bind(layoutMenuList);

            id = R.ResourceIds.layout_menu_shadow;
            View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuShadow == null) {
                break missingId;
            }
            LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

            // Stops at the first missing include. Any sub-bindings already built in this call are
            // discarded when the block is left.
            id = R.ResourceIds.layoutMenuShowAllDocuments;
            View layoutMenuShowAllDocuments = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuShowAllDocuments == null) {
                break missingId;
            }
            LayoutMenuShowAllDocumentsBinding binding_layoutMenuShowAllDocuments =
                    LayoutMenuShowAllDocumentsBinding.bind(layoutMenuShowAllDocuments);

            id = R.ResourceIds.layoutSorting;
            SortingFilterLayout layoutSorting = (SortingFilterLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSorting == null) {
                break missingId;
            }

            id = R.ResourceIds.ll_empty_view;
            LinearLayout llEmptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEmptyView == null) {
                break missingId;
            }

            id = R.ResourceIds.ll_filter_tag;
            LinearLayout llFilterTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFilterTag == null) {
                break missingId;
            }

            id = R.ResourceIds.llMultiSelectionHeaderLayout;
            LinearLayout llMultiSelectionHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMultiSelectionHeaderLayout == null) {
                break missingId;
            }

            // Wrapped in a MenuMultiSelectLayoutBinding. The LinearLayout found just before it
            // under llMultiSelectionHeaderLayout is stored unwrapped.
            id = R.ResourceIds.menuMultiSelectLayout;
            View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuMultiSelectLayout == null) {
                break missingId;
            }
            MenuMultiSelectLayoutBinding binding_menuMultiSelectLayout =
                    MenuMultiSelectLayoutBinding.bind(menuMultiSelectLayout);

            id = R.ResourceIds.multiSelectionHeaderLayout;
            View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiSelectionHeaderLayout == null) {
                break missingId;
            }
            MultiSelectionHeaderBinding binding_multiSelectionHeaderLayout =
                    MultiSelectionHeaderBinding.bind(multiSelectionHeaderLayout);

            id = R.ResourceIds.myCompaniesUnderline;
            View myCompaniesUnderline = ViewBindings.findChildViewById(rootView, id);
            if (myCompaniesUnderline == null) {
                break missingId;
            }

            id = R.ResourceIds.myFoldersUnderline;
            View myFoldersUnderline = ViewBindings.findChildViewById(rootView, id);
            if (myFoldersUnderline == null) {
                break missingId;
            }

            // mylife_menu and mylife_menu_shadow are separate lookups, cast to LinearLayout and
            // RelativeLayout respectively. The layout must use those classes for these IDs.
            id = R.ResourceIds.mylife_menu;
            LinearLayout mylifeMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mylifeMenu == null) {
                break missingId;
            }

            id = R.ResourceIds.mylife_menu_shadow;
            RelativeLayout mylifeMenuShadow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (mylifeMenuShadow == null) {
                break missingId;
            }

            // Cast to the androidx NestedScrollView. A platform ScrollView under this ID would
            // fail the cast.
            id = R.ResourceIds.ns_main_scroll;
            NestedScrollView nsMainScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nsMainScroll == null) {
                break missingId;
            }

            id = R.ResourceIds.rlFilterLettersList;
            RelativeLayout rlFilterLettersList = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlFilterLettersList == null) {
                break missingId;
            }

            // The three RecyclerView lookups run in the order branded folders, letters, then
            // unbranded folders. If more than one is missing, this order decides which name the
            // exception reports.
            id = R.ResourceIds.rvBrandedFolderList;
            RecyclerView rvBrandedFolderList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBrandedFolderList == null) {
                break missingId;
            }

            id = R.ResourceIds.rvLettersList;
            RecyclerView rvLettersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLettersList == null) {
                break missingId;
            }

            id = R.ResourceIds.rvUnbrandedFolderList;
            RecyclerView rvUnbrandedFolderList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvUnbrandedFolderList == null) {
                break missingId;
            }

            // Each shimmer layout is a separate lookup, so all three IDs must be present even if a
            // screen state uses only one of them.
            id = R.ResourceIds.shimmerLayoutBrandedFolder;
            ShimmerFrameLayout shimmerLayoutBrandedFolder =
                    (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayoutBrandedFolder == null) {
                break missingId;
            }

            id = R.ResourceIds.shimmerLayoutLetters;
            ShimmerFrameLayout shimmerLayoutLetters = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayoutLetters == null) {
                break missingId;
            }

            id = R.ResourceIds.shimmerLayoutUnbrandedFolder;
            ShimmerFrameLayout shimmerLayoutUnbrandedFolder =
                    (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayoutUnbrandedFolder == null) {
                break missingId;
            }

            // The Material ChipGroup is cast directly from the view found under tag_group.
            id = R.ResourceIds.tag_group;
            ChipGroup tagGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (tagGroup == null) {
                break missingId;
            }

            // The same lookup, null check and break repeats for every TextView, with id set first
            // each time. If several are missing, the exception still names only the first one
            // reached.
            id = R.ResourceIds.tv_badge_count;
            TextView tvBadgeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBadgeCount == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_document_filter;
            TextView tvDocumentFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDocumentFilter == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_empty_text;
            TextView tvEmptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyText == null) {
                break missingId;
            }

            id = R.ResourceIds.tv_filter_count;
            TextView tvFilterCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilterCount == null) {
                break missingId;
            }

            id = R.ResourceIds.tvMyCompaniesLabel;
            TextView tvMyCompaniesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyCompaniesLabel == null) {
                break missingId;
            }

            id = R.ResourceIds.tvMyCompaniesShowAll;
            TextView tvMyCompaniesShowAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyCompaniesShowAll == null) {
                break missingId;
            }

            id = R.ResourceIds.tvMyDocumentsLabel;
            TextView tvMyDocumentsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyDocumentsLabel == null) {
                break missingId;
            }

            id = R.ResourceIds.tvMyDocumentsLargeLabel;
            TextView tvMyDocumentsLargeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyDocumentsLargeLabel == null) {
                break missingId;
            }

            id = R.ResourceIds.tvMyDocumentsShowAll;
            TextView tvMyDocumentsShowAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyDocumentsShowAll == null) {
                break missingId;
            }

            id = R.ResourceIds.tvMyFoldersLabel;
            TextView tvMyFoldersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyFoldersLabel == null) {
                break missingId;
            }

            id = R.ResourceIds.tvMyFoldersShowAll;
            TextView tvMyFoldersShowAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyFoldersShowAll == null) {
                break missingId;
            }

            // This is the last lookup. The constructor is reached only after every earlier check
            // has passed.
            id = R.ResourceIds.tvTagFilterNoResult;
            TextView tvTagFilterNoResult = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTagFilterNoResult == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. For includes,
            // the wrapper variables are passed instead of the raw views. The root is cast to
            // ConstraintLayout here, after all lookups.
            return new ActivityArchiveHomeBinding((ConstraintLayout) rootView, barrierMyCompanies, barrierMyFolders,
                    binding_chatDocumentSelectBottomLayout, binding_chatDocumentSelectHeaderLayout,
                    groupMyCompanyFolders, groupMyDocuments, groupMyDocumentsShowAll, groupMyFolders, hsTagsScroll,
                    binding_infoLayout, ivDocumentFilter, binding_layoutBottomMain, binding_layoutMenuList,
                    binding_layoutMenuShadow, binding_layoutMenuShowAllDocuments, layoutSorting, llEmptyView,
                    llFilterTag, llMultiSelectionHeaderLayout, binding_menuMultiSelectLayout,
                    binding_multiSelectionHeaderLayout, myCompaniesUnderline, myFoldersUnderline, mylifeMenu,
                    mylifeMenuShadow, nsMainScroll, rlFilterLettersList, rvBrandedFolderList, rvLettersList,
                    rvUnbrandedFolderList, shimmerLayoutBrandedFolder, shimmerLayoutLetters,
                    shimmerLayoutUnbrandedFolder, tagGroup, tvBadgeCount, tvDocumentFilter, tvEmptyText, tvFilterCount,
                    tvMyCompaniesLabel, tvMyCompaniesShowAll, tvMyDocumentsLabel, tvMyDocumentsLargeLabel,
                    tvMyDocumentsShowAll, tvMyFoldersLabel, tvMyFoldersShowAll, tvTagFilterNoResult);
        }
        // Reached only through a break. For example, if no view answers to tv_badge_count, id
        // still holds R.ResourceIds.tv_badge_count, and getResourceName turns it into a name of
        // the form package:type/entry. Resources throws NotFoundException if the ID is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces to callers of bind and inflate as a NullPointerException whose
        // message ends with the resource name, not as a null return value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

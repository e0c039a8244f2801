/*
 * Binds the views of layout activity_archive_home to typed, final fields so callers can reach them
 * without doing their own id lookups. inflate builds the view tree from the layout and hands its
 * root to bind. bind looks up each required id below that root, and wraps each included sub-layout
 * in its own binding type. Only when every lookup has succeeded does bind call the private
 * constructor, so every field of a returned instance is set. The first id that cannot be found
 * ends the lookups and throws a NullPointerException naming that id, and no binding object is
 * created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.valrelin.customUI.SortingFilterLayout;

import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.CardTextBinding;
import ui.binding.ImageTriptychBinding;
import ui.binding.MenuShowAllDocumentsBinding;
import ui.binding.TriStateRowBinding;

/**
 * Instances come only from bind or inflate, because the constructor is private. All fields are
 * final, so each keeps pointing at the view found at bind time, even if the tree is later changed.
 */
public final class ActivityArchiveHomeBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind. It is private and is exposed through
   * getRoot, which is how the ViewBinding interface hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the edges of the views it references, so
   * views constrained to it move when those views change size or visibility.
   */
  @NonNull
  public final Barrier barrierMyCompanies;

  @NonNull
  public final Barrier barrierMyFolders;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references. Setting the
   * visibility of one of those views directly can be overridden the next time the Group is laid
   * out.
   */
  @NonNull
  public final Group groupMyCompanyFolders;

  @NonNull
  public final Group groupMyDocuments;

  @NonNull
  public final Group groupMyDocumentsShowAll;

  @NonNull
  public final Group groupMyFolders;

  @NonNull
  public final HorizontalScrollView hsTagsScroll;

  /**
   * This field holds the included layout's own binding rather than a View. The binding's root is
   * the view found under the infoLayout id, and the views inside it are reached through this
   * object.
   */
  @NonNull
  public final BarrierLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivDocumentFilter;

  /**
   * BottomBarBinding is used without an import, so it lives in this same package, unlike the other
   * nested binding types, which come from ui.binding.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final ImageTriptychBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final MenuShowAllDocumentsBinding layoutMenuShowAllDocuments;

  /**
   * A custom view type. The view under layoutSorting in the XML must be this class or a subclass,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final SortingFilterLayout layoutSorting;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llFilterTag;

  @NonNull
  public final LinearLayout llMultiSelectionHeaderLayout;

  @NonNull
  public final TriStateRowBinding menuMultiSelectLayout;

  /**
   * Like infoLayout, this is a nested binding. Its root is the view with the
   * multiSelectionHeaderLayout id.
   */
  @NonNull
  public final CardTextBinding multiSelectionHeaderLayout;

  @NonNull
  public final View myCompaniesUnderline;

  @NonNull
  public final View myFoldersUnderline;

  @NonNull
  public final LinearLayout myLifeMenu;

  @NonNull
  public final RelativeLayout myLifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RelativeLayout rlFilterLettersList;

  @NonNull
  public final RecyclerView rvBrandedFolderList;

  @NonNull
  public final RecyclerView rvLettersList;

  @NonNull
  public final RecyclerView rvUnbrandedFolderList;

  /**
   * The binding only stores these shimmer containers. Nothing here starts or stops their
   * animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutBrandedFolder;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutLetters;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutUnbrandedFolder;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final TextView tvDocumentFilter;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvFilterCount;

  @NonNull
  public final TextView tvMyCompaniesLabel;

  @NonNull
  public final TextView tvMyCompaniesShowAll;

  @NonNull
  public final TextView tvMyDocumentsLabel;

  @NonNull
  public final TextView tvMyDocumentsLargeLabel;

  @NonNull
  public final TextView tvMyDocumentsShowAll;

  @NonNull
  public final TextView tvMyFoldersLabel;

  @NonNull
  public final TextView tvMyFoldersShowAll;

  @NonNull
  public final TextView tvTagFilterNoResult;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null. The argument order must match bind's call exactly. Many parameters share a type
   * (there are twelve TextView parameters), so a swap would still compile but would wire the wrong
   * view to a field.
   */
  private ActivityArchiveHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierMyCompanies, @NonNull Barrier barrierMyFolders,
      @NonNull Group groupMyCompanyFolders, @NonNull Group groupMyDocuments,
      @NonNull Group groupMyDocumentsShowAll, @NonNull Group groupMyFolders,
      @NonNull HorizontalScrollView hsTagsScroll, @NonNull BarrierLayoutBinding infoLayout,
      @NonNull ImageView ivDocumentFilter, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull ImageTriptychBinding layoutMenuList, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull MenuShowAllDocumentsBinding layoutMenuShowAllDocuments,
      @NonNull SortingFilterLayout layoutSorting, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout llFilterTag, @NonNull LinearLayout llMultiSelectionHeaderLayout,
      @NonNull TriStateRowBinding menuMultiSelectLayout,
      @NonNull CardTextBinding multiSelectionHeaderLayout, @NonNull View myCompaniesUnderline,
      @NonNull View myFoldersUnderline, @NonNull LinearLayout myLifeMenu,
      @NonNull RelativeLayout myLifeMenuShadow, @NonNull NestedScrollView nsMainScroll,
      @NonNull RelativeLayout rlFilterLettersList, @NonNull RecyclerView rvBrandedFolderList,
      @NonNull RecyclerView rvLettersList, @NonNull RecyclerView rvUnbrandedFolderList,
      @NonNull ShimmerFrameLayout shimmerLayoutBrandedFolder,
      @NonNull ShimmerFrameLayout shimmerLayoutLetters,
      @NonNull ShimmerFrameLayout shimmerLayoutUnbrandedFolder, @NonNull ChipGroup tagGroup,
      @NonNull TextView tvBadgeCount, @NonNull TextView tvDocumentFilter,
      @NonNull TextView tvEmptyText, @NonNull TextView tvFilterCount,
      @NonNull TextView tvMyCompaniesLabel, @NonNull TextView tvMyCompaniesShowAll,
      @NonNull TextView tvMyDocumentsLabel, @NonNull TextView tvMyDocumentsLargeLabel,
      @NonNull TextView tvMyDocumentsShowAll, @NonNull TextView tvMyFoldersLabel,
      @NonNull TextView tvMyFoldersShowAll, @NonNull TextView tvTagFilterNoResult) {
    // These are plain assignments. Building the binding changes nothing in the view tree itself.
    this.rootView = rootView;
    this.barrierMyCompanies = barrierMyCompanies;
    this.barrierMyFolders = barrierMyFolders;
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
    this.myLifeMenu = myLifeMenu;
    this.myLifeMenuShadow = myLifeMenuShadow;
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
   * Returns the exact ConstraintLayout object that bind received, narrowed from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build LayoutParams for the root. The root's XML layout
   * attributes therefore take effect only once the root is added to a parent later.
   */
  @NonNull
  public static ActivityArchiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent supplies the root's LayoutParams. The
   * root is then added by hand when attachToParent is true, which requires a non-null parent
   * because addView is called on it. In both cases the result comes from bind on the new root, so
   * a layout that is missing an id throws from here too.
   */
  @NonNull
  public static ActivityArchiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout's own root rather
    // than parent. bind needs that root: it looks up children below it and casts it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_archive_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated from this layout. Each
   * ViewBindings.findChildViewById call searches below rootView, and its generic result is cast to
   * the local's type. An id that sits on a view of a different class therefore fails with a
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static ActivityArchiveHomeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order. For example, if both tv_empty_text and tvTagFilterNoResult
    // are absent, only tv_empty_text is reported, because the break happens before the later
    // lookup runs.
    missingId: {
      id = R.ViewIds.barrierMyCompanies;
      Barrier barrierMyCompanies = ViewBindings.findChildViewById(rootView, id);
      if (barrierMyCompanies == null) {
        break missingId;
      }

      id = R.ViewIds.barrierMyFolders;
      Barrier barrierMyFolders = ViewBindings.findChildViewById(rootView, id);
      if (barrierMyFolders == null) {
        break missingId;
      }

      id = R.ViewIds.groupMyCompanyFolders;
      Group groupMyCompanyFolders = ViewBindings.findChildViewById(rootView, id);
      if (groupMyCompanyFolders == null) {
        break missingId;
      }

      id = R.ViewIds.groupMyDocuments;
      Group groupMyDocuments = ViewBindings.findChildViewById(rootView, id);
      if (groupMyDocuments == null) {
        break missingId;
      }

      id = R.ViewIds.groupMyDocumentsShowAll;
      Group groupMyDocumentsShowAll = ViewBindings.findChildViewById(rootView, id);
      if (groupMyDocumentsShowAll == null) {
        break missingId;
      }

      id = R.ViewIds.groupMyFolders;
      Group groupMyFolders = ViewBindings.findChildViewById(rootView, id);
      if (groupMyFolders == null) {
        break missingId;
      }

      id = R.ViewIds.hs_tags_scroll;
      HorizontalScrollView hsTagsScroll = ViewBindings.findChildViewById(rootView, id);
      if (hsTagsScroll == null) {
        break missingId;
      }

      // For an included layout, the view found under this id becomes the root passed to
      // BarrierLayoutBinding.bind. That call happens in the middle of the sequence, so anything it
      // throws propagates before the later ids here are checked.
      id = R.ViewIds.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      BarrierLayoutBinding binding_infoLayout = BarrierLayoutBinding.bind(infoLayout);

      id = R.ViewIds.iv_document_filter;
      ImageView ivDocumentFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentFilter == null) {
        break missingId;
      }

      id = R.ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Same pattern as infoLayout: the raw view is checked for null first, and only then wrapped,
      // so the nested bind never receives null.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      ImageTriptychBinding binding_layoutMenuList = ImageTriptychBinding.bind(layoutMenuList);

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.ViewIds.layoutMenuShowAllDocuments;
      View layoutMenuShowAllDocuments = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShowAllDocuments == null) {
        break missingId;
      }
      MenuShowAllDocumentsBinding binding_layoutMenuShowAllDocuments = MenuShowAllDocumentsBinding.bind(layoutMenuShowAllDocuments);

      // The generic lookup is inferred as SortingFilterLayout here. A view of another class under
      // this id fails at this assignment.
      id = R.ViewIds.layoutSorting;
      SortingFilterLayout layoutSorting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSorting == null) {
        break missingId;
      }

      id = R.ViewIds.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.ViewIds.ll_filter_tag;
      LinearLayout llFilterTag = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTag == null) {
        break missingId;
      }

      id = R.ViewIds.llMultiSelectionHeaderLayout;
      LinearLayout llMultiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMultiSelectionHeaderLayout == null) {
        break missingId;
      }

      id = R.ViewIds.menuMultiSelectLayout;
      View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      TriStateRowBinding binding_menuMultiSelectLayout = TriStateRowBinding.bind(menuMultiSelectLayout);

      id = R.ViewIds.multiSelectionHeaderLayout;
      View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionHeaderLayout == null) {
        break missingId;
      }
      CardTextBinding binding_multiSelectionHeaderLayout = CardTextBinding.bind(multiSelectionHeaderLayout);

      id = R.ViewIds.myCompaniesUnderline;
      View myCompaniesUnderline = ViewBindings.findChildViewById(rootView, id);
      if (myCompaniesUnderline == null) {
        break missingId;
      }

      id = R.ViewIds.myFoldersUnderline;
      View myFoldersUnderline = ViewBindings.findChildViewById(rootView, id);
      if (myFoldersUnderline == null) {
        break missingId;
      }

      // Field names are derived from the ids but are not equal to them: mylife_menu becomes
      // myLifeMenu, and hs_tags_scroll becomes hsTagsScroll. Renaming an id in the layout means
      // changing the matching R.ViewIds reference here.
      id = R.ViewIds.mylife_menu;
      LinearLayout myLifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenu == null) {
        break missingId;
      }

      id = R.ViewIds.mylife_menu_shadow;
      RelativeLayout myLifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenuShadow == null) {
        break missingId;
      }

      id = R.ViewIds.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.ViewIds.rlFilterLettersList;
      RelativeLayout rlFilterLettersList = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterLettersList == null) {
        break missingId;
      }

      id = R.ViewIds.rvBrandedFolderList;
      RecyclerView rvBrandedFolderList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandedFolderList == null) {
        break missingId;
      }

      id = R.ViewIds.rvLettersList;
      RecyclerView rvLettersList = ViewBindings.findChildViewById(rootView, id);
      if (rvLettersList == null) {
        break missingId;
      }

      id = R.ViewIds.rvUnbrandedFolderList;
      RecyclerView rvUnbrandedFolderList = ViewBindings.findChildViewById(rootView, id);
      if (rvUnbrandedFolderList == null) {
        break missingId;
      }

      id = R.ViewIds.shimmerLayoutBrandedFolder;
      ShimmerFrameLayout shimmerLayoutBrandedFolder = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutBrandedFolder == null) {
        break missingId;
      }

      id = R.ViewIds.shimmerLayoutLetters;
      ShimmerFrameLayout shimmerLayoutLetters = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutLetters == null) {
        break missingId;
      }

      id = R.ViewIds.shimmerLayoutUnbrandedFolder;
      ShimmerFrameLayout shimmerLayoutUnbrandedFolder = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutUnbrandedFolder == null) {
        break missingId;
      }

      id = R.ViewIds.tag_group;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.ViewIds.tv_badge_count;
      TextView tvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.ViewIds.tv_document_filter;
      TextView tvDocumentFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentFilter == null) {
        break missingId;
      }

      id = R.ViewIds.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.ViewIds.tv_filter_count;
      TextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCount == null) {
        break missingId;
      }

      id = R.ViewIds.tvMyCompaniesLabel;
      TextView tvMyCompaniesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCompaniesLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvMyCompaniesShowAll;
      TextView tvMyCompaniesShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCompaniesShowAll == null) {
        break missingId;
      }

      id = R.ViewIds.tvMyDocumentsLabel;
      TextView tvMyDocumentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDocumentsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvMyDocumentsLargeLabel;
      TextView tvMyDocumentsLargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDocumentsLargeLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvMyDocumentsShowAll;
      TextView tvMyDocumentsShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDocumentsShowAll == null) {
        break missingId;
      }

      id = R.ViewIds.tvMyFoldersLabel;
      TextView tvMyFoldersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFoldersLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvMyFoldersShowAll;
      TextView tvMyFoldersShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFoldersShowAll == null) {
        break missingId;
      }

      id = R.ViewIds.tvTagFilterNoResult;
      TextView tvTagFilterNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTagFilterNoResult == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The (ConstraintLayout) cast requires
      // the layout root to be a ConstraintLayout; otherwise a ClassCastException is thrown even
      // though all children were found. The nested bindings are passed here in place of their raw
      // views.
      return new ActivityArchiveHomeBinding((ConstraintLayout) rootView, barrierMyCompanies,
          barrierMyFolders, groupMyCompanyFolders, groupMyDocuments, groupMyDocumentsShowAll,
          groupMyFolders, hsTagsScroll, binding_infoLayout, ivDocumentFilter,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow,
          binding_layoutMenuShowAllDocuments, layoutSorting, llEmptyView, llFilterTag,
          llMultiSelectionHeaderLayout, binding_menuMultiSelectLayout,
          binding_multiSelectionHeaderLayout, myCompaniesUnderline, myFoldersUnderline, myLifeMenu,
          myLifeMenuShadow, nsMainScroll, rlFilterLettersList, rvBrandedFolderList, rvLettersList,
          rvUnbrandedFolderList, shimmerLayoutBrandedFolder, shimmerLayoutLetters,
          shimmerLayoutUnbrandedFolder, tagGroup, tvBadgeCount, tvDocumentFilter, tvEmptyText,
          tvFilterCount, tvMyCompaniesLabel, tvMyCompaniesShowAll, tvMyDocumentsLabel,
          tvMyDocumentsLargeLabel, tvMyDocumentsShowAll, tvMyFoldersLabel, tvMyFoldersShowAll,
          tvTagFilterNoResult);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns that numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result. The exception message names
    // the single id that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

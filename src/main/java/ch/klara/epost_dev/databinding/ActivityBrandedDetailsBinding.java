/*
 * Binds the activity_branded_details layout to typed final fields, so callers reach its views
 * without repeated lookups. inflate builds the view tree from that layout and hands the root to
 * bind. bind looks up every required id on that root and wraps each included sub-layout in its own
 * binding object. Only then does it call the private constructor, which stores each reference. The
 * first id whose lookup returns null stops binding with a NullPointerException naming that id, so
 * an instance is only created once every lookup has succeeded, and getRoot hands back the root
 * those lookups ran against.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valrelin.customUI.SortingFilterLayout;

import h8.ViewBinding;
import h8.ViewBindings;

import rr.ChatDocumentSelectBottomLayoutBinding;
import rr.ChatDocumentSelectHeaderLayoutBinding;
import rr.BrandDetailsLayoutBinding;
import rr.ErrorBottomLayoutBinding;
import rr.MenuListLayoutBinding;
import rr.MenuMultiSelectLayoutBinding;
import rr.MultiSelectionHeaderBinding;

public final class ActivityBrandedDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private so callers reach it only through getRoot, which
   * overrides the ViewBinding interface method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This field and the others typed as a ...Binding (infoLayout, layoutBottomMain,
   * layoutBrandDetails, layoutMenuList, menuMultiSelectLayout, multiSelectionHeaderLayout) hold a
   * binding built from an included sub-layout's root view rather than the view itself; views
   * inside that include are reached through that binding's own fields.
   */
  @NonNull
  public final ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout;

  @NonNull
  public final ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout framelayoutTitle;

  @NonNull
  public final ErrorBottomLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivBrandDownload;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivBrandMore;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView ivLinkToBrand;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final BrandDetailsLayoutBinding layoutBrandDetails;

  @NonNull
  public final MenuListLayoutBinding layoutMenuList;

  /**
   * Holds a custom view class from a separate library, found by the same id lookup as the platform
   * and AndroidX views.
   */
  @NonNull
  public final SortingFilterLayout layoutSorting;

  @NonNull
  public final LinearLayout llBrandDetails;

  @NonNull
  public final LinearLayout llDocuments;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llLinkToBranded;

  @NonNull
  public final MenuMultiSelectLayoutBinding menuMultiSelectLayout;

  @NonNull
  public final MultiSelectionHeaderBinding multiSelectionHeaderLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final RecyclerView rvBrandList;

  @NonNull
  public final RecyclerView rvRooms;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as AppCompatTextView, narrower than the plain TextView fields around it, so the view at
   * tv_documents has to be that class for the assignment in bind to hold.
   */
  @NonNull
  public final AppCompatTextView tvDocuments;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvLinkToBrand;

  @NonNull
  public final View viewBottomFillerRvRoom;

  /**
   * Private, so an instance comes only from bind, which has already checked every view; the
   * constructor does no checks of its own and just stores each argument in its matching field.
   */
  private ActivityBrandedDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout,
      @NonNull ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout framelayoutTitle, @NonNull ErrorBottomLayoutBinding infoLayout,
      @NonNull ImageView ivBrandDownload, @NonNull ImageView ivBrandLogo,
      @NonNull ImageView ivBrandMore, @NonNull ImageView ivImageBg, @NonNull ImageView ivLinkToBrand,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull BrandDetailsLayoutBinding layoutBrandDetails,
      @NonNull MenuListLayoutBinding layoutMenuList, @NonNull SortingFilterLayout layoutSorting,
      @NonNull LinearLayout llBrandDetails, @NonNull LinearLayout llDocuments,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout llLinkToBranded,
      @NonNull MenuMultiSelectLayoutBinding menuMultiSelectLayout,
      @NonNull MultiSelectionHeaderBinding multiSelectionHeaderLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull NestedScrollView nsMainScroll,
      @NonNull RelativeLayout rlLogo, @NonNull RecyclerView rvBrandList,
      @NonNull RecyclerView rvRooms, @NonNull TabLayout tab, @NonNull TextView textviewTitle,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDocuments,
      @NonNull TextView tvEmptyText, @NonNull TextView tvLinkToBrand,
      @NonNull View viewBottomFillerRvRoom) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chatDocumentSelectBottomLayout = chatDocumentSelectBottomLayout;
    this.chatDocumentSelectHeaderLayout = chatDocumentSelectHeaderLayout;
    this.collapsing = collapsing;
    this.coordinator = coordinator;
    this.framelayoutTitle = framelayoutTitle;
    this.infoLayout = infoLayout;
    this.ivBrandDownload = ivBrandDownload;
    this.ivBrandLogo = ivBrandLogo;
    this.ivBrandMore = ivBrandMore;
    this.ivImageBg = ivImageBg;
    this.ivLinkToBrand = ivLinkToBrand;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutBrandDetails = layoutBrandDetails;
    this.layoutMenuList = layoutMenuList;
    this.layoutSorting = layoutSorting;
    this.llBrandDetails = llBrandDetails;
    this.llDocuments = llDocuments;
    this.llEmptyView = llEmptyView;
    this.llLinkToBranded = llLinkToBranded;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.multiSelectionHeaderLayout = multiSelectionHeaderLayout;
    this.mylifeMenu = mylifeMenu;
    this.nsMainScroll = nsMainScroll;
    this.rlLogo = rlLogo;
    this.rvBrandList = rvBrandList;
    this.rvRooms = rvRooms;
    this.tab = tab;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
    this.tvDocuments = tvDocuments;
    this.tvEmptyText = tvEmptyText;
    this.tvLinkToBrand = tvLinkToBrand;
    this.viewBottomFillerRvRoom = viewBottomFillerRvRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns exactly the view handed to bind, narrowed to RelativeLayout; when built through
    // inflate, it is the freshly inflated root, added to a parent only if that was requested.
    return rootView;
  }

  @NonNull
  public static ActivityBrandedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can use it to build the root's
    // layout params while the add stays under this method's control. Passing attachToParent as
    // true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_branded_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required id is missing, the NullPointerException is
    // thrown with the root already added to the parent.
    return bind(root);
  }

  /**
   * Preconditions on rootView: it must be a RelativeLayout, because of the cast at the return, and
   * every id below must be found from it.
   */
  @NonNull
  public static ActivityBrandedDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The only normal exit is the return at the end of the block; control leaves the block early
    // only through a break, so the code after it runs solely on failure.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id just tried. Ids are
      // checked in this fixed order and only the first missing one is reported; for example, if
      // both collapsing and tab are absent, the message names collapsing.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chatDocumentSelectBottomLayout;
      View chatDocumentSelectBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectBottomLayout == null) {
        break missingId;
      }
      // The included layout's binding is built right after its container is found, so work on that
      // sub-tree happens before any later id is looked up.
      ChatDocumentSelectBottomLayoutBinding binding_chatDocumentSelectBottomLayout = ChatDocumentSelectBottomLayoutBinding.bind(chatDocumentSelectBottomLayout);

      id = R.id.chatDocumentSelectHeaderLayout;
      View chatDocumentSelectHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectHeaderLayout == null) {
        break missingId;
      }
      ChatDocumentSelectHeaderLayoutBinding binding_chatDocumentSelectHeaderLayout = ChatDocumentSelectHeaderLayoutBinding.bind(chatDocumentSelectHeaderLayout);

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.framelayout_title;
      FrameLayout framelayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutTitle == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      // Same pattern: the info layout's container is found first, then wrapped at once in its
      // ErrorBottomLayoutBinding.
      ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);

      id = R.id.iv_brand_download;
      ImageView ivBrandDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandDownload == null) {
        break missingId;
      }

      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_brand_more;
      ImageView ivBrandMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandMore == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.ivLinkToBrand;
      ImageView ivLinkToBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkToBrand == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_brand_details;
      View layoutBrandDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandDetails == null) {
        break missingId;
      }
      BrandDetailsLayoutBinding binding_layoutBrandDetails = BrandDetailsLayoutBinding.bind(layoutBrandDetails);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      MenuListLayoutBinding binding_layoutMenuList = MenuListLayoutBinding.bind(layoutMenuList);

      id = R.id.layoutSorting;
      // The custom SortingFilterLayout goes through the same null check as the other views; no
      // extra handling is applied to it.
      SortingFilterLayout layoutSorting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSorting == null) {
        break missingId;
      }

      id = R.id.ll_brand_details;
      LinearLayout llBrandDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBrandDetails == null) {
        break missingId;
      }

      id = R.id.ll_documents;
      LinearLayout llDocuments = ViewBindings.findChildViewById(rootView, id);
      if (llDocuments == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.llLinkToBranded;
      LinearLayout llLinkToBranded = ViewBindings.findChildViewById(rootView, id);
      if (llLinkToBranded == null) {
        break missingId;
      }

      id = R.id.menuMultiSelectLayout;
      View menuMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuMultiSelectLayout == null) {
        break missingId;
      }
      MenuMultiSelectLayoutBinding binding_menuMultiSelectLayout = MenuMultiSelectLayoutBinding.bind(menuMultiSelectLayout);

      id = R.id.multiSelectionHeaderLayout;
      View multiSelectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionHeaderLayout == null) {
        break missingId;
      }
      MultiSelectionHeaderBinding binding_multiSelectionHeaderLayout = MultiSelectionHeaderBinding.bind(multiSelectionHeaderLayout);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      // Two RecyclerViews are looked up in turn; rv_brand_list comes before rv_rooms, so if both
      // are missing, rv_brand_list is the one reported.
      id = R.id.rv_brand_list;
      RecyclerView rvBrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandList == null) {
        break missingId;
      }

      id = R.id.rv_rooms;
      RecyclerView rvRooms = ViewBindings.findChildViewById(rootView, id);
      if (rvRooms == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_documents;
      AppCompatTextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tvLinkToBrand;
      TextView tvLinkToBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkToBrand == null) {
        break missingId;
      }

      // Last lookup; viewBottomFillerRvRoom is typed as plain View, so a view of any class at that
      // id satisfies it.
      id = R.id.view_bottom_filler_rv_room;
      View viewBottomFillerRvRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomFillerRvRoom == null) {
        break missingId;
      }

      // The cast of rootView is the only type check on the root itself: a root of another class
      // throws ClassCastException here, after all lookups have passed. Arguments follow the
      // constructor's order exactly; swapping two of the same type, such as the two RecyclerViews
      // or the five ImageViews, would still compile but bind the wrong views.
      return new ActivityBrandedDetailsBinding((RelativeLayout) rootView, appbar,
          binding_chatDocumentSelectBottomLayout, binding_chatDocumentSelectHeaderLayout, collapsing,
          coordinator, framelayoutTitle, binding_infoLayout, ivBrandDownload, ivBrandLogo,
          ivBrandMore, ivImageBg, ivLinkToBrand, binding_layoutBottomMain,
          binding_layoutBrandDetails, binding_layoutMenuList, layoutSorting, llBrandDetails,
          llDocuments, llEmptyView, llLinkToBranded, binding_menuMultiSelectLayout,
          binding_multiSelectionHeaderLayout, mylifeMenu, nsMainScroll, rlLogo, rvBrandList,
          rvRooms, tab, textviewTitle, toolbar, tvDocuments, tvEmptyText, tvLinkToBrand,
          viewBottomFillerRvRoom);
    }
    // Reached only through a break. getResourceName turns the int id last assigned into its
    // package:type/entry name, so the message reads like "Missing required view with ID:
    // <package>:id/appbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so a layout that lacks any required view surfaces to the
    // caller as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds an object of typed references to twenty-two views of a fixed layout resource, resolving
 * each once by ID so later code uses fields instead of lookups. Both inflate overloads create the
 * view tree and pass its root to bind. bind checks each required ID in a fixed order and wraps the
 * eight included sub-layouts in their own binding classes. Only a complete set of results reaches
 * the private constructor, so no field of a returned instance is null. The first ID not found ends
 * the scan, and bind throws with that ID's resource name rather than returning a partial object.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.valrelin.customUI.SortingFilterLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ChatDocumentSelectBottomLayoutBinding;
import bindings.ChatDocumentSelectHeaderLayoutBinding;
import bindings.ErrorBottomLayoutBinding;
import bindings.FolderMenuListBinding;
import bindings.LayoutMenuShadowBinding;
import bindings.MenuMultiSelectLayoutBinding;
import bindings.MultiSelectionHeaderBinding;

/**
 * Holds no state beyond the views it was built from; all fields are final, and instances come only
 * from bind, called directly or through inflate.
 */
public final class ActivityUnbrandedDetailsBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout;

  @NonNull
  public final ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout;

  @NonNull
  public final ErrorBottomLayoutBinding infoLayout;

  /**
   * Plain view fields such as this one reference the view itself. The Binding-typed fields instead
   * hold nested bindings whose own fields reach into the included layout.
   */
  @NonNull
  public final ImageView ivBrandMore;

  @NonNull
  public final ImageView ivPrivateFolder;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final FolderMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  /**
   * Typed as a custom view class, so the layout must declare this ID on that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final SortingFilterLayout layoutSorting;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RelativeLayout llToolBar;

  @NonNull
  public final MenuMultiSelectLayoutBinding menuMultiSelectLayout;

  @NonNull
  public final MultiSelectionHeaderBinding multiSelectionHeaderLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nsMainScroll;

  @NonNull
  public final RecyclerView rvUnbrandList;

  @NonNull
  public final RecyclerView rvUnbrandedSubfolders;

  @NonNull
  public final TextView tvDocNum;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Declared as plain View, so a view of any class carrying this ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Copies references as given with no checks; it is private, and bind calls it only after every
   * lookup succeeded.
   */
  private ActivityUnbrandedDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatDocumentSelectBottomLayoutBinding chatDocumentSelectBottomLayout,
      @NonNull ChatDocumentSelectHeaderLayoutBinding chatDocumentSelectHeaderLayout,
      @NonNull ErrorBottomLayoutBinding infoLayout, @NonNull ImageView ivBrandMore,
      @NonNull ImageView ivPrivateFolder, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull FolderMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull SortingFilterLayout layoutSorting, @NonNull LinearLayout llEmptyView,
      @NonNull RelativeLayout llToolBar,
      @NonNull MenuMultiSelectLayoutBinding menuMultiSelectLayout,
      @NonNull MultiSelectionHeaderBinding multiSelectionHeaderLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull NestedScrollView nsMainScroll, @NonNull RecyclerView rvUnbrandList,
      @NonNull RecyclerView rvUnbrandedSubfolders, @NonNull TextView tvDocNum,
      @NonNull TextView tvEmptyText, @NonNull TextView tvFolderName,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.chatDocumentSelectBottomLayout = chatDocumentSelectBottomLayout;
    this.chatDocumentSelectHeaderLayout = chatDocumentSelectHeaderLayout;
    this.infoLayout = infoLayout;
    this.ivBrandMore = ivBrandMore;
    this.ivPrivateFolder = ivPrivateFolder;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.layoutSorting = layoutSorting;
    this.llEmptyView = llEmptyView;
    this.llToolBar = llToolBar;
    this.menuMultiSelectLayout = menuMultiSelectLayout;
    this.multiSelectionHeaderLayout = multiSelectionHeaderLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nsMainScroll = nsMainScroll;
    this.rvUnbrandList = rvUnbrandList;
    this.rvUnbrandedSubfolders = rvUnbrandedSubfolders;
    this.tvDocNum = tvDocNum;
    this.tvEmptyText = tvEmptyText;
    this.tvFolderName = tvFolderName;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Returns the stored root, fulfilling the ViewBinding contract so the outermost view is
   * available without the concrete type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the returned root detached for the
   * caller to place.
   */
  @NonNull
  public static ActivityUnbrandedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityUnbrandedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_unbranded_details, parent, false);
    // The root is added to the parent by hand, so bind below receives the layout root in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is absent, bind throws here even though the root may already be attached
    // to the parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated by other means, but the root must be a ConstraintLayout and
   * contain every required ID, or this method throws.
   */
  @NonNull
  public static ActivityUnbrandedDetailsBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so that its last value, the ID being looked up when a check
    // failed, survives the break and reaches the message below.
    int id;
    // Any null result breaks out of this block, skipping construction and falling to the throw.
    // Because the order is fixed, only the first absent ID in the list is reported.
    missingId: {
      id = R.id.chatDocumentSelectBottomLayout;
      View chatDocumentSelectBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectBottomLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found; if a later lookup fails, it is
      // dropped along with everything else found so far.
      ChatDocumentSelectBottomLayoutBinding binding_chatDocumentSelectBottomLayout = ChatDocumentSelectBottomLayoutBinding.bind(chatDocumentSelectBottomLayout);

      id = R.id.chatDocumentSelectHeaderLayout;
      View chatDocumentSelectHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDocumentSelectHeaderLayout == null) {
        break missingId;
      }
      ChatDocumentSelectHeaderLayoutBinding binding_chatDocumentSelectHeaderLayout = ChatDocumentSelectHeaderLayoutBinding.bind(chatDocumentSelectHeaderLayout);

      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);

      id = R.id.ivBrandMore;
      // The generic lookup's result is cast on assignment, so a view with this ID but of another
      // class fails with ClassCastException, not with the not-found error.
      ImageView ivBrandMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandMore == null) {
        break missingId;
      }

      id = R.id.ivPrivateFolder;
      ImageView ivPrivateFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateFolder == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      FolderMenuListBinding binding_layoutMenuList = FolderMenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.layoutSorting;
      SortingFilterLayout layoutSorting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSorting == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_tool_bar;
      RelativeLayout llToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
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

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.ns_main_scroll;
      NestedScrollView nsMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsMainScroll == null) {
        break missingId;
      }

      id = R.id.rv_unbrand_list;
      RecyclerView rvUnbrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvUnbrandList == null) {
        break missingId;
      }

      id = R.id.rv_unbranded_subfolders;
      RecyclerView rvUnbrandedSubfolders = ViewBindings.findChildViewById(rootView, id);
      if (rvUnbrandedSubfolders == null) {
        break missingId;
      }

      id = R.id.tvDocNum;
      TextView tvDocNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDocNum == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Last of the twenty-two lookups; passing this check means every argument handed to the
      // constructor is non-null.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root cast happens here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all lookups have succeeded.
      return new ActivityUnbrandedDetailsBinding((ConstraintLayout) rootView,
          binding_chatDocumentSelectBottomLayout, binding_chatDocumentSelectHeaderLayout,
          binding_infoLayout, ivBrandMore, ivPrivateFolder, binding_layoutBottomMain,
          binding_layoutMenuList, binding_layoutMenuShadow, layoutSorting, llEmptyView,
          llToolBar, binding_menuMultiSelectLayout, binding_multiSelectionHeaderLayout,
          mylifeMenu, mylifeMenuShadow, nsMainScroll, rvUnbrandList, rvUnbrandedSubfolders,
          tvDocNum, tvEmptyText, tvFolderName, viewSeparator);
    }
    // Example: if no view carries ll_tool_bar, the lookups up to and including ll_empty_view pass,
    // id holds R.id.ll_tool_bar, and the name comes back in the form package:id/ll_tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

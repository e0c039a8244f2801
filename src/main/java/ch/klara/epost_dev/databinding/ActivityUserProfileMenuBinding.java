/*
 * Wraps the user profile menu layout in an object whose public final fields give typed access to
 * its buttons, icons, menu rows, text labels, scroll container and list. Both inflate overloads
 * build the view tree from R.layout.activity_user_profile_menu and hand its root to bind. bind
 * looks up every required child by id in a fixed order and calls the private constructor only when
 * all of them are found. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so a binding object never holds a null field. getRoot
 * returns the root RelativeLayout that the fields were found under.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Implements ViewBinding, so code that accepts any ViewBinding can reach this layout's root
 * through getRoot.
 */
public final class ActivityUserProfileMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is typed as
   * RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it refers to the same view for
   * the life of this binding; a newly inflated layout needs a new binding.
   */
  @NonNull
  public final Button btnLogout;

  /**
   * CircleIndicator2 comes from the me.relex.circleindicator library and is cast like the platform
   * views, so the layout must declare that class under R.id.circleIndicator.
   */
  @NonNull
  public final CircleIndicator2 circleIndicator;

  @NonNull
  public final ImageView icBankAccount;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ImageView icInvoicingAddress;

  @NonNull
  public final ImageView icLogout;

  @NonNull
  public final ImageView icProfile;

  @NonNull
  public final ImageView icSenderManagement;

  @NonNull
  public final ImageView icSettings;

  @NonNull
  public final ImageView icUserManagementLogo;

  @NonNull
  public final ImageView icWidgetStore;

  @NonNull
  public final RelativeLayout itemImpressum;

  @NonNull
  public final RelativeLayout itemInvoicingAddress;

  @NonNull
  public final RelativeLayout itemLogout;

  @NonNull
  public final RelativeLayout itemPersonalData;

  @NonNull
  public final RelativeLayout itemSenderManagement;

  @NonNull
  public final RelativeLayout itemSettings;

  @NonNull
  public final RelativeLayout itemWidgetStore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llMenus;

  @NonNull
  public final LinearLayout llProfileBottom;

  /**
   * Declared as NestedScrollView, and bind casts the view found under R.id.rl_anim to this type,
   * so the layout must use that class or a subclass for that id.
   */
  @NonNull
  public final NestedScrollView rlAnim;

  @NonNull
  public final RelativeLayout rlBankAccount;

  @NonNull
  public final RelativeLayout rlUserAccessManagement;

  /**
   * The binding only locates this RecyclerView under R.id.rv_notify_list, so any adapter or layout
   * manager has to be set by the caller.
   */
  @NonNull
  public final RecyclerView rvNotifyList;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvInfoMenu;

  @NonNull
  public final TextView tvInvoicingAddress;

  @NonNull
  public final TextView tvInvoicingAddressBadgeCount;

  @NonNull
  public final TextView tvLogoutMenu;

  @NonNull
  public final TextView tvProfileMenu;

  @NonNull
  public final TextView tvProfileMenuBadgeCount;

  @NonNull
  public final TextView tvSenderManagement;

  @NonNull
  public final TextView tvSettingMenu;

  @NonNull
  public final TextView tvUserAccessManagement;

  @NonNull
  public final TextView tvUserFullName;

  @NonNull
  public final TextView tvWidgetStore;

  /**
   * Private, so bind is the only path to an instance; it stores each already-checked view
   * unchanged, taking arguments in the same order as the fields.
   */
  private ActivityUserProfileMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLogout, @NonNull CircleIndicator2 circleIndicator,
      @NonNull ImageView icBankAccount, @NonNull ImageView icInfo,
      @NonNull ImageView icInvoicingAddress, @NonNull ImageView icLogout,
      @NonNull ImageView icProfile, @NonNull ImageView icSenderManagement,
      @NonNull ImageView icSettings, @NonNull ImageView icUserManagementLogo,
      @NonNull ImageView icWidgetStore, @NonNull RelativeLayout itemImpressum,
      @NonNull RelativeLayout itemInvoicingAddress, @NonNull RelativeLayout itemLogout,
      @NonNull RelativeLayout itemPersonalData, @NonNull RelativeLayout itemSenderManagement,
      @NonNull RelativeLayout itemSettings, @NonNull RelativeLayout itemWidgetStore,
      @NonNull ImageView ivClose, @NonNull LinearLayout llClose, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llMenus, @NonNull LinearLayout llProfileBottom,
      @NonNull NestedScrollView rlAnim, @NonNull RelativeLayout rlBankAccount,
      @NonNull RelativeLayout rlUserAccessManagement, @NonNull RecyclerView rvNotifyList,
      @NonNull TextView tvBankAccount, @NonNull TextView tvInfoMenu,
      @NonNull TextView tvInvoicingAddress, @NonNull TextView tvInvoicingAddressBadgeCount,
      @NonNull TextView tvLogoutMenu, @NonNull TextView tvProfileMenu,
      @NonNull TextView tvProfileMenuBadgeCount, @NonNull TextView tvSenderManagement,
      @NonNull TextView tvSettingMenu, @NonNull TextView tvUserAccessManagement,
      @NonNull TextView tvUserFullName, @NonNull TextView tvWidgetStore) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.circleIndicator = circleIndicator;
    this.icBankAccount = icBankAccount;
    this.icInfo = icInfo;
    this.icInvoicingAddress = icInvoicingAddress;
    this.icLogout = icLogout;
    this.icProfile = icProfile;
    this.icSenderManagement = icSenderManagement;
    this.icSettings = icSettings;
    this.icUserManagementLogo = icUserManagementLogo;
    this.icWidgetStore = icWidgetStore;
    this.itemImpressum = itemImpressum;
    this.itemInvoicingAddress = itemInvoicingAddress;
    this.itemLogout = itemLogout;
    this.itemPersonalData = itemPersonalData;
    this.itemSenderManagement = itemSenderManagement;
    this.itemSettings = itemSettings;
    this.itemWidgetStore = itemWidgetStore;
    this.ivClose = ivClose;
    this.llClose = llClose;
    this.llLogout = llLogout;
    this.llMenus = llMenus;
    this.llProfileBottom = llProfileBottom;
    this.rlAnim = rlAnim;
    this.rlBankAccount = rlBankAccount;
    this.rlUserAccessManagement = rlUserAccessManagement;
    this.rvNotifyList = rvNotifyList;
    this.tvBankAccount = tvBankAccount;
    this.tvInfoMenu = tvInfoMenu;
    this.tvInvoicingAddress = tvInvoicingAddress;
    this.tvInvoicingAddressBadgeCount = tvInvoicingAddressBadgeCount;
    this.tvLogoutMenu = tvLogoutMenu;
    this.tvProfileMenu = tvProfileMenu;
    this.tvProfileMenuBadgeCount = tvProfileMenuBadgeCount;
    this.tvSenderManagement = tvSenderManagement;
    this.tvSettingMenu = tvSettingMenu;
    this.tvUserAccessManagement = tvUserAccessManagement;
    this.tvUserFullName = tvUserFullName;
    this.tvWidgetStore = tvWidgetStore;
  }

  /**
   * Returns the same view that was passed to bind, so after inflate it is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls inflate(inflater, null, false), so the tree is built with no parent: it is not attached
   * anywhere and its root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityUserProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it; with attachToParent false, parent may be null and only serves to build the
   * root's layout params.
   */
  @NonNull
  public static ActivityUserProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout root itself
    // rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_user_profile_menu, parent, false);
    // Adds the root as the last child of parent before bind runs, so if a view is missing the root
    // stays attached when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any view tree with the right ids, not only one built by inflate, but rootView itself
   * must be a RelativeLayout or the cast before construction fails with ClassCastException.
   */
  @NonNull
  public static ActivityUserProfileMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up; after a break it still names the view
    // that was not found, which is why it is declared outside the labeled block.
    int id;
    // Labeled block used as a jump target: each break missingId skips the remaining lookups and
    // the return, and lands at the throw below.
    missingId: {
      id = R.id.btn_logout;
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none matches; the cast throws ClassCastException if the view found is not a
      // Button.
      Button btnLogout = (Button) ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first null, so if several views are missing,
      // only the first one in this order is reported.
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CircleIndicator2 circleIndicator = (CircleIndicator2) ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.icBankAccount;
      ImageView icBankAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icBankAccount == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.ic_invoicing_address;
      ImageView icInvoicingAddress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icInvoicingAddress == null) {
        break missingId;
      }

      id = R.id.ic_logout;
      ImageView icLogout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLogout == null) {
        break missingId;
      }

      id = R.id.ic_profile;
      ImageView icProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icProfile == null) {
        break missingId;
      }

      id = R.id.ic_sender_management;
      ImageView icSenderManagement = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSenderManagement == null) {
        break missingId;
      }

      id = R.id.ic_settings;
      ImageView icSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSettings == null) {
        break missingId;
      }

      id = R.id.icUserManagementLogo;
      ImageView icUserManagementLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icUserManagementLogo == null) {
        break missingId;
      }

      id = R.id.icWidgetStore;
      ImageView icWidgetStore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icWidgetStore == null) {
        break missingId;
      }

      id = R.id.item_impressum;
      RelativeLayout itemImpressum = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemImpressum == null) {
        break missingId;
      }

      id = R.id.item_invoicing_address;
      RelativeLayout itemInvoicingAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemInvoicingAddress == null) {
        break missingId;
      }

      id = R.id.item_logout;
      RelativeLayout itemLogout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_personal_data;
      RelativeLayout itemPersonalData = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalData == null) {
        break missingId;
      }

      id = R.id.item_sender_management;
      RelativeLayout itemSenderManagement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemSenderManagement == null) {
        break missingId;
      }

      id = R.id.item_settings;
      RelativeLayout itemSettings = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemSettings == null) {
        break missingId;
      }

      id = R.id.itemWidgetStore;
      RelativeLayout itemWidgetStore = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemWidgetStore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_menus;
      LinearLayout llMenus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMenus == null) {
        break missingId;
      }

      id = R.id.ll_profile_bottom;
      LinearLayout llProfileBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProfileBottom == null) {
        break missingId;
      }

      id = R.id.rl_anim;
      // The view found is cast to NestedScrollView to match the field, so a view of another type
      // under R.id.rl_anim fails here with ClassCastException instead of reaching the null check.
      NestedScrollView rlAnim = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (rlAnim == null) {
        break missingId;
      }

      id = R.id.rlBankAccount;
      RelativeLayout rlBankAccount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBankAccount == null) {
        break missingId;
      }

      id = R.id.rlUserAccessManagement;
      RelativeLayout rlUserAccessManagement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUserAccessManagement == null) {
        break missingId;
      }

      id = R.id.rv_notify_list;
      RecyclerView rvNotifyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNotifyList == null) {
        break missingId;
      }

      id = R.id.tvBankAccount;
      TextView tvBankAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_info_menu;
      TextView tvInfoMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMenu == null) {
        break missingId;
      }

      id = R.id.tv_invoicing_address;
      TextView tvInvoicingAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvoicingAddress == null) {
        break missingId;
      }

      id = R.id.tv_invoicing_address_badge_count;
      TextView tvInvoicingAddressBadgeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvoicingAddressBadgeCount == null) {
        break missingId;
      }

      id = R.id.tv_logout_menu;
      TextView tvLogoutMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutMenu == null) {
        break missingId;
      }

      id = R.id.tv_profile_menu;
      TextView tvProfileMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileMenu == null) {
        break missingId;
      }

      id = R.id.tv_profile_menu_badge_count;
      TextView tvProfileMenuBadgeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileMenuBadgeCount == null) {
        break missingId;
      }

      id = R.id.tv_sender_management;
      TextView tvSenderManagement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSenderManagement == null) {
        break missingId;
      }

      id = R.id.tv_setting_menu;
      TextView tvSettingMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingMenu == null) {
        break missingId;
      }

      id = R.id.tvUserAccessManagement;
      TextView tvUserAccessManagement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccessManagement == null) {
        break missingId;
      }

      id = R.id.tv_user_full_name;
      TextView tvUserFullName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserFullName == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every required view is known to be non-null and
      // the method falls through to construction.
      id = R.id.tvWidgetStore;
      TextView tvWidgetStore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetStore == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; rootView is cast to RelativeLayout at this point,
      // so a root of another type fails only after all its children were found.
      return new ActivityUserProfileMenuBinding((RelativeLayout) rootView, btnLogout,
          circleIndicator, icBankAccount, icInfo, icInvoicingAddress, icLogout, icProfile,
          icSenderManagement, icSettings, icUserManagementLogo, icWidgetStore, itemImpressum,
          itemInvoicingAddress, itemLogout, itemPersonalData, itemSenderManagement, itemSettings,
          itemWidgetStore, ivClose, llClose, llLogout, llMenus, llProfileBottom, rlAnim,
          rlBankAccount, rlUserAccessManagement, rvNotifyList, tvBankAccount, tvInfoMenu,
          tvInvoicingAddress, tvInvoicingAddressBadgeCount, tvLogoutMenu, tvProfileMenu,
          tvProfileMenuBadgeCount, tvSenderManagement, tvSettingMenu, tvUserAccessManagement,
          tvUserFullName, tvWidgetStore);
    }
    // Reached only through a break; converts the numeric id saved in id into its resource name, so
    // a missing R.id.tv_user_full_name yields a name of the form package:id/tv_user_full_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException that names the view, so it points at the
    // layout id at bind time instead of surfacing later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

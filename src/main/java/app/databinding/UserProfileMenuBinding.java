/*
 * Maps the activity_user_profile_menu layout onto typed fields. The layout has a RelativeLayout
 * root with a scroll container, a notification list, and menu rows for personal data, settings,
 * sender management, the widget store, bank account, user access management, impressum and logout,
 * plus their icons and labels. inflate produces the view tree and passes it to bind. bind searches
 * for every id in a fixed order and calls the private constructor only when all are present.
 * Because every field is final and @NonNull, code holding this binding can use any menu view
 * without null checks once bind returns.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class UserProfileMenuBinding implements ViewBinding {
  /**
   * This is the layout's top element, returned by getRoot(); bind obtains it by casting its
   * argument, not by searching.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button, unlike RelativeLayout rows such as itemLogout. The element with id
   * btn_logout must therefore be a Button or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView icBankAccount;

  @NonNull
  public final ImageView icInfo;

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

  /**
   * These rows are RelativeLayout containers, so click listeners for the menu entries attach to
   * the row, not to its icon or label field.
   */
  @NonNull
  public final RelativeLayout itemImpressum;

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
   * Its type is NestedScrollView. The layout element behind R.id.rl_anim must be one, because the
   * assignment in bind casts to this type.
   */
  @NonNull
  public final NestedScrollView rlAnim;

  @NonNull
  public final RelativeLayout rlBankAccount;

  @NonNull
  public final RelativeLayout rlUserAccessManagement;

  /**
   * This class only holds the reference. It sets no adapter or layout manager, so the owner must
   * attach both before the list shows items.
   */
  @NonNull
  public final RecyclerView rvNotifyList;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvInfoMenu;

  @NonNull
  public final TextView tvLogoutMenu;

  @NonNull
  public final TextView tvProfileMenu;

  /**
   * Kept separate from tvProfileMenu. This class never sets its text or visibility, so any badge
   * value comes from the code that holds the binding.
   */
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

  private UserProfileMenuBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogout,
      @NonNull ImageView icBankAccount, @NonNull ImageView icInfo, @NonNull ImageView icLogout,
      @NonNull ImageView icProfile, @NonNull ImageView icSenderManagement,
      @NonNull ImageView icSettings, @NonNull ImageView icUserManagementLogo,
      @NonNull ImageView icWidgetStore, @NonNull RelativeLayout itemImpressum,
      @NonNull RelativeLayout itemLogout, @NonNull RelativeLayout itemPersonalData,
      @NonNull RelativeLayout itemSenderManagement, @NonNull RelativeLayout itemSettings,
      @NonNull RelativeLayout itemWidgetStore, @NonNull ImageView ivClose,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llLogout, @NonNull LinearLayout llMenus,
      @NonNull LinearLayout llProfileBottom, @NonNull NestedScrollView rlAnim,
      @NonNull RelativeLayout rlBankAccount, @NonNull RelativeLayout rlUserAccessManagement,
      @NonNull RecyclerView rvNotifyList, @NonNull TextView tvBankAccount,
      @NonNull TextView tvInfoMenu, @NonNull TextView tvLogoutMenu, @NonNull TextView tvProfileMenu,
      @NonNull TextView tvProfileMenuBadgeCount, @NonNull TextView tvSenderManagement,
      @NonNull TextView tvSettingMenu, @NonNull TextView tvUserAccessManagement,
      @NonNull TextView tvUserFullName, @NonNull TextView tvWidgetStore) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.icBankAccount = icBankAccount;
    this.icInfo = icInfo;
    this.icLogout = icLogout;
    this.icProfile = icProfile;
    this.icSenderManagement = icSenderManagement;
    this.icSettings = icSettings;
    this.icUserManagementLogo = icUserManagementLogo;
    this.icWidgetStore = icWidgetStore;
    this.itemImpressum = itemImpressum;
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
    this.tvLogoutMenu = tvLogoutMenu;
    this.tvProfileMenu = tvProfileMenu;
    this.tvProfileMenuBadgeCount = tvProfileMenuBadgeCount;
    this.tvSenderManagement = tvSenderManagement;
    this.tvSettingMenu = tvSettingMenu;
    this.tvUserAccessManagement = tvUserAccessManagement;
    this.tvUserFullName = tvUserFullName;
    this.tvWidgetStore = tvWidgetStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object that was passed to bind, now typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static UserProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-container form inflates a detached tree and binds it. The caller is responsible for
    // putting getRoot() into a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind sees the layout's own root. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id, searches the children of rootView and breaks on null. The exception
    // below therefore names the first absent view in this sequence. For example, a layout lacking
    // only tv_user_full_name passes every earlier check and stops there, leaving id at
    // R.id.tv_user_full_name.
    missingId: {
      id = R.id.btn_logout;
      // findChildViewById is generic, so the variable's declared type decides the cast. A view
      // with this id but another class throws ClassCastException instead of taking the
      // missing-view path.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.icBankAccount;
      ImageView icBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (icBankAccount == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.ic_logout;
      ImageView icLogout = ViewBindings.findChildViewById(rootView, id);
      if (icLogout == null) {
        break missingId;
      }

      id = R.id.ic_profile;
      ImageView icProfile = ViewBindings.findChildViewById(rootView, id);
      if (icProfile == null) {
        break missingId;
      }

      id = R.id.ic_sender_management;
      ImageView icSenderManagement = ViewBindings.findChildViewById(rootView, id);
      if (icSenderManagement == null) {
        break missingId;
      }

      id = R.id.ic_settings;
      ImageView icSettings = ViewBindings.findChildViewById(rootView, id);
      if (icSettings == null) {
        break missingId;
      }

      id = R.id.icUserManagementLogo;
      ImageView icUserManagementLogo = ViewBindings.findChildViewById(rootView, id);
      if (icUserManagementLogo == null) {
        break missingId;
      }

      id = R.id.icWidgetStore;
      ImageView icWidgetStore = ViewBindings.findChildViewById(rootView, id);
      if (icWidgetStore == null) {
        break missingId;
      }

      // Ids mix snake_case (item_impressum) and camelCase (itemWidgetStore). Each R.id constant
      // must match the layout exactly, while the Java names are camelCase either way.
      id = R.id.item_impressum;
      RelativeLayout itemImpressum = ViewBindings.findChildViewById(rootView, id);
      if (itemImpressum == null) {
        break missingId;
      }

      id = R.id.item_logout;
      RelativeLayout itemLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_personal_data;
      RelativeLayout itemPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalData == null) {
        break missingId;
      }

      id = R.id.item_sender_management;
      RelativeLayout itemSenderManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderManagement == null) {
        break missingId;
      }

      id = R.id.item_settings;
      RelativeLayout itemSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemSettings == null) {
        break missingId;
      }

      id = R.id.itemWidgetStore;
      RelativeLayout itemWidgetStore = ViewBindings.findChildViewById(rootView, id);
      if (itemWidgetStore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_menus;
      LinearLayout llMenus = ViewBindings.findChildViewById(rootView, id);
      if (llMenus == null) {
        break missingId;
      }

      id = R.id.ll_profile_bottom;
      LinearLayout llProfileBottom = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBottom == null) {
        break missingId;
      }

      id = R.id.rl_anim;
      // The same cast rule applies here: a view under rl_anim that is not a NestedScrollView fails
      // on this line, even though it exists.
      NestedScrollView rlAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlAnim == null) {
        break missingId;
      }

      id = R.id.rlBankAccount;
      RelativeLayout rlBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlBankAccount == null) {
        break missingId;
      }

      id = R.id.rlUserAccessManagement;
      RelativeLayout rlUserAccessManagement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAccessManagement == null) {
        break missingId;
      }

      id = R.id.rv_notify_list;
      RecyclerView rvNotifyList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifyList == null) {
        break missingId;
      }

      id = R.id.tvBankAccount;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_info_menu;
      TextView tvInfoMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMenu == null) {
        break missingId;
      }

      id = R.id.tv_logout_menu;
      TextView tvLogoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutMenu == null) {
        break missingId;
      }

      id = R.id.tv_profile_menu;
      TextView tvProfileMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileMenu == null) {
        break missingId;
      }

      id = R.id.tv_profile_menu_badge_count;
      TextView tvProfileMenuBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileMenuBadgeCount == null) {
        break missingId;
      }

      id = R.id.tv_sender_management;
      TextView tvSenderManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderManagement == null) {
        break missingId;
      }

      id = R.id.tv_setting_menu;
      TextView tvSettingMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingMenu == null) {
        break missingId;
      }

      id = R.id.tvUserAccessManagement;
      TextView tvUserAccessManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccessManagement == null) {
        break missingId;
      }

      id = R.id.tv_user_full_name;
      TextView tvUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFullName == null) {
        break missingId;
      }

      id = R.id.tvWidgetStore;
      TextView tvWidgetStore = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetStore == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Many of them share a type,
      // so swapping two TextViews or two RelativeLayouts would compile and silently wire the wrong
      // views.
      return new UserProfileMenuBinding((RelativeLayout) rootView, btnLogout, icBankAccount, icInfo,
          icLogout, icProfile, icSenderManagement, icSettings, icUserManagementLogo,
          icWidgetStore, itemImpressum, itemLogout, itemPersonalData, itemSenderManagement,
          itemSettings, itemWidgetStore, ivClose, llClose, llLogout, llMenus, llProfileBottom,
          rlAnim, rlBankAccount, rlUserAccessManagement, rvNotifyList, tvBankAccount, tvInfoMenu,
          tvLogoutMenu, tvProfileMenu, tvProfileMenuBadgeCount, tvSenderManagement, tvSettingMenu,
          tvUserAccessManagement, tvUserFullName, tvWidgetStore);
    }
    // Reached only through break missingId. getResourceName resolves the stored id against
    // rootView's resources, so the message carries a package:type/entry name rather than an
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

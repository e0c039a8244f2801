/*
 * Binds the views of the activity_legal_notice layout to typed final fields, wrapping three
 * included sub-layouts in their own binding classes. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout and passes its root to bind.
 * bind finds each required view by id, builds the nested bindings as it goes, and either returns a
 * new instance or throws naming the first id it could not find. The private constructor only
 * stores what bind hands it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuListBinding;
import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LegalNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is built by passing the view with id layout_bottom_main to BottomBarBinding.bind; it is
   * not a plain view reference.
   */
  @NonNull
  public final BottomBarBinding bottomMain;

  @NonNull
  public final MenuListBinding layoutMenuList;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  /**
   * This is the same object as rootView, because bind casts the root itself to RelativeLayout for
   * this field.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This field is bound to an id whose name differs from the field name, and so is tvLnWebsiteUrl.
   * Search by the id used in bind when tracing either one in the layout.
   */
  @NonNull
  public final TextView txtAboutApp;

  @NonNull
  public final TextView tvLnDataPrivacy;

  @NonNull
  public final TextView tvLnEmail;

  @NonNull
  public final TextView tvLnWebsiteUrl;

  @NonNull
  public final TextView tvLnTAndC;

  @NonNull
  public final TextView tvLegalTitle;

  @NonNull
  public final TextView tvTenantId;

  @NonNull
  public final TextView tvVersionCode;

  private LegalNoticeBinding(@NonNull RelativeLayout rootView, @NonNull BottomBarBinding bottomMain,
      @NonNull MenuListBinding layoutMenuList, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView ivLogo,
      @NonNull TextView txtAboutApp, @NonNull TextView tvLnDataPrivacy,
      @NonNull TextView tvLnEmail, @NonNull TextView tvLnWebsiteUrl, @NonNull TextView tvLnTAndC,
      @NonNull TextView tvLegalTitle, @NonNull TextView tvTenantId,
      @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.bottomMain = bottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.mainLayout = mainLayout;
    this.ivLogo = ivLogo;
    this.txtAboutApp = txtAboutApp;
    this.tvLnDataPrivacy = tvLnDataPrivacy;
    this.tvLnEmail = tvLnEmail;
    this.tvLnWebsiteUrl = tvLnWebsiteUrl;
    this.tvLnTAndC = tvLnTAndC;
    this.tvLegalTitle = tvLegalTitle;
    this.tvTenantId = tvTenantId;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false skips the addView branch, which would otherwise
    // dereference parent. The root then gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the layout's own root view. When attaching, it
    // is added by hand below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_legal_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalNoticeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Any break jumps past the return to the exception, with id left at the lookup that failed.
    // ivLogo is checked first, so if it and tv_legal_title are both absent, only ivLogo is
    // reported.
    missingId: {
      id = R.ViewIds.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.ViewIds.layout_bottom_main;
      // Included layouts are fetched as plain Views and null-checked under the include's own id.
      // Only then are they passed to the nested binding's bind, and that call runs before any
      // later lookup.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomBarBinding bottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layout_menu_list;
      View layoutMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuList == null) {
        break missingId;
      }
      // The trailing underscore separates the nested binding from the View local of the same base
      // name. Only the binding may be passed to the constructor.
      MenuListBinding layoutMenuList_ = MenuListBinding.bind(layoutMenuList);

      id = R.ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding layoutMenuShadow_ = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.ViewIds.mylife_menu;
      LinearLayout mylifeMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.ViewIds.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout fails here with
      // ClassCastException before the remaining ids are checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.ViewIds.tv_legal_title;
      TextView tvLegalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLegalTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ln_data_privacy;
      TextView tvLnDataPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLnDataPrivacy == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ln_email;
      TextView tvLnEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLnEmail == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ln_klara_url;
      TextView tvLnWebsiteUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLnWebsiteUrl == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ln_t_and_c;
      TextView tvLnTAndC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLnTAndC == null) {
        break missingId;
      }

      id = R.ViewIds.tvTenantId;
      TextView tvTenantId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTenantId == null) {
        break missingId;
      }

      id = R.ViewIds.tv_version_code;
      TextView tvVersionCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.ViewIds.txtAboutKlara;
      TextView txtAboutApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAboutApp == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order; for example,
      // txtAboutApp is found last but passed ninth. The underscored locals are the nested
      // bindings.
      return new LegalNoticeBinding((RelativeLayout) rootView, bottomMain, layoutMenuList_,
          layoutMenuShadow_, mylifeMenu, mylifeMenuShadow, mainLayout, ivLogo, txtAboutApp,
          tvLnDataPrivacy, tvLnEmail, tvLnWebsiteUrl, tvLnTAndC, tvLegalTitle, tvTenantId,
          tvVersionCode);
    }
    // getResourceName renders the failed id as package:type/entry, for example
    // "<package>:id/tv_version_code", which is appended to the message thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

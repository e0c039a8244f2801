/*
 * Wraps the inflated activity_legal_notice layout, an information screen built from several
 * TextViews, a logo, a menu, and included bottom and menu layouts, behind typed final fields. The
 * inflate overloads produce the root view, and bind turns it into a binding by resolving every
 * required child id in order. bind wraps each of three included layouts in its own binding class,
 * and it reuses the root itself for rlMainLegalActivity instead of looking it up. Any missing id
 * aborts with a NullPointerException naming that id, so a constructed instance always has every
 * field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import layouts.LayoutMenuListBinding;
import layouts.LayoutMenuShadowBinding;

/**
 * Each field is assigned exactly once in the constructor, so callers may read any of them without
 * a null check.
 */
public final class ActivityLegalNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A nested binding for an included layout, so the views inside it are reached through its fields
   * rather than by searching this root.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuListBinding layoutMenuList;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final RelativeLayout rlMainLegalActivity;

  @NonNull
  public final TextView tvAddressPara1;

  @NonNull
  public final TextView tvChatBot;

  @NonNull
  public final TextView tvLegalTitle;

  @NonNull
  public final TextView tvLnDataPrivacy;

  @NonNull
  public final TextView tvLnEmail;

  @NonNull
  public final TextView tvLnKlaraUrl;

  @NonNull
  public final TextView tvLnTAndC;

  @NonNull
  public final TextView tvTenantId;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView txtAboutKlara;

  /**
   * Private so that only bind, after all lookups have succeeded, can create an instance.
   */
  private ActivityLegalNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuListBinding layoutMenuList,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull RelativeLayout rlMainLegalActivity,
      @NonNull TextView tvAddressPara1, @NonNull TextView tvChatBot, @NonNull TextView tvLegalTitle,
      @NonNull TextView tvLnDataPrivacy, @NonNull TextView tvLnEmail,
      @NonNull TextView tvLnKlaraUrl, @NonNull TextView tvLnTAndC, @NonNull TextView tvTenantId,
      @NonNull TextView tvVersionCode, @NonNull TextView txtAboutKlara) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuList = layoutMenuList;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.rlMainLegalActivity = rlMainLegalActivity;
    this.tvAddressPara1 = tvAddressPara1;
    this.tvChatBot = tvChatBot;
    this.tvLegalTitle = tvLegalTitle;
    this.tvLnDataPrivacy = tvLnDataPrivacy;
    this.tvLnEmail = tvLnEmail;
    this.tvLnKlaraUrl = tvLnKlaraUrl;
    this.tvLnTAndC = tvLnTAndC;
    this.tvTenantId = tvTenantId;
    this.tvVersionCode = tvVersionCode;
    this.txtAboutKlara = txtAboutKlara;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the root free to be passed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; a non-null parent still
    // lets the inflater create fitting layout params for it.
    View root = inflater.inflate(R.layout.activity_legal_notice, parent, false);
    // parent is dereferenced only here, so a caller asking to attach must supply a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the return and reaches the code that reports the
    // missing id.
    missingId: {
      // Each id is stored before its lookup so that the failing id is still available once the
      // block has been left.
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // Included layouts are found as plain Views and then wrapped, and the wrapping happens only
      // after the null check, so it never receives null.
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
      LayoutMenuListBinding binding_layoutMenuList = LayoutMenuListBinding.bind(layoutMenuList);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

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

      // No lookup happens here, because findChildViewById does not match the root itself; since it
      // cannot fail, id still holds mylife_menu_shadow until the next assignment.
      RelativeLayout rlMainLegalActivity = (RelativeLayout) rootView;

      id = R.id.tvAddressPara1;
      TextView tvAddressPara1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressPara1 == null) {
        break missingId;
      }

      id = R.id.tvChatBot;
      TextView tvChatBot = ViewBindings.findChildViewById(rootView, id);
      if (tvChatBot == null) {
        break missingId;
      }

      id = R.id.tv_legal_title;
      TextView tvLegalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalTitle == null) {
        break missingId;
      }

      id = R.id.tv_ln_data_privacy;
      TextView tvLnDataPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvLnDataPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_ln_email;
      TextView tvLnEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLnEmail == null) {
        break missingId;
      }

      id = R.id.tv_ln_klara_url;
      TextView tvLnKlaraUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvLnKlaraUrl == null) {
        break missingId;
      }

      id = R.id.tv_ln_t_and_c;
      TextView tvLnTAndC = ViewBindings.findChildViewById(rootView, id);
      if (tvLnTAndC == null) {
        break missingId;
      }

      id = R.id.tvTenantId;
      TextView tvTenantId = ViewBindings.findChildViewById(rootView, id);
      if (tvTenantId == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.txtAboutKlara;
      TextView txtAboutKlara = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutKlara == null) {
        break missingId;
      }

      // The casts require the layout root to be a RelativeLayout; with any other root type a
      // ClassCastException is thrown instead of the missing-view exception.
      return new ActivityLegalNoticeBinding((RelativeLayout) rootView, ivLogo,
          binding_layoutBottomMain, binding_layoutMenuList, binding_layoutMenuShadow, mylifeMenu,
          mylifeMenuShadow, rlMainLegalActivity, tvAddressPara1, tvChatBot, tvLegalTitle,
          tvLnDataPrivacy, tvLnEmail, tvLnKlaraUrl, tvLnTAndC, tvTenantId, tvVersionCode,
          txtAboutKlara);
    }
    // Converts the numeric id to its resource name for the message; a missing txtAboutKlara view,
    // for instance, produces a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

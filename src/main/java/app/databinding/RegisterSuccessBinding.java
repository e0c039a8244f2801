/*
 * Inflates the activity_register_success layout, whose root is a RelativeLayout, or binds an
 * existing root. bind looks up sixteen ids; two of them are included layouts passed on to their
 * own binding classes, and the rest become typed widget fields. The ids are checked in a fixed
 * order, and bind throws a NullPointerException naming the first absent one, so an instance exists
 * only when all were found. The root is cast for container last, after every lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;
import ui.binding.MenuArchiveBinding2;

public final class RegisterSuccessBinding implements ViewBinding {
  /**
   * This is the same object as container. Because it is typed RelativeLayout, bind requires that
   * root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgMenu;

  /**
   * Built by BarrierLayoutBinding.bind from the view at errorBottomLayout; only that view's
   * presence is checked in this class.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottom;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView poweredByImage;

  @NonNull
  public final MenuArchiveBinding2 menuArchive;

  @NonNull
  public final RelativeLayout motionLayout;

  @NonNull
  public final LinearLayout myLifeMenu;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final ScrollView centerScroll;

  /**
   * Declared as a Button though its id is tv_check, so the view at that id must be a Button or a
   * subclass.
   */
  @NonNull
  public final Button checkButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView resendTimerText;

  @NonNull
  public final TextView thankText;

  @NonNull
  public final TextView toStartText;

  @NonNull
  public final TextView wellLabelText;

  @NonNull
  public final RelativeLayout container;

  /**
   * The constructor is private; only bind creates an instance, after all null checks pass.
   */
  private RegisterSuccessBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgMenu,
      @NonNull BarrierLayoutBinding errorBottom, @NonNull ImageView logoImage,
      @NonNull ImageView poweredByImage, @NonNull MenuArchiveBinding2 menuArchive,
      @NonNull RelativeLayout motionLayout, @NonNull LinearLayout myLifeMenu,
      @NonNull RelativeLayout logoLayout, @NonNull ScrollView centerScroll,
      @NonNull Button checkButton, @NonNull Button loginButton, @NonNull TextView resendText,
      @NonNull TextView resendTimerText, @NonNull TextView thankText, @NonNull TextView toStartText,
      @NonNull TextView wellLabelText, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.bgMenu = bgMenu;
    this.errorBottom = errorBottom;
    this.logoImage = logoImage;
    this.poweredByImage = poweredByImage;
    this.menuArchive = menuArchive;
    this.motionLayout = motionLayout;
    this.myLifeMenu = myLifeMenu;
    this.logoLayout = logoLayout;
    this.centerScroll = centerScroll;
    this.checkButton = checkButton;
    this.loginButton = loginButton;
    this.resendText = resendText;
    this.resendTimerText = resendTimerText;
    this.thankText = thankText;
    this.toStartText = toStartText;
    this.wellLabelText = wellLabelText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent overload: the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static RegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root for bind. The parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_register_success, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSuccessBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The lookup order decides which absent view is reported when several are missing.
    missingId: {
      id = R.id.bg_menu;
      RelativeLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.errorBottomLayout;
      // Looked up as a plain View and passed to BarrierLayoutBinding.bind right after. Any
      // exception from that call propagates out of this bind unchanged, without the missing-view
      // message.
      View errorBottomView = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomView == null) {
        break missingId;
      }
      BarrierLayoutBinding errorBottom = BarrierLayoutBinding.bind(errorBottomView);

      id = R.id.ic_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_poweredby;
      ImageView poweredByImage = ViewBindings.findChildViewById(rootView, id);
      if (poweredByImage == null) {
        break missingId;
      }

      id = R.id.layout_menu_archive;
      View menuArchiveView = ViewBindings.findChildViewById(rootView, id);
      if (menuArchiveView == null) {
        break missingId;
      }
      // Same pattern as the error layout: presence is checked here, then MenuArchiveBinding2.bind
      // receives the view.
      MenuArchiveBinding2 menuArchive = MenuArchiveBinding2.bind(menuArchiveView);

      id = R.id.motion_layout;
      RelativeLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout myLifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenu == null) {
        break missingId;
      }

      id = R.id.rr_logo;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.scroll_center;
      ScrollView centerScroll = ViewBindings.findChildViewById(rootView, id);
      if (centerScroll == null) {
        break missingId;
      }

      id = R.id.tv_check;
      Button checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.tvResendEmailTimer;
      TextView resendTimerText = ViewBindings.findChildViewById(rootView, id);
      if (resendTimerText == null) {
        break missingId;
      }

      id = R.id.tv_thank;
      TextView thankText = ViewBindings.findChildViewById(rootView, id);
      if (thankText == null) {
        break missingId;
      }

      id = R.id.tv_to_start;
      TextView toStartText = ViewBindings.findChildViewById(rootView, id);
      if (toStartText == null) {
        break missingId;
      }

      id = R.id.tv_well_label;
      TextView wellLabelText = ViewBindings.findChildViewById(rootView, id);
      if (wellLabelText == null) {
        break missingId;
      }

      // Cast only after all sixteen lookups, so a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      // rootView is cast again for the rootView field, so it and container end up as the same
      // object.
      return new RegisterSuccessBinding((RelativeLayout) rootView, bgMenu, errorBottom, logoImage,
          poweredByImage, menuArchive, motionLayout, myLifeMenu, logoLayout, centerScroll,
          checkButton, loginButton, resendText, resendTimerText, thankText, toStartText,
          wellLabelText, container);
    }
    // For example, with bg_menu present but errorBottomLayout absent, the break leaves id at
    // errorBottomLayout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the nine views of an editor menu whose root is a LinearLayout: five clickable
 * containers (back, emoji, crop, rotate, done) and four icon ImageViews numbered first to fourth.
 * bind resolves the five containers and then the four icons, stopping at the first id it cannot
 * find and throwing with that id's resource name. The binding holds only references. Layout,
 * visibility and listeners are left to whoever calls bind and then reads the public fields.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

/**
 * Binding of the included layout menu_doc_include (the chat image editor's menu: back, emoji, crop,
 * rotate and done, each with its icon but back).
 */
public final class MenuDocBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the RelativeLayout roots of the bar bindings, so getRoot
   * returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuBack;

  @NonNull
  public final LinearLayout menuEmoji;

  @NonNull
  public final LinearLayout menuCrop;

  @NonNull
  public final LinearLayout menuRotate;

  @NonNull
  public final LinearLayout menuDone;

  /**
   * The four icon fields are named by position rather than by action, so nothing here states which
   * container holds each icon.
   */
  @NonNull
  public final ImageView ivFirstMenuIcon;

  @NonNull
  public final ImageView ivSecondMenuIcon;

  @NonNull
  public final ImageView ivThirdMenuIcon;

  @NonNull
  public final ImageView ivFourthMenuIcon;

  /**
   * Private, and its ten parameters must stay in the order of the single call in bind. Swapping
   * two views of the same type would still compile but would bind the wrong view.
   */
  private MenuDocBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuBack, @NonNull LinearLayout menuEmoji, @NonNull LinearLayout menuCrop, @NonNull LinearLayout menuRotate, @NonNull LinearLayout menuDone, @NonNull ImageView ivFirstMenuIcon, @NonNull ImageView ivSecondMenuIcon, @NonNull ImageView ivThirdMenuIcon, @NonNull ImageView ivFourthMenuIcon) {
    this.rootView = rootView;
    this.menuBack = menuBack;
    this.menuEmoji = menuEmoji;
    this.menuCrop = menuCrop;
    this.menuRotate = menuRotate;
    this.menuDone = menuDone;
    this.ivFirstMenuIcon = ivFirstMenuIcon;
    this.ivSecondMenuIcon = ivSecondMenuIcon;
    this.ivThirdMenuIcon = ivThirdMenuIcon;
    this.ivFourthMenuIcon = ivFourthMenuIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_back;
      LinearLayout menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }
      id = R.id.menu_emoji;
      LinearLayout menuEmoji = ViewBindings.findChildViewById(rootView, id);
      if (menuEmoji == null) {
        break missingId;
      }
      id = R.id.menu_crop;
      LinearLayout menuCrop = ViewBindings.findChildViewById(rootView, id);
      if (menuCrop == null) {
        break missingId;
      }
      id = R.id.menu_rotate;
      LinearLayout menuRotate = ViewBindings.findChildViewById(rootView, id);
      if (menuRotate == null) {
        break missingId;
      }
      id = R.id.menu_done;
      LinearLayout menuDone = ViewBindings.findChildViewById(rootView, id);
      if (menuDone == null) {
        break missingId;
      }
      // The icon lookups run only after all five containers are found. A missing container is
      // therefore reported even when icons are missing too.
      id = R.id.iv_first_menu_icon;
      ImageView ivFirstMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstMenuIcon == null) {
        break missingId;
      }
      id = R.id.iv_second_menu_icon;
      ImageView ivSecondMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondMenuIcon == null) {
        break missingId;
      }
      id = R.id.iv_third_menu_icon;
      ImageView ivThirdMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdMenuIcon == null) {
        break missingId;
      }
      id = R.id.iv_fourth_menu_icon;
      ImageView ivFourthMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFourthMenuIcon == null) {
        break missingId;
      }
      return new MenuDocBinding((LinearLayout) rootView, menuBack, menuEmoji, menuCrop, menuRotate, menuDone, ivFirstMenuIcon, ivSecondMenuIcon, ivThirdMenuIcon, ivFourthMenuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

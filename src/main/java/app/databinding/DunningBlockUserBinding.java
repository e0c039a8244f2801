/*
 * Inflates the activity_dunning_block_user layout or binds an existing root. It looks up seventeen
 * child views by id and exposes them, along with the root as container, as non-null public fields.
 * Both inflate overloads end in bind, which checks each id in a fixed order and throws a
 * NullPointerException naming the first absent one, so no partly filled instance is ever created.
 * Each lookup is assigned to its declared widget type, and the root must be a ConstraintLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class DunningBlockUserBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeAccountButton;

  /**
   * A Guideline is a layout helper placed in the view tree, so it is looked up and required like
   * any other child.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final ImageView fullPicImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final RelativeLayout motionLayout;

  @NonNull
  public final RelativeLayout picLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final TextView infoMessageText;

  @NonNull
  public final TextView infoMessage2Text;

  @NonNull
  public final TextView infoTitleText;

  /**
   * Bound as a Button from the id tv_logout, so the view at that id must be a Button or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final Button logoutButton;

  /**
   * The constructor is private; bind is its only caller and passes it only fully resolved views.
   */
  private DunningBlockUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeAccountButton, @NonNull Guideline centerGuideline,
      @NonNull ImageView infoIcon, @NonNull AppCompatImageView logoImage,
      @NonNull ImageView fullPicImage, @NonNull ImageView closeIcon,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout closeLayout,
      @NonNull LinearLayout logoutLayout, @NonNull LinearLayout profileLayout,
      @NonNull RelativeLayout motionLayout, @NonNull RelativeLayout picLayout,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout logoLayout,
      @NonNull TextView infoMessageText, @NonNull TextView infoMessage2Text,
      @NonNull TextView infoTitleText, @NonNull Button logoutButton) {
    this.rootView = rootView;
    this.changeAccountButton = changeAccountButton;
    this.centerGuideline = centerGuideline;
    this.infoIcon = infoIcon;
    this.logoImage = logoImage;
    this.fullPicImage = fullPicImage;
    this.closeIcon = closeIcon;
    this.bottomLayout = bottomLayout;
    this.closeLayout = closeLayout;
    this.logoutLayout = logoutLayout;
    this.profileLayout = profileLayout;
    this.motionLayout = motionLayout;
    this.picLayout = picLayout;
    this.container = container;
    this.logoLayout = logoLayout;
    this.infoMessageText = infoMessageText;
    this.infoMessage2Text = infoMessage2Text;
    this.infoTitleText = infoTitleText;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent shortcut: the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static DunningBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DunningBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind needs. The
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_dunning_block_user, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DunningBlockUserBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each step sets id before looking it up, so the exception always names the view that was
    // actually being searched for.
    missingId: {
      id = R.id.btnChangeUserAccount;
      TextView changeAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById returns its result under the requested type, so a view of another class
      // at this id fails with ClassCastException rather than with the missing-view message.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.icInfo;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ic_pic_full;
      ImageView fullPicImage = ViewBindings.findChildViewById(rootView, id);
      if (fullPicImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      RelativeLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups, so a wrong root type is reported only
      // if the twelve lookups before it succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rr_logo;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.tvInfoMsg;
      TextView infoMessageText = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageText == null) {
        break missingId;
      }

      id = R.id.tvInfoMsg2;
      TextView infoMessage2Text = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage2Text == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView infoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleText == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Every local here passed its null check. rootView and container are the same object held in
      // two fields.
      return new DunningBlockUserBinding((ConstraintLayout) rootView, changeAccountButton,
          centerGuideline, infoIcon, logoImage, fullPicImage, closeIcon, bottomLayout, closeLayout,
          logoutLayout, profileLayout, motionLayout, picLayout, container, logoLayout,
          infoMessageText, infoMessage2Text, infoTitleText, logoutButton);
    }
    // id names the lookup that broke out. For example, a layout lacking tvInfoMsg2 reports that
    // name even if later views such as tv_logout are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

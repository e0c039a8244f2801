/*
 * Turns the activity_settings layout into an object of typed view references. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each required
 * child by ID and passes them all to the private constructor. The binding keeps final references
 * to the root ConstraintLayout and its children, plus a nested ErrorBottomLayoutBinding for the
 * infoLayout child, so callers use fields instead of repeated findViewById calls. If an expected
 * child is absent, no binding is returned and a NullPointerException names the first missing ID.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.ErrorBottomLayoutBinding;

import ch.klara.epost_dev.R;

/**
 * Implements ViewBinding so that getRoot exposes the top-level view. Every child reference is
 * public and final, set once by the private constructor and never reassigned, so a binding always
 * reflects the single view tree it was built from.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, after the cast to ConstraintLayout made there. It is kept
   * private and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogoutSettings;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerDelete;

  @NonNull
  public final View dividerPushNotify;

  @NonNull
  public final View dividerPushNotifyTroubleshoot;

  @NonNull
  public final View dividerResetBackup;

  @NonNull
  public final ImageView icDeleteProfile;

  @NonNull
  public final ImageView icPushNotify;

  @NonNull
  public final ImageView icPushNotifyBell;

  @NonNull
  public final ImageView icResetBackup;

  @NonNull
  public final ImageView icTouchId;

  /**
   * This is a nested binding wrapping the infoLayout child, not a plain View, so that layout's own
   * children are reached through this field.
   */
  @NonNull
  public final ErrorBottomLayoutBinding infoLayout;

  @NonNull
  public final RelativeLayout itemDeleteProfile;

  @NonNull
  public final ConstraintLayout itemPushNotify;

  @NonNull
  public final ConstraintLayout itemPushNotifyTroubleshoot;

  @NonNull
  public final ConstraintLayout itemResetBackup;

  @NonNull
  public final ConstraintLayout itemTouchId;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView lblTroubleshootNotification;

  @NonNull
  public final RelativeLayout llProfileBottom;

  @NonNull
  public final RelativeLayout rlAnim;

  @NonNull
  public final SwitchCompat swFingerprintAuth;

  @NonNull
  public final SwitchCompat swPushNotify;

  @NonNull
  public final TextView tvDeleteProfile;

  @NonNull
  public final TextView tvPushNotify;

  @NonNull
  public final TextView tvResetBackupSubTitle;

  @NonNull
  public final TextView tvResetBackupTitle;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvTouchIdSubTitle;

  @NonNull
  public final TextView tvTouchIdTitle;

  /**
   * Private, so bind is the only way to create an instance, and it assumes bind has already
   * null-checked every argument. The parameter order must match the argument order in bind's final
   * call; many parameters share a type, so a swap would still compile.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogoutSettings, @NonNull View divider, @NonNull View dividerDelete,
      @NonNull View dividerPushNotify, @NonNull View dividerPushNotifyTroubleshoot,
      @NonNull View dividerResetBackup, @NonNull ImageView icDeleteProfile,
      @NonNull ImageView icPushNotify, @NonNull ImageView icPushNotifyBell,
      @NonNull ImageView icResetBackup, @NonNull ImageView icTouchId,
      @NonNull ErrorBottomLayoutBinding infoLayout, @NonNull RelativeLayout itemDeleteProfile,
      @NonNull ConstraintLayout itemPushNotify,
      @NonNull ConstraintLayout itemPushNotifyTroubleshoot, @NonNull ConstraintLayout itemResetBackup,
      @NonNull ConstraintLayout itemTouchId, @NonNull ImageView ivClose,
      @NonNull TextView lblTroubleshootNotification, @NonNull RelativeLayout llProfileBottom,
      @NonNull RelativeLayout rlAnim, @NonNull SwitchCompat swFingerprintAuth,
      @NonNull SwitchCompat swPushNotify, @NonNull TextView tvDeleteProfile,
      @NonNull TextView tvPushNotify, @NonNull TextView tvResetBackupSubTitle,
      @NonNull TextView tvResetBackupTitle, @NonNull TextView tvSettingsTitle,
      @NonNull TextView tvTouchIdSubTitle, @NonNull TextView tvTouchIdTitle) {
    this.rootView = rootView;
    this.btnLogoutSettings = btnLogoutSettings;
    this.divider = divider;
    this.dividerDelete = dividerDelete;
    this.dividerPushNotify = dividerPushNotify;
    this.dividerPushNotifyTroubleshoot = dividerPushNotifyTroubleshoot;
    this.dividerResetBackup = dividerResetBackup;
    this.icDeleteProfile = icDeleteProfile;
    this.icPushNotify = icPushNotify;
    this.icPushNotifyBell = icPushNotifyBell;
    this.icResetBackup = icResetBackup;
    this.icTouchId = icTouchId;
    this.infoLayout = infoLayout;
    this.itemDeleteProfile = itemDeleteProfile;
    this.itemPushNotify = itemPushNotify;
    this.itemPushNotifyTroubleshoot = itemPushNotifyTroubleshoot;
    this.itemResetBackup = itemResetBackup;
    this.itemTouchId = itemTouchId;
    this.ivClose = ivClose;
    this.lblTroubleshootNotification = lblTroubleshootNotification;
    this.llProfileBottom = llProfileBottom;
    this.rlAnim = rlAnim;
    this.swFingerprintAuth = swFingerprintAuth;
    this.swPushNotify = swPushNotify;
    this.tvDeleteProfile = tvDeleteProfile;
    this.tvPushNotify = tvPushNotify;
    this.tvResetBackupSubTitle = tvResetBackupSubTitle;
    this.tvResetBackupTitle = tvResetBackupTitle;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvTouchIdSubTitle = tvTouchIdSubTitle;
    this.tvTouchIdTitle = tvTouchIdTitle;
  }

  /**
   * Returns the root held since construction, the same object bind received, so repeated calls
   * return the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The layout is inflated detached, so the root gets no layout
   * parameters from a parent before it is bound.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to the inflater only so the root gets layout parameters generated
   * by that parent; attaching is a separate step. If attachToParent is true, parent must be
   * non-null, or addView fails.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned View is the layout root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching by hand after inflation puts the root in the same place the inflater would, while
    // root still refers to the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, such as one made by inflate above. rootView must be
   * a ConstraintLayout, or the cast before the constructor call throws ClassCastException. Each
   * found view must also have its declared type, because findChildViewById returns it through an
   * unchecked generic cast.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the error below.
    int id;
    // The labeled block replaces early returns. Any break skips the constructor call and reaches
    // the throw after the block, and id still holds the ID that failed. Checks run in the written
    // order, so if both iv_close and tv_push_notify are missing, iv_close is the one reported.
    missingId: {
      id = R.id.btn_logout_settings;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the ID.
      Button btnLogoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutSettings == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_delete;
      View dividerDelete = ViewBindings.findChildViewById(rootView, id);
      if (dividerDelete == null) {
        break missingId;
      }

      id = R.id.divider_push_notify;
      View dividerPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (dividerPushNotify == null) {
        break missingId;
      }

      id = R.id.divider_push_notify_troubleshoot;
      View dividerPushNotifyTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (dividerPushNotifyTroubleshoot == null) {
        break missingId;
      }

      id = R.id.divider_reset_backup;
      View dividerResetBackup = ViewBindings.findChildViewById(rootView, id);
      if (dividerResetBackup == null) {
        break missingId;
      }

      id = R.id.ic_delete_profile;
      ImageView icDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (icDeleteProfile == null) {
        break missingId;
      }

      id = R.id.ic_push_notify;
      ImageView icPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (icPushNotify == null) {
        break missingId;
      }

      id = R.id.ic_push_notify_bell;
      ImageView icPushNotifyBell = ViewBindings.findChildViewById(rootView, id);
      if (icPushNotifyBell == null) {
        break missingId;
      }

      id = R.id.ic_reset_backup;
      ImageView icResetBackup = ViewBindings.findChildViewById(rootView, id);
      if (icResetBackup == null) {
        break missingId;
      }

      id = R.id.ic_touch_id;
      ImageView icTouchId = ViewBindings.findChildViewById(rootView, id);
      if (icTouchId == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, so its absence is reported like any
      // other missing child before it is wrapped.
      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      // Passes the found view to ErrorBottomLayoutBinding.bind. Any exception thrown there leaves
      // this method directly, bypassing the missingId block and its message.
      ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);

      id = R.id.item_delete_profile;
      RelativeLayout itemDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteProfile == null) {
        break missingId;
      }

      id = R.id.item_push_notify;
      ConstraintLayout itemPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (itemPushNotify == null) {
        break missingId;
      }

      id = R.id.item_push_notify_troubleshoot;
      ConstraintLayout itemPushNotifyTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (itemPushNotifyTroubleshoot == null) {
        break missingId;
      }

      id = R.id.item_reset_backup;
      ConstraintLayout itemResetBackup = ViewBindings.findChildViewById(rootView, id);
      if (itemResetBackup == null) {
        break missingId;
      }

      id = R.id.item_touch_id;
      ConstraintLayout itemTouchId = ViewBindings.findChildViewById(rootView, id);
      if (itemTouchId == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lbl_troubleshoot_notification;
      TextView lblTroubleshootNotification = ViewBindings.findChildViewById(rootView, id);
      if (lblTroubleshootNotification == null) {
        break missingId;
      }

      id = R.id.ll_profile_bottom;
      RelativeLayout llProfileBottom = ViewBindings.findChildViewById(rootView, id);
      if (llProfileBottom == null) {
        break missingId;
      }

      id = R.id.rl_anim;
      RelativeLayout rlAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlAnim == null) {
        break missingId;
      }

      id = R.id.sw_fingerprint_auth;
      SwitchCompat swFingerprintAuth = ViewBindings.findChildViewById(rootView, id);
      if (swFingerprintAuth == null) {
        break missingId;
      }

      id = R.id.sw_push_notify;
      SwitchCompat swPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (swPushNotify == null) {
        break missingId;
      }

      id = R.id.tv_delete_profile;
      TextView tvDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteProfile == null) {
        break missingId;
      }

      id = R.id.tv_push_notify;
      TextView tvPushNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvPushNotify == null) {
        break missingId;
      }

      id = R.id.tv_reset_backup_sub_title;
      TextView tvResetBackupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetBackupSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_reset_backup_title;
      TextView tvResetBackupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetBackupTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings_title;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_touch_id_sub_title;
      TextView tvTouchIdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchIdSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_touch_id_title;
      TextView tvTouchIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchIdTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order, with binding_infoLayout in place of the raw infoLayout view.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnLogoutSettings, divider,
          dividerDelete, dividerPushNotify, dividerPushNotifyTroubleshoot, dividerResetBackup,
          icDeleteProfile, icPushNotify, icPushNotifyBell, icResetBackup, icTouchId,
          binding_infoLayout, itemDeleteProfile, itemPushNotify, itemPushNotifyTroubleshoot,
          itemResetBackup, itemTouchId, ivClose, lblTroubleshootNotification, llProfileBottom,
          rlAnim, swFingerprintAuth, swPushNotify, tvDeleteProfile, tvPushNotify,
          tvResetBackupSubTitle, tvResetBackupTitle, tvSettingsTitle, tvTouchIdSubTitle,
          tvTouchIdTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For
    // R.id.rl_anim, that name ends in ":id/rl_anim", so the message shows the layout ID rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a runtime NullPointerException, so callers need no
    // checked-exception handling, and no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

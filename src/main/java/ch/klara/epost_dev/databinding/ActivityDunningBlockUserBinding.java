/*
 * Binds the views of the activity_dunning_block_user layout to typed final fields, so callers
 * reach each view without repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves each required id in a fixed order and builds the instance only when all are found.
 * Otherwise it throws, naming the first absent id. The root must be a ConstraintLayout, and
 * getRoot returns it for use as a content view or for attaching elsewhere.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

public final class ActivityDunningBlockUserBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and reached through getRoot; it is the same
   * object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChangeUserAccount;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final ImageView icPicFull;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final RelativeLayout motionLayout;

  @NonNull
  public final RelativeLayout rlPic;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to ConstraintLayout, so it
   * is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout rrLogo;

  @NonNull
  public final TextView tvInfoMsg;

  @NonNull
  public final TextView tvInfoMsg2;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final Button tvLogout;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, which is what keeps the
   * NonNull annotations on the fields true.
   */
  private ActivityDunningBlockUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnChangeUserAccount, @NonNull Guideline guideline,
      @NonNull ImageView icInfo, @NonNull AppCompatImageView icLogo, @NonNull ImageView icPicFull,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBottomLayout,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llLogout, @NonNull LinearLayout llProfile,
      @NonNull RelativeLayout motionLayout, @NonNull RelativeLayout rlPic,
      @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout rrLogo,
      @NonNull TextView tvInfoMsg, @NonNull TextView tvInfoMsg2, @NonNull TextView tvInfoTitle,
      @NonNull Button tvLogout) {
    this.rootView = rootView;
    this.btnChangeUserAccount = btnChangeUserAccount;
    this.guideline = guideline;
    this.icInfo = icInfo;
    this.icLogo = icLogo;
    this.icPicFull = icPicFull;
    this.ivClose = ivClose;
    this.llBottomLayout = llBottomLayout;
    this.llClose = llClose;
    this.llLogout = llLogout;
    this.llProfile = llProfile;
    this.motionLayout = motionLayout;
    this.rlPic = rlPic;
    this.rootLayout = rootLayout;
    this.rrLogo = rrLogo;
    this.tvInfoMsg = tvInfoMsg;
    this.tvInfoMsg2 = tvInfoMsg2;
    this.tvInfoTitle = tvInfoTitle;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityDunningBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDunningBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so the inflater returns the root itself rather than the
    // parent. The parent is still passed so the root's layout params are generated from it, and
    // adding is done by hand below.
    View root = inflater.inflate(R.layout.activity_dunning_block_user, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDunningBlockUserBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out past the return, leaving id at the value that
    // failed, and lookups after the first failure are never attempted. For example, if ivClose is
    // absent, id holds R.id.ivClose when the break runs and the five views found before it are
    // discarded.
    missingId: {
      id = R.id.btnChangeUserAccount;
      // findChildViewById searches below the root and returns null when no descendant has the id;
      // the result is used as the declared widget type.
      TextView btnChangeUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeUserAccount == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icInfo;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      AppCompatImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.ic_pic_full;
      ImageView icPicFull = ViewBindings.findChildViewById(rootView, id);
      if (icPicFull == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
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

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      RelativeLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      // The root itself is reused rather than searched for. A root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rr_logo;
      RelativeLayout rrLogo = ViewBindings.findChildViewById(rootView, id);
      if (rrLogo == null) {
        break missingId;
      }

      id = R.id.tvInfoMsg;
      TextView tvInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMsg == null) {
        break missingId;
      }

      id = R.id.tvInfoMsg2;
      TextView tvInfoMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMsg2 == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      Button tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout, with the eighteen other
      // views in field order.
      return new ActivityDunningBlockUserBinding((ConstraintLayout) rootView, btnChangeUserAccount,
          guideline, icInfo, icLogo, icPicFull, ivClose, llBottomLayout, llClose, llLogout,
          llProfile, motionLayout, rlPic, rootLayout, rrLogo, tvInfoMsg, tvInfoMsg2, tvInfoTitle,
          tvLogout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent id; later ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

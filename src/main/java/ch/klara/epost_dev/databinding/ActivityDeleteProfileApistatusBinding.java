/*
 * Holds typed references to the views of the activity_delete_profile_apistatus layout. inflate
 * builds the tree and passes its root to bind, which looks each view up by id and throws a
 * NullPointerException naming the first one missing. No view in this layout is an included
 * sub-layout. The root is also exposed as clMain.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

public final class ActivityDeleteProfileApistatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoBack;

  @NonNull
  public final Button btnOKorTryAgain;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivFirstNameInfo;

  @NonNull
  public final ImageView ivImageLogo;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle;

  private ActivityDeleteProfileApistatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoBack, @NonNull Button btnOKorTryAgain, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivFirstNameInfo, @NonNull ImageView ivImageLogo,
      @NonNull LinearLayout llInformation, @NonNull TextView tvDesc, @NonNull TextView tvLearnMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnOKorTryAgain = btnOKorTryAgain;
    this.clMain = clMain;
    this.ivFirstNameInfo = ivFirstNameInfo;
    this.ivImageLogo = ivImageLogo;
    this.llInformation = llInformation;
    this.tvDesc = tvDesc;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteProfileApistatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout attributes are dropped because no parent is given to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteProfileApistatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; attaching happens below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delete_profile_apistatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteProfileApistatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Each id is stored before its lookup so a break leaves id naming the missing view; views are
    // checked in this order, so only the first absent one is reported.
    missingId: {
      id = R.id.btnGoBack;
      Button btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnOKorTryAgain;
      Button btnOKorTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnOKorTryAgain == null) {
        break missingId;
      }

      // findChildViewById only searches beneath rootView, so the root itself is taken by cast;
      // this throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // The resource id name is iv_first_name_info, while the field is ivFirstNameInfo; renaming
      // one requires matching the other.
      id = R.id.iv_first_name_info;
      ImageView ivFirstNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstNameInfo == null) {
        break missingId;
      }

      id = R.id.ivImageLogo;
      ImageView ivImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLogo == null) {
        break missingId;
      }

      id = R.id.llInformation;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so both constructor arguments refer to
      // the same view.
      return new ActivityDeleteProfileApistatusBinding((ConstraintLayout) rootView, btnGoBack,
          btnOKorTryAgain, clMain, ivFirstNameInfo, ivImageLogo, llInformation, tvDesc, tvLearnMore,
          tvTitle);
    }
    // getResourceName gives the full package, type and entry name for the message instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

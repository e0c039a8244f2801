/*
 * Holds typed references to the views of the activity_delete_profile_apistatus screen. The
 * one-argument inflate calls the three-argument form with no parent. That form inflates the layout
 * and passes the tree to bind. bind resolves each view id in a fixed order, then either builds the
 * instance through the private constructor or throws with the first id it could not find. Every
 * field is final and set once, so a binding stays tied to the tree it was built from.
 */
package app.databinding;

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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class DeleteProfileApiStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoBack;

  @NonNull
  public final Button btnOKorTryAgain;

  /**
   * This is the same object that getRoot() returns, because bind fills it by casting the root
   * instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideline1;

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

  private DeleteProfileApiStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoBack, @NonNull Button btnOKorTryAgain,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline1,
      @NonNull ImageView ivFirstNameInfo, @NonNull ImageView ivImageLogo,
      @NonNull LinearLayout llInformation, @NonNull TextView tvDesc, @NonNull TextView tvLearnMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnOKorTryAgain = btnOKorTryAgain;
    this.constraintLayout = constraintLayout;
    this.guideline1 = guideline1;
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
  public static DeleteProfileApiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and attachToParent
    // false means parent.addView is never reached with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteProfileApiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // container without adding the view. The view is added on the next line only on request, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_profile_apistatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteProfileApiStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if tvDesc and
    // tvTitle were both absent, id would stay at R.id.tvDesc, and only that name would reach the
    // exception.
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

      // The root is cast directly because this field is the layout's top element itself, and
      // findChildViewById searches only the children of rootView.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_first_name_info;
      // findChildViewById returns whatever type the assignment asks for. A view with this id that
      // is not an ImageView therefore fails with ClassCastException, not through the missing-view
      // path.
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

      return new DeleteProfileApiStatusBinding((ConstraintLayout) rootView, btnGoBack,
          btnOKorTryAgain, constraintLayout, guideline1, ivFirstNameInfo, ivImageLogo,
          llInformation, tvDesc, tvLearnMore, tvTitle);
    }
    // getResourceName turns the stored integer id into a readable package:type/entry name, so the
    // message shows which view the layout lacks instead of a raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

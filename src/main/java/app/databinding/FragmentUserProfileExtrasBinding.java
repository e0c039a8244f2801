/*
 * Binds fragment_user_profile_extras to ten required views: five TextViews, two CardViews, two
 * ImageViews and one AppCompatButton, under a LinearLayout root. inflate inflates the layout and
 * passes the root to bind. bind checks the ids one after another and either builds the instance or
 * throws an exception naming the first missing id. Ids here come from R.id, while the other
 * bindings in this package look theirs up through R.ViewIds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import ch.klara.epost.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUserProfileExtrasBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ahvTitle;

  @NonNull
  public final AppCompatButton sendersButton;

  @NonNull
  public final CardView ahvCard;

  @NonNull
  public final CardView taxCard;

  @NonNull
  public final ImageView ivAhvDetails;

  @NonNull
  public final ImageView ivTaxIdDetails;

  @NonNull
  public final TextView taxTitle;

  @NonNull
  public final TextView ahvNumber;

  @NonNull
  public final TextView profileExtraDesc;

  @NonNull
  public final TextView taxNumber;

  /**
   * Several views are stored under names that differ from their lookup names: btnGotoSenders
   * becomes sendersButton, cvAhv becomes ahvCard, cvTax becomes taxCard, and the tv-prefixed
   * TextViews lose that prefix. The parameter order must match the argument order in bind.
   */
  private FragmentUserProfileExtrasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ahvTitle, @NonNull AppCompatButton btnGotoSenders, @NonNull CardView cvAhv,
      @NonNull CardView cvTax, @NonNull ImageView ivAhvDetails,
      @NonNull ImageView ivTaxIdDetails, @NonNull TextView taxTitle, @NonNull TextView tvAhvNumber,
      @NonNull TextView tvProfileExtraDesc, @NonNull TextView tvTaxNumber) {
    this.rootView = rootView;
    this.ahvTitle = ahvTitle;
    this.sendersButton = btnGotoSenders;
    this.ahvCard = cvAhv;
    this.taxCard = cvTax;
    this.ivAhvDetails = ivAhvDetails;
    this.ivTaxIdDetails = ivTaxIdDetails;
    this.taxTitle = taxTitle;
    this.ahvNumber = tvAhvNumber;
    this.profileExtraDesc = tvProfileExtraDesc;
    this.taxNumber = tvTaxNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that the layout's own root is returned. When attachToParent is
   * true it then adds that root with addView, so parent must not be null in that case.
   */
  @NonNull
  public static FragmentUserProfileExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_profile_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileExtrasBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks out of this block on null. The return is then skipped and the code
    // after the block throws for the id last assigned.
    missingId: {
      id = R.id.ahv_title;
      TextView ahvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ahvTitle == null) {
        break missingId;
      }

      id = R.id.btnGotoSenders;
      // findChildViewById is generic, so the AppCompatButton type comes from this assignment. A
      // view of another class under this id fails with ClassCastException instead of breaking to
      // the missing-id path.
      AppCompatButton btnGotoSenders = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSenders == null) {
        break missingId;
      }

      id = R.id.cv_ahv;
      CardView cvAhv = ViewBindings.findChildViewById(rootView, id);
      if (cvAhv == null) {
        break missingId;
      }

      id = R.id.cv_tax;
      CardView cvTax = ViewBindings.findChildViewById(rootView, id);
      if (cvTax == null) {
        break missingId;
      }

      id = R.id.iv_ahv_details;
      ImageView ivAhvDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivAhvDetails == null) {
        break missingId;
      }

      id = R.id.iv_tax_id_details;
      ImageView ivTaxIdDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivTaxIdDetails == null) {
        break missingId;
      }

      id = R.id.tax_title;
      TextView taxTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxTitle == null) {
        break missingId;
      }

      id = R.id.tv_ahv_number;
      TextView tvAhvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAhvNumber == null) {
        break missingId;
      }

      id = R.id.tv_profile_extra_desc;
      TextView tvProfileExtraDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileExtraDesc == null) {
        break missingId;
      }

      id = R.id.tv_tax_number;
      TextView tvTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNumber == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeeded, so no field of the new instance is null.
      return new FragmentUserProfileExtrasBinding((LinearLayout) rootView, ahvTitle,
          btnGotoSenders, cvAhv, cvTax, ivAhvDetails, ivTaxIdDetails, taxTitle, tvAhvNumber,
          tvProfileExtraDesc, tvTaxNumber);
    }
    // The message uses the resource name of the first id whose lookup returned null. Lookups run
    // in the order above, so a missing cv_tax is reported even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final references to the fragment_user_profile_extras views, whose root is a
 * LinearLayout. The two inflate overloads funnel into bind, which resolves ten child ids in
 * declaration order. bind either constructs the binding or throws, naming the first absent id. No
 * field aliases the root here, so the top-level view is reachable only through getRoot.
 */
package ch.klara.epost_dev.databinding;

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

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

public final class FragmentUserProfileExtrasBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ahvTitle;

  @NonNull
  public final AppCompatButton btnGotoSenders;

  @NonNull
  public final CardView cvAhv;

  @NonNull
  public final CardView cvTax;

  @NonNull
  public final ImageView ivAhvDetails;

  @NonNull
  public final ImageView ivTaxIdDetails;

  @NonNull
  public final TextView taxTitle;

  @NonNull
  public final TextView tvAhvNumber;

  @NonNull
  public final TextView tvProfileExtraDesc;

  @NonNull
  public final TextView tvTaxNumber;

  /**
   * Private, so only bind creates instances, after confirming every view exists.
   */
  private FragmentUserProfileExtrasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ahvTitle, @NonNull AppCompatButton btnGotoSenders, @NonNull CardView cvAhv,
      @NonNull CardView cvTax, @NonNull ImageView ivAhvDetails, @NonNull ImageView ivTaxIdDetails,
      @NonNull TextView taxTitle, @NonNull TextView tvAhvNumber,
      @NonNull TextView tvProfileExtraDesc, @NonNull TextView tvTaxNumber) {
    this.rootView = rootView;
    this.ahvTitle = ahvTitle;
    this.btnGotoSenders = btnGotoSenders;
    this.cvAhv = cvAhv;
    this.cvTax = cvTax;
    this.ivAhvDetails = ivAhvDetails;
    this.ivTaxIdDetails = ivTaxIdDetails;
    this.taxTitle = taxTitle;
    this.tvAhvNumber = tvAhvNumber;
    this.tvProfileExtraDesc = tvProfileExtraDesc;
    this.tvTaxNumber = tvTaxNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not set from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that root is the inflated view, not parent. Attaching, if
    // requested, happens separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_user_profile_extras, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileExtrasBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // Each null result jumps here with id still naming the failed lookup. For example, if cv_tax
    // is missing, ahv_title, btnGotoSenders and cv_ahv have already resolved, and the error names
    // cv_tax.
    missingId: {
      id = R.id.ahv_title;
      TextView ahvTitle = (TextView) b_2.a(rootView, id);
      if (ahvTitle == null) {
        break missingId;
      }

      id = R.id.btnGotoSenders;
      // The view under this id must be an AppCompatButton or a subclass, otherwise the cast fails
      // before the null check.
      AppCompatButton btnGotoSenders = (AppCompatButton) b_2.a(rootView, id);
      if (btnGotoSenders == null) {
        break missingId;
      }

      id = R.id.cv_ahv;
      // Both cards must be androidx CardView instances for these casts to succeed.
      CardView cvAhv = (CardView) b_2.a(rootView, id);
      if (cvAhv == null) {
        break missingId;
      }

      id = R.id.cv_tax;
      CardView cvTax = (CardView) b_2.a(rootView, id);
      if (cvTax == null) {
        break missingId;
      }

      id = R.id.iv_ahv_details;
      ImageView ivAhvDetails = (ImageView) b_2.a(rootView, id);
      if (ivAhvDetails == null) {
        break missingId;
      }

      id = R.id.iv_tax_id_details;
      ImageView ivTaxIdDetails = (ImageView) b_2.a(rootView, id);
      if (ivTaxIdDetails == null) {
        break missingId;
      }

      id = R.id.tax_title;
      TextView taxTitle = (TextView) b_2.a(rootView, id);
      if (taxTitle == null) {
        break missingId;
      }

      id = R.id.tv_ahv_number;
      TextView tvAhvNumber = (TextView) b_2.a(rootView, id);
      if (tvAhvNumber == null) {
        break missingId;
      }

      id = R.id.tv_profile_extra_desc;
      TextView tvProfileExtraDesc = (TextView) b_2.a(rootView, id);
      if (tvProfileExtraDesc == null) {
        break missingId;
      }

      id = R.id.tv_tax_number;
      TextView tvTaxNumber = (TextView) b_2.a(rootView, id);
      if (tvTaxNumber == null) {
        break missingId;
      }

      return new FragmentUserProfileExtrasBinding((LinearLayout) rootView, ahvTitle,
          btnGotoSenders, cvAhv, cvTax, ivAhvDetails, ivTaxIdDetails, taxTitle, tvAhvNumber,
          tvProfileExtraDesc, tvTaxNumber);
    }
    // id always holds a real identifier at this point, because every break follows an assignment
    // to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

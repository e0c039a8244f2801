/*
 * Connects the bank install layout to typed references to its views. Either inflate overload
 * builds the view tree from fragment_bank_install and passes its root to bind. bind looks up each
 * of the eight child views by ID and constructs a binding only if all are found; otherwise it
 * throws, naming the first missing ID. No field changes after the constructor, and instances share
 * no state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

public final class FragmentBankInstallBinding implements ViewBinding {
  /**
   * Holds the layout's root. bind casts the view it receives to RelativeLayout, so the layout's
   * top-level element must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ConstraintLayout llInformation;

  @NonNull
  public final LinearLayout llPostFinanceAppLinks;

  /**
   * This field is filled from the view whose ID is ll_root_layout, not from an ID spelled like the
   * field name.
   */
  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after each child view has been
   * found non-null.
   */
  private FragmentBankInstallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBankLogo, @NonNull ImageView ivInfo,
      @NonNull ConstraintLayout llInformation, @NonNull LinearLayout llPostFinanceAppLinks,
      @NonNull LinearLayout llRootLayout, @NonNull TextView tvDesc1, @NonNull TextView tvLearnMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBankLogo = ivBankLogo;
    this.ivInfo = ivInfo;
    this.llInformation = llInformation;
    this.llPostFinanceAppLinks = llPostFinanceAppLinks;
    this.llRootLayout = llRootLayout;
    this.tvDesc1 = tvDesc1;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. Attaching is then done by hand, so bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_bank_install, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankInstallBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A successful lookup returns from inside this block. Control reaches the code after it only
    // through a break, with id still holding the ID that was not found.
    missingId: {
      id = R.id.ivBankLogo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.llInformation;
      ConstraintLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.llPostFinanceAppLinks;
      LinearLayout llPostFinanceAppLinks = ViewBindings.findChildViewById(rootView, id);
      if (llPostFinanceAppLinks == null) {
        break missingId;
      }

      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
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

      return new FragmentBankInstallBinding((RelativeLayout) rootView, ivBankLogo, ivInfo,
          llInformation, llPostFinanceAppLinks, llRootLayout, tvDesc1, tvLearnMore, tvTitle);
    }
    // getResourceName gives the package:type/entry form. For example, if the ivInfo lookup failed,
    // the message ends in id/ivInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

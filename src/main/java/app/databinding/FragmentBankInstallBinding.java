/*
 * Binds a fragment layout rooted in a RelativeLayout that holds a logo, an info icon, an
 * information panel, a links container, a root LinearLayout and title, description and learn-more
 * texts. Only the three-argument inflate exists, so callers must pass a parent (or null) and an
 * attach flag. inflate hands the tree to bind, which resolves each child in order and throws with
 * the first missing ID's name.
 */
package app.databinding;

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

import ch.klara.epost.R;

public final class FragmentBankInstallBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Typed and looked up as a ConstraintLayout; if the layout declares a different view type under
   * this ID, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llInformation;

  @NonNull
  public final LinearLayout llPostFinanceAppLinks;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle;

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
  public static FragmentBankInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching so the call returns the layout root. The
    // explicit addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_bank_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankInstallBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break from this labeled block leaves it holding the
    // ID of the missing view for the message below.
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

      // Reached only when all eight lookups succeed; the root cast happens here, after the
      // children are checked.
      return new FragmentBankInstallBinding((RelativeLayout) rootView, ivBankLogo, ivInfo,
          llInformation, llPostFinanceAppLinks, llRootLayout, tvDesc1, tvLearnMore, tvTitle);
    }
    // Turns the failed numeric ID into its resource name. getResourceName throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

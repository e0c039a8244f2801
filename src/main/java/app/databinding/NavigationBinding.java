/*
 * Collects the views of the navigation layout into typed fields, including a nested
 * ImageTextBinding2 for the top info section. bind checks the required children in a fixed order
 * and stops at the first one that is absent. The inflate overloads inflate the layout and pass its
 * root to bind. Ids are read from R.ViewIds rather than R.id. The private root returned by getRoot
 * and the public container field both refer to the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost.R;

import me.relex.circleindicator.CircleIndicator3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.ImageTextBinding2;

public final class NavigationBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView btnChangeUserAccount;

  public final ConstraintLayout cardAd;

  public final CircleIndicator3 circleIndicator;

  public final AppCompatImageView icLogo;

  public final ImageView ivBackground;

  public final ImageView ivClose;

  public final ConstraintLayout llBottomLayout;

  public final RelativeLayout rrLogo;

  public final RecyclerView rvMenuList;

  public final ImageTextBinding2 topInfoLayout;

  public final Button tvLogout;

  public final ViewPager2 vpAdBanners;

  /**
   * bind passes the top-level view for both root and this field, so it is a public handle on the
   * root itself, not on a child view.
   */
  public final ConstraintLayout container;

  private NavigationBinding(ConstraintLayout root, TextView btnChangeUserAccount,
      ConstraintLayout cardAd, CircleIndicator3 circleIndicator, AppCompatImageView icLogo,
      ImageView ivBackground, ImageView ivClose, ConstraintLayout llBottomLayout, RelativeLayout rrLogo,
      RecyclerView rvMenuList, ImageTextBinding2 topInfoLayout, Button tvLogout,
      ViewPager2 vpAdBanners, ConstraintLayout container) {
    this.root = root;
    this.btnChangeUserAccount = btnChangeUserAccount;
    this.cardAd = cardAd;
    this.circleIndicator = circleIndicator;
    this.icLogo = icLogo;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.llBottomLayout = llBottomLayout;
    this.rrLogo = rrLogo;
    this.rvMenuList = rvMenuList;
    this.topInfoLayout = topInfoLayout;
    this.tvLogout = tvLogout;
    this.vpAdBanners = vpAdBanners;
    this.container = container;
  }

  public static NavigationBinding bind(View view) {
    int id;
    // id is set before each search, so leaving this block through break carries the id being
    // searched to the exception below. The order of the steps therefore decides which name is
    // reported when several views are missing.
    missingId: {
      id = R.ViewIds.btnChangeUserAccount;
      TextView btnChangeUserAccount;
      btnChangeUserAccount = (TextView) ViewBindings.findChildViewById(view, id);
      if (btnChangeUserAccount == null) {
        break missingId;
      }

      id = R.ViewIds.cardAd;
      ConstraintLayout cardAd;
      cardAd = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.ViewIds.circleIndicator;
      CircleIndicator3 circleIndicator;
      circleIndicator = (CircleIndicator3) ViewBindings.findChildViewById(view, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.ViewIds.ic_logo;
      AppCompatImageView icLogo;
      icLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.ViewIds.iv_background;
      ImageView ivBackground;
      ivBackground = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose;
      ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.ll_bottom_layout;
      ConstraintLayout llBottomLayout;
      llBottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.ViewIds.rr_logo;
      RelativeLayout rrLogo;
      rrLogo = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (rrLogo == null) {
        break missingId;
      }

      id = R.ViewIds.rv_menu_list;
      RecyclerView rvMenuList;
      rvMenuList = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (rvMenuList == null) {
        break missingId;
      }

      // The top info section is an included sub-layout. Its root is first found as a plain View
      // and only then handed to ImageTextBinding2.bind, which builds the inner binding from it.
      id = R.ViewIds.top_info_layout;
      ImageTextBinding2 topInfoLayout;
      View viewtopInfoLayout;
      viewtopInfoLayout = ViewBindings.findChildViewById(view, id);
      if (viewtopInfoLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so ImageTextBinding2.bind is never handed null from
      // this path.
      topInfoLayout = ImageTextBinding2.bind(viewtopInfoLayout);

      id = R.ViewIds.tv_logout;
      Button tvLogout;
      tvLogout = (Button) ViewBindings.findChildViewById(view, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.ViewIds.vpAdBanners;
      ViewPager2 vpAdBanners;
      vpAdBanners = (ViewPager2) ViewBindings.findChildViewById(view, id);
      if (vpAdBanners == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view is not a ConstraintLayout, and the single
      // cast result fills both root and container.
      return new NavigationBinding((ConstraintLayout) view, btnChangeUserAccount, cardAd, circleIndicator, icLogo, ivBackground, ivClose, llBottomLayout, rrLogo, rvMenuList, topInfoLayout, tvLogout, vpAdBanners, (ConstraintLayout) view);
    }
    // getResourceName turns the failing id into its full resource name for the message; for an id
    // with no resource entry, that call would itself throw Resources.NotFoundException.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * Inflates with no parent, so the root gets no container layout params; the caller places the
   * returned view itself.
   */
  public static NavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NavigationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root;
    // Because attachToRoot is false, parent only supplies layout params. The view is added below
    // only when requested, and that step needs a non-null parent.
    root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}

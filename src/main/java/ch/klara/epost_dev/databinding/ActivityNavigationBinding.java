/*
 * Wraps the inflated navigation screen layout so that callers reach its views through typed final
 * fields instead of repeated id lookups. Both inflate overloads end in bind. bind searches the
 * root's descendants for each required id in a fixed order and wraps the included top info section
 * in its own binding. It stops at the first id that has no view by throwing a NullPointerException
 * that names that id. The root must be a ConstraintLayout, because bind casts it, and the same
 * object is exposed both as the root and as walkthroughMotionLayout.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ch.klara.epost_dev.R;

import com.valrelin.utilities.blur.BlurView;
import com.valrelin.utilities.blur.FadingEdgeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.circleindicator.CircleIndicator3;

import bindings.TopInfoLayoutBinding;

public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot; it contains every other view held
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView btnChangeUserAccount;

  @NonNull
  public final ConstraintLayout cardAd;

  @NonNull
  public final CircleIndicator3 circleIndicator;

  @NonNull
  public final FrameLayout clBlurRoot;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final Guideline glBanner;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llBottomLayout;

  @NonNull
  public final RelativeLayout rrLogo;

  @NonNull
  public final RecyclerView rvMenuList;

  /**
   * Holds a binding for the included section rather than a plain view, so the section's inner
   * views are reached through this field's own fields.
   */
  @NonNull
  public final TopInfoLayoutBinding topInfoLayout;

  @NonNull
  public final Button tvLogout;

  @NonNull
  public final ViewPager2 vpAdBanners;

  /**
   * Refers to the same object as rootView, not to a child, because bind assigns the cast root to
   * both.
   */
  @NonNull
  public final ConstraintLayout walkthroughMotionLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView btnChangeUserAccount,
      @NonNull ConstraintLayout cardAd, @NonNull CircleIndicator3 circleIndicator,
      @NonNull FrameLayout clBlurRoot, @NonNull FadingEdgeLayout fadingEdgeLayout,
      @NonNull Guideline glBanner, @NonNull AppCompatImageView icLogo,
      @NonNull ImageView ivBackground, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llBottomLayout, @NonNull RelativeLayout rrLogo,
      @NonNull RecyclerView rvMenuList, @NonNull TopInfoLayoutBinding topInfoLayout,
      @NonNull Button tvLogout, @NonNull ViewPager2 vpAdBanners,
      @NonNull ConstraintLayout walkthroughMotionLayout) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnChangeUserAccount = btnChangeUserAccount;
    this.cardAd = cardAd;
    this.circleIndicator = circleIndicator;
    this.clBlurRoot = clBlurRoot;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.glBanner = glBanner;
    this.icLogo = icLogo;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.llBottomLayout = llBottomLayout;
    this.rrLogo = rrLogo;
    this.rvMenuList = rvMenuList;
    this.topInfoLayout = topInfoLayout;
    this.tvLogout = tvLogout;
    this.vpAdBanners = vpAdBanners;
    this.walkthroughMotionLayout = walkthroughMotionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root have no container to become
    // LayoutParams for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for parent
    // without adding the view; any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches the whole subtree under rootView, not only its direct children. Example:
   * if blurView is found but btnChangeUserAccount is not, id is R.id.btnChangeUserAccount when the
   * block is left, and the message ends with id/btnChangeUserAccount.
   */
  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: the earliest
      // one in this sequence wins.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnChangeUserAccount;
      TextView btnChangeUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeUserAccount == null) {
        break missingId;
      }

      id = R.id.cardAd;
      ConstraintLayout cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CircleIndicator3 circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.clBlurRoot;
      FrameLayout clBlurRoot = ViewBindings.findChildViewById(rootView, id);
      if (clBlurRoot == null) {
        break missingId;
      }

      id = R.id.fading_edge_layout;
      FadingEdgeLayout fadingEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdgeLayout == null) {
        break missingId;
      }

      id = R.id.glBanner;
      Guideline glBanner = ViewBindings.findChildViewById(rootView, id);
      if (glBanner == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      AppCompatImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      ConstraintLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.rr_logo;
      RelativeLayout rrLogo = ViewBindings.findChildViewById(rootView, id);
      if (rrLogo == null) {
        break missingId;
      }

      id = R.id.rv_menu_list;
      RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.top_info_layout;
      // Found as a plain View because only its binding is kept; the null check comes before the
      // nested bind so that a missing include is reported by its own id.
      View topInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topInfoLayout == null) {
        break missingId;
      }
      // The nested bind works on the included view's own subtree, apart from the lookups against
      // rootView.
      TopInfoLayoutBinding binding_topInfoLayout = TopInfoLayoutBinding.bind(topInfoLayout);

      id = R.id.tv_logout;
      Button tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.vpAdBanners;
      ViewPager2 vpAdBanners = ViewBindings.findChildViewById(rootView, id);
      if (vpAdBanners == null) {
        break missingId;
      }

      // No lookup is done here, since the root itself fills this slot; a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      ConstraintLayout walkthroughMotionLayout = (ConstraintLayout) rootView;

      return new ActivityNavigationBinding((ConstraintLayout) rootView, blurView,
          btnChangeUserAccount, cardAd, circleIndicator, clBlurRoot, fadingEdgeLayout, glBanner,
          icLogo, ivBackground, ivClose, llBottomLayout, rrLogo, rvMenuList, binding_topInfoLayout,
          tvLogout, vpAdBanners, walkthroughMotionLayout);
    }
    // getResourceName turns the numeric id into a package:type/name string, for example one ending
    // in id/rv_menu_list when the menu list was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

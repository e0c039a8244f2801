/*
 * Binds the subscription deletion screen as a ViewBinding. inflate builds the view tree from its
 * layout, optionally adds it to a parent, and passes it to bind. bind resolves each required child
 * by id in a fixed order and wraps four included sub-layouts in their own binding types. The
 * private constructor stores everything in public final fields for the screen code to read. A
 * missing child stops bind at the first absent id and throws a NullPointerException naming that
 * resource.
 */
package app.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;
import ui.binding.BarrierLayoutBinding;
import ui.binding.CardOnlyBinding;
import ui.binding.QuadImageBinding;

public final class SubscriptionDeletionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button goToButton;

  /**
   * Looked up beneath the root, never the root itself, so this is a separate ConstraintLayout from
   * the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final ImageView firstNameInfo;

  @NonNull
  public final ImageView logoImage;

  /**
   * This and the next two fields hold nested bindings, each made by its type's bind from one
   * included view.
   */
  @NonNull
  public final BottomBarBinding bottomLayout;

  @NonNull
  public final QuadImageBinding menuListLayout;

  @NonNull
  public final CardOnlyBinding menuShadowLayout;

  @NonNull
  public final LinearLayout informationLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final RecyclerView subscriptionList;

  @NonNull
  public final TextView beWareText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView learnMoreText;

  @NonNull
  public final TextView scanningServiceText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored by position. cancelButton and goToButton share a type, as do the five
   * TextViews at the end, so swapping them still compiles and binds the wrong views.
   */
  private SubscriptionDeletionBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button goToButton, @NonNull ConstraintLayout mainLayout,
      @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull ImageView firstNameInfo,
      @NonNull ImageView logoImage, @NonNull BottomBarBinding bottomLayout,
      @NonNull QuadImageBinding menuListLayout, @NonNull CardOnlyBinding menuShadowLayout,
      @NonNull LinearLayout informationLayout, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull RecyclerView subscriptionList,
      @NonNull TextView beWareText, @NonNull TextView descText, @NonNull TextView learnMoreText,
      @NonNull TextView scanningServiceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.goToButton = goToButton;
    this.mainLayout = mainLayout;
    this.errorBottomLayout = errorBottomLayout;
    this.firstNameInfo = firstNameInfo;
    this.logoImage = logoImage;
    this.bottomLayout = bottomLayout;
    this.menuListLayout = menuListLayout;
    this.menuShadowLayout = menuShadowLayout;
    this.informationLayout = informationLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.subscriptionList = subscriptionList;
    this.beWareText = beWareText;
    this.descText = descText;
    this.learnMoreText = learnMoreText;
    this.scanningServiceText = scanningServiceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the inflated root gets no parent-derived layout params
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the explicit addView
    // below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_subscription_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDeletionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches only inside the root's children. If rootView is not a
      // ViewGroup, this first lookup already fails and the error names btnCancel.
      id = R.id.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnGoTo;
      Button goToButton = ViewBindings.findChildViewById(rootView, id);
      if (goToButton == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      View error_bottom_layout = ViewBindings.findChildViewById(rootView, id);
      if (error_bottom_layout == null) {
        break missingId;
      }
      // Built only after the null check, so a missing include reports error_bottom_layout instead
      // of passing null to BarrierLayoutBinding.bind.
      BarrierLayoutBinding errorBottomLayout = BarrierLayoutBinding.bind(error_bottom_layout);

      id = R.id.iv_first_name_info;
      ImageView firstNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInfo == null) {
        break missingId;
      }

      id = R.id.ivImageLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layout_bottom_main = ViewBindings.findChildViewById(rootView, id);
      if (layout_bottom_main == null) {
        break missingId;
      }
      // The menu list and menu shadow includes below follow the same pattern: the raw view is
      // checked, then handed to its binding's bind, and only the binding is kept.
      BottomBarBinding bottomLayout = BottomBarBinding.bind(layout_bottom_main);

      id = R.id.layout_menu_list;
      View layout_menu_list = ViewBindings.findChildViewById(rootView, id);
      if (layout_menu_list == null) {
        break missingId;
      }
      QuadImageBinding menuListLayout = QuadImageBinding.bind(layout_menu_list);

      id = R.id.layout_menu_shadow;
      View layout_menu_shadow = ViewBindings.findChildViewById(rootView, id);
      if (layout_menu_shadow == null) {
        break missingId;
      }
      CardOnlyBinding menuShadowLayout = CardOnlyBinding.bind(layout_menu_shadow);

      id = R.id.llInformation;
      LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.rlSubscription;
      // The RecyclerView is only looked up here; this code attaches no adapter or layout manager.
      RecyclerView subscriptionList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionList == null) {
        break missingId;
      }

      id = R.id.tvBeWare;
      TextView beWareText = ViewBindings.findChildViewById(rootView, id);
      if (beWareText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = R.id.tvScanningService;
      TextView scanningServiceText = ViewBindings.findChildViewById(rootView, id);
      if (scanningServiceText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root with every child present fails
      // with ClassCastException rather than the missing-view error.
      return new SubscriptionDeletionBinding((ConstraintLayout) rootView, cancelButton, goToButton,
          mainLayout, errorBottomLayout, firstNameInfo, logoImage, bottomLayout, menuListLayout,
          menuShadowLayout, informationLayout, mylifeMenu, mylifeMenuShadow, subscriptionList,
          beWareText, descText, learnMoreText, scanningServiceText, titleText);
    }
    // Reached only through a break, with id holding the first absent id. getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

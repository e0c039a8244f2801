/*
 * Binds the activity_reset_password layout: seventeen looked-up members plus the root itself. Two
 * members, error_bottom_layout and layout_menu_archive, are included layouts wrapped in their own
 * binding classes; the rest are views typed by their lookup variables. inflate creates the tree
 * from the resource and hands the root to bind. bind resolves the ids in a fixed order, stopping
 * at the first absent one and reporting it in a NullPointerException. When all are found, bind
 * passes the root twice to the private constructor: as rootView behind getRoot and as the public
 * field rootContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import ui.binding.BarrierLayoutBinding;
import ui.binding.MenuArchiveBinding2;

/**
 * The constructor is private, so bind is the only place that creates instances.
 */
public final class ResetPasswordBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object as rootContainer, since bind passes the root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgMenu;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView btnSendEmail;

  /**
   * Nested binding for an included layout. Its inner views are reached through that binding's
   * fields, not through this class.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottomLayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView ivPoweredby;

  /**
   * A second nested binding, built by MenuArchiveBinding2.bind from the view found under
   * layout_menu_archive.
   */
  @NonNull
  public final MenuArchiveBinding2 layoutMenuArchive;

  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout rrLogo;

  @NonNull
  public final ScrollView scrollCenter;

  @NonNull
  public final TextView tvCreateLabel;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvErrorEmailId;

  @NonNull
  public final TextView tvInfo;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View viewEmail;

  /**
   * The root view exposed as a public field. Changing it in bind also changes what getRoot
   * returns, because both hold one object.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private ResetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgMenu,
      @NonNull Button btnCancel, @NonNull TextView btnSendEmail,
      @NonNull BarrierLayoutBinding errorBottomLayout, @NonNull EditText etEmail,
      @NonNull ImageView icLogo, @NonNull ImageView ivPoweredby,
      @NonNull MenuArchiveBinding2 layoutMenuArchive, @NonNull ConstraintLayout motionLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout rrLogo,
      @NonNull ScrollView scrollCenter, @NonNull TextView tvCreateLabel,
      @NonNull TextView tvEmail, @NonNull TextView tvErrorEmailId, @NonNull TextView tvInfo,
      @NonNull View viewEmail, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.bgMenu = bgMenu;
    this.btnCancel = btnCancel;
    this.btnSendEmail = btnSendEmail;
    this.errorBottomLayout = errorBottomLayout;
    this.etEmail = etEmail;
    this.icLogo = icLogo;
    this.ivPoweredby = ivPoweredby;
    this.layoutMenuArchive = layoutMenuArchive;
    this.motionLayout = motionLayout;
    this.mylifeMenu = mylifeMenu;
    this.rrLogo = rrLogo;
    this.scrollCenter = scrollCenter;
    this.tvCreateLabel = tvCreateLabel;
    this.tvEmail = tvEmail;
    this.tvErrorEmailId = tvErrorEmailId;
    this.tvInfo = tvInfo;
    this.viewEmail = viewEmail;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for callers without a parent. The root gets no parent layout parameters and is not
   * attached.
   */
  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters. The addView
    // below attaches the root, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before looking the view up, so a break leaves id on the first missing
    // view. With seventeen lookups in sequence, only the earliest missing id is ever reported.
    missingId: {
      id = R.id.bg_menu;
      // The generic lookup takes its type from the assigned variable. A view of the wrong class
      // here throws ClassCastException rather than returning null.
      RelativeLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSendEmail;
      TextView btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      // The included layout is fetched as a plain View so it can be passed to its binding's bind
      // on the next line.
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the remaining ids are checked.
      BarrierLayoutBinding binding_errorBottomLayout = BarrierLayoutBinding.bind(errorBottomLayout);

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.iv_poweredby;
      ImageView ivPoweredby = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredby == null) {
        break missingId;
      }

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      // Built the same way as the error layout binding, from the included root found just above.
      MenuArchiveBinding2 binding_layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchive);

      id = R.id.motion_layout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.rr_logo;
      RelativeLayout rrLogo = ViewBindings.findChildViewById(rootView, id);
      if (rrLogo == null) {
        break missingId;
      }

      id = R.id.scroll_center;
      ScrollView scrollCenter = ViewBindings.findChildViewById(rootView, id);
      if (scrollCenter == null) {
        break missingId;
      }

      id = R.id.tv_create_label;
      TextView tvCreateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLabel == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvErrorEmailId;
      TextView tvErrorEmailId = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmailId == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.viewEmail;
      // Because the variable is a plain View, this step only checks that the id exists.
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      // This cast runs before the one in the constructor call. A root that is not a RelativeLayout
      // therefore fails here, after every lookup has already succeeded.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // Both the first and the last argument refer to the same root object.
      return new ResetPasswordBinding((RelativeLayout) rootView, bgMenu, btnCancel, btnSendEmail,
          binding_errorBottomLayout, etEmail, icLogo, ivPoweredby, binding_layoutMenuArchive,
          motionLayout, mylifeMenu, rrLogo, scrollCenter, tvCreateLabel, tvEmail, tvErrorEmailId,
          tvInfo, viewEmail, rootContainer);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

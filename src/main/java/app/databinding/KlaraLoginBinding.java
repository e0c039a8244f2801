/*
 * Gives typed access to the views of the login layout inflated below: two text-entry fields, image
 * views, text views and several containers. inflate builds the tree and passes its root to bind.
 * bind looks up each required child by id beneath that root in a fixed order and stops at the
 * first one not found; when all are found, the private constructor stores them in public final
 * fields. Two children are included sub-layouts that bind wraps in their own binding classes. The
 * root is exposed twice, through getRoot and through the layoutRoot field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.BarrierLayoutBinding;
import ui.binding.MenuArchiveBinding2;

public final class KlaraLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgMenu;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView icSwiz;

  @NonNull
  public final BarrierLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivPoweredby;

  @NonNull
  public final ImageView ivViewPassword;

  @NonNull
  public final LinearLayout llScrollOverKeyBoard;

  @NonNull
  public final RelativeLayout motionLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  /**
   * Binding of the included layout_menu_archive view; unlike most fields here, its name does not
   * follow the id.
   */
  @NonNull
  public final MenuArchiveBinding2 menuArchive;

  @NonNull
  public final TextView rlLoginPost;

  @NonNull
  public final TextView rlRegister;

  @NonNull
  public final ConstraintLayout rlSwizLogin;

  @NonNull
  public final RelativeLayout rrLogo;

  @NonNull
  public final ScrollView scrollCenter;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSignin;

  @NonNull
  public final TextView tvSigninLabel;

  @NonNull
  public final View view;

  /**
   * The same object as rootView. bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * menuArchive comes after ivViewPassword here but after mylifeMenu among the fields. Two
   * EditTexts and eight TextViews share types, so the argument list in bind must follow this order
   * exactly; swapping etPassword and etUsername, for instance, would compile and bind each field
   * to the other box.
   */
  private KlaraLoginBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgMenu,
      @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull ImageView icLogo,
      @NonNull ImageView icSwiz, @NonNull BarrierLayoutBinding infoLayout,
      @NonNull ImageView ivPoweredby, @NonNull ImageView ivViewPassword,
      @NonNull MenuArchiveBinding2 menuArchive,
      @NonNull LinearLayout llScrollOverKeyBoard, @NonNull RelativeLayout motionLayout,
      @NonNull LinearLayout mylifeMenu,
      @NonNull TextView rlLoginPost, @NonNull TextView rlRegister,
      @NonNull ConstraintLayout rlSwizLogin, @NonNull RelativeLayout rrLogo,
      @NonNull ScrollView scrollCenter, @NonNull TextView tvEmail, @NonNull TextView tvForgot,
      @NonNull TextView tvOr, @NonNull TextView tvPassword, @NonNull TextView tvSignin,
      @NonNull TextView tvSigninLabel, @NonNull View view,
      @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.bgMenu = bgMenu;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.icLogo = icLogo;
    this.icSwiz = icSwiz;
    this.infoLayout = infoLayout;
    this.ivPoweredby = ivPoweredby;
    this.ivViewPassword = ivViewPassword;
    this.llScrollOverKeyBoard = llScrollOverKeyBoard;
    this.motionLayout = motionLayout;
    this.mylifeMenu = mylifeMenu;
    this.menuArchive = menuArchive;
    this.rlLoginPost = rlLoginPost;
    this.rlRegister = rlRegister;
    this.rlSwizLogin = rlSwizLogin;
    this.rrLogo = rrLogo;
    this.scrollCenter = scrollCenter;
    this.tvEmail = tvEmail;
    this.tvForgot = tvForgot;
    this.tvOr = tvOr;
    this.tvPassword = tvPassword;
    this.tvSignin = tvSignin;
    this.tvSigninLabel = tvSigninLabel;
    this.view = view;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KlaraLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout attributes on the root element are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlaraLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent, and the addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_klara_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; every id below must exist under it, or a
   * NullPointerException is thrown.
   */
  @NonNull
  public static KlaraLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.bg_menu;
      RelativeLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The lookups are independent: each call searches the whole tree below rootView, so finding
      // et_password first does not narrow the search for et_username.
      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.ic_swiz;
      ImageView icSwiz = ViewBindings.findChildViewById(rootView, id);
      if (icSwiz == null) {
        break missingId;
      }

      // Found as a plain View and wrapped by BarrierLayoutBinding.bind; only that binding is
      // stored.
      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      BarrierLayoutBinding binding_infoLayout = BarrierLayoutBinding.bind(infoLayout);

      id = R.id.iv_poweredby;
      ImageView ivPoweredby = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredby == null) {
        break missingId;
      }

      id = R.id.iv_view_password;
      ImageView ivViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPassword == null) {
        break missingId;
      }

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      // The archive menu include follows the same pattern and is stored under menuArchive.
      MenuArchiveBinding2 binding_layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchive);

      id = R.id.llScrollOverKeyBoard;
      LinearLayout llScrollOverKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (llScrollOverKeyBoard == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      RelativeLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      // The element with this id must be a TextView or a subclass; any other type makes the
      // assignment throw ClassCastException.
      id = R.id.rl_login_post;
      TextView rlLoginPost = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginPost == null) {
        break missingId;
      }

      id = R.id.rl_register;
      TextView rlRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.id.rlSwizLogin;
      ConstraintLayout rlSwizLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlSwizLogin == null) {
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

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_signin;
      TextView tvSignin = ViewBindings.findChildViewById(rootView, id);
      if (tvSignin == null) {
        break missingId;
      }

      id = R.id.tv_signin_label;
      TextView tvSigninLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninLabel == null) {
        break missingId;
      }

      // Typed only as View, so any kind of element with this id satisfies the lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // No lookup or null check here, because the root always exists; the cast throws
      // ClassCastException if it is not a RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // Argument order follows the constructor, not the lookup order above; the root cast and
      // layoutRoot refer to the same view.
      return new KlaraLoginBinding((RelativeLayout) rootView, bgMenu, etPassword, etUsername,
          icLogo, icSwiz, binding_infoLayout, ivPoweredby, ivViewPassword,
          binding_layoutMenuArchive, llScrollOverKeyBoard, motionLayout, mylifeMenu, rlLoginPost,
          rlRegister, rlSwizLogin, rrLogo, scrollCenter, tvEmail, tvForgot, tvOr, tvPassword,
          tvSignin, tvSigninLabel, view, layoutRoot);
    }
    // Reached only by a break. id still holds the missing id, for example tv_forgot when every
    // earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

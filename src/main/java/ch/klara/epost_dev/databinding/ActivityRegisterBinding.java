/*
 * Wraps the inflated register screen layout and hands out typed references to its views. Callers
 * either inflate the layout through one of the inflate overloads, which both end in bind, or pass
 * an already inflated root straight to bind. bind looks up every required child by id, wraps the
 * three included sub-layouts in their own binding objects, and passes everything to the private
 * constructor, so each public field is set once and is non-null. If a required view is absent,
 * bind stops at that view and throws with its resource name instead of returning a partly filled
 * binding.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import bindings.ErrorBottomLayoutBinding;
import bindings.MenuArchiveBinding;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; the same object is exposed as walkthroughMotionLayout and
   * returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout bgMenu;

  /**
   * Holds the binding of an included layout rather than a View; the include's children are reached
   * through that nested binding's own fields.
   */
  public final ErrorBottomLayoutBinding errorBottomLayout;

  public final EditText etEmail;

  public final EditText etFirstName;

  public final EditText etLastName;

  public final EditText etPassword;

  public final ImageView ivFirstNameInfo;

  public final ImageView ivPoweredby;

  public final ImageView ivViewPassword;

  public final MenuArchiveBinding layoutMenuArchive;

  /**
   * Nested binding for the toolbar include, built in bind from the view with id layoutToolbar.
   */
  public final LayoutToolbarBinding layoutToolbar;

  public final LinearLayout llScrollOverKeyBoard;

  public final RelativeLayout motionLayout;

  public final LinearLayout mylifeMenu;

  public final ScrollView scrollCenter;

  public final CheckBox tAndCCheckbox;

  public final TextView tvCreateLabel;

  public final TextView tvEmail;

  public final TextView tvErrorEmailId;

  public final TextView tvErrorFirstName;

  public final TextView tvErrorLastName;

  public final TextView tvErrorPassword;

  public final TextView tvErrorTermsAndCondition;

  public final TextView tvFirstName;

  public final TextView tvLastName;

  public final TextView tvPassword;

  public final TextView tvRegister;

  public final TextView tvTerms;

  /**
   * The view* fields are typed only as View, so anything beyond View methods needs a cast by the
   * caller.
   */
  public final View viewEmail;

  public final View viewFirstName;

  public final View viewLastName;

  public final View viewPassword;

  /**
   * Not a child lookup: bind fills it with the root itself cast to RelativeLayout, so it is the
   * same instance as getRoot().
   */
  public final RelativeLayout walkthroughMotionLayout;

  /**
   * Private, so within this class an instance comes only from bind, which has already checked
   * every argument for null.
   */
  private ActivityRegisterBinding(RelativeLayout rootView,
      RelativeLayout bgMenu, ErrorBottomLayoutBinding errorBottomLayout,
      EditText etEmail, EditText etFirstName, EditText etLastName,
      EditText etPassword, ImageView ivFirstNameInfo,
      ImageView ivPoweredby, ImageView ivViewPassword,
      MenuArchiveBinding layoutMenuArchive, LayoutToolbarBinding layoutToolbar,
      LinearLayout llScrollOverKeyBoard, RelativeLayout motionLayout,
      LinearLayout mylifeMenu, ScrollView scrollCenter,
      CheckBox tAndCCheckbox, TextView tvCreateLabel, TextView tvEmail,
      TextView tvErrorEmailId, TextView tvErrorFirstName,
      TextView tvErrorLastName, TextView tvErrorPassword,
      TextView tvErrorTermsAndCondition, TextView tvFirstName,
      TextView tvLastName, TextView tvPassword, TextView tvRegister,
      TextView tvTerms, View viewEmail, View viewFirstName,
      View viewLastName, View viewPassword,
      RelativeLayout walkthroughMotionLayout) {
    this.rootView = rootView;
    this.bgMenu = bgMenu;
    this.errorBottomLayout = errorBottomLayout;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.ivFirstNameInfo = ivFirstNameInfo;
    this.ivPoweredby = ivPoweredby;
    this.ivViewPassword = ivViewPassword;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutToolbar = layoutToolbar;
    this.llScrollOverKeyBoard = llScrollOverKeyBoard;
    this.motionLayout = motionLayout;
    this.mylifeMenu = mylifeMenu;
    this.scrollCenter = scrollCenter;
    this.tAndCCheckbox = tAndCCheckbox;
    this.tvCreateLabel = tvCreateLabel;
    this.tvEmail = tvEmail;
    this.tvErrorEmailId = tvErrorEmailId;
    this.tvErrorFirstName = tvErrorFirstName;
    this.tvErrorLastName = tvErrorLastName;
    this.tvErrorPassword = tvErrorPassword;
    this.tvErrorTermsAndCondition = tvErrorTermsAndCondition;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvPassword = tvPassword;
    this.tvRegister = tvRegister;
    this.tvTerms = tvTerms;
    this.viewEmail = viewEmail;
    this.viewFirstName = viewFirstName;
    this.viewLastName = viewLastName;
    this.viewPassword = viewPassword;
    this.walkthroughMotionLayout = walkthroughMotionLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returned with the RelativeLayout type, so callers can pass it to setContentView or add it to
    // a parent without a cast.
    return rootView;
  }

  public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
    // Overload with no parent: the layout is inflated without a parent's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, because with true
    // LayoutInflater would return parent instead of the inflated root; a non-null parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing required view throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy came from activity_register, including one inflated
   * elsewhere. Each lookup searches the descendants of rootView; the root is cast to
   * RelativeLayout at the end, so a root of another type raises ClassCastException there, after
   * all lookups have succeeded.
   */
  public static ActivityRegisterBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Labeled block: every failed lookup breaks out of it with id still holding the id just tried,
    // skipping the return and falling through to the exception below.
    missingId: {
      id = R.id.bg_menu;
      RelativeLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      // This layout's include is looked up as error_bottom_layout, while the success screen's
      // binding uses errorBottomLayout; the id in the XML must match the one written here.
      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding, which resolves the include's
      // children inside that subtree.
      ErrorBottomLayoutBinding binding_errorBottomLayout = ErrorBottomLayoutBinding.bind(errorBottomLayout);

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_first_name_info;
      ImageView ivFirstNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstNameInfo == null) {
        break missingId;
      }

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

      // Same two steps as the error include: found as a plain View, then wrapped by
      // MenuArchiveBinding.
      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding binding_layoutMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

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

      id = R.id.scroll_center;
      ScrollView scrollCenter = ViewBindings.findChildViewById(rootView, id);
      if (scrollCenter == null) {
        break missingId;
      }

      id = R.id.tAndCCheckbox;
      CheckBox tAndCCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tAndCCheckbox == null) {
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

      id = R.id.tvErrorFirstName;
      TextView tvErrorFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorFirstName == null) {
        break missingId;
      }

      id = R.id.tvErrorLastName;
      TextView tvErrorLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLastName == null) {
        break missingId;
      }

      id = R.id.tvErrorPassword;
      TextView tvErrorPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPassword == null) {
        break missingId;
      }

      id = R.id.tvErrorTermsAndCondition;
      TextView tvErrorTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_last_name;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.viewEmail;
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.viewFirstName;
      View viewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = R.id.viewLastName;
      View viewLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewLastName == null) {
        break missingId;
      }

      id = R.id.viewPassword;
      View viewPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewPassword == null) {
        break missingId;
      }

      // The root is not looked up by id because findChildViewById searches only the root's
      // descendants; casting it here makes walkthroughMotionLayout and rootView the same object.
      RelativeLayout walkthroughMotionLayout = (RelativeLayout) rootView;

      // Argument order must match the constructor's parameter list exactly; many neighbours share
      // a type, such as the TextViews and EditTexts, so a swap would still compile and bind the
      // wrong widget to a field.
      return new ActivityRegisterBinding((RelativeLayout) rootView, bgMenu,
          binding_errorBottomLayout, etEmail, etFirstName, etLastName, etPassword, ivFirstNameInfo,
          ivPoweredby, ivViewPassword, binding_layoutMenuArchive, binding_layoutToolbar,
          llScrollOverKeyBoard, motionLayout, mylifeMenu, scrollCenter, tAndCCheckbox,
          tvCreateLabel, tvEmail, tvErrorEmailId, tvErrorFirstName, tvErrorLastName,
          tvErrorPassword, tvErrorTermsAndCondition, tvFirstName, tvLastName, tvPassword,
          tvRegister, tvTerms, viewEmail, viewFirstName, viewLastName, viewPassword,
          walkthroughMotionLayout);
    }
    // Reached only through a break. getResourceName turns the saved int back into its full name:
    // if etEmail is missing, id is R.id.etEmail and the message ends with the package-qualified
    // name "…:id/etEmail".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field can reach a caller; the error surfaces at
    // bind time instead of at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives code typed, non-null access to the views of the registration layout. inflate builds the
 * view tree and hands its root to bind, which may also be called directly on a root inflated
 * elsewhere. bind resolves thirty-three child ids in sequence and turns the two included layouts
 * into nested bindings. It reuses the root itself for rootLayout and only then calls the private
 * constructor. Any id not found ends the sequence with a NullPointerException naming it, so
 * callers receive a fully filled binding or nothing.
 */
package app.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.BarrierLayoutBinding;
import ui.binding.MenuArchiveBinding2;
import ch.klara.epost.R;

public final class RegisterBinding implements ViewBinding {
  /**
   * The layout's root, a RelativeLayout. bind casts the root to that class, so binding a root of a
   * different type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgMenu;

  /**
   * A nested binding for the include with id error_bottom_layout; the id differs from this field's
   * name, so a missing include is reported as error_bottom_layout.
   */
  @NonNull
  public final BarrierLayoutBinding errorBottom;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView ivFirstNameInfo;

  @NonNull
  public final ImageView ivPoweredBy;

  @NonNull
  public final ImageView ivViewPassword;

  /**
   * Uses the same include id and nested binding class that DocumentTypeBinding uses for its menu.
   */
  @NonNull
  public final MenuArchiveBinding2 layoutMenuArchive;

  /**
   * Found under llScrollOverKeyBoard; the id's capital B differs from this field's name, which
   * matters when matching an error message to this field.
   */
  @NonNull
  public final LinearLayout llScrollOverKeyboard;

  /**
   * Declared as RelativeLayout, so the view under motion_layout must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout motionLayout;

  @NonNull
  public final LinearLayout myLifeMenu;

  @NonNull
  public final RelativeLayout rrLogo;

  @NonNull
  public final ScrollView scrollCenter;

  @NonNull
  public final CheckBox tAndCCheckbox;

  @NonNull
  public final TextView tvCreateLabel;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvErrorEmailId;

  @NonNull
  public final TextView tvErrorFirstName;

  @NonNull
  public final TextView tvErrorLastName;

  @NonNull
  public final TextView tvErrorPassword;

  @NonNull
  public final TextView tvErrorTermsAndCondition;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTerms;

  /**
   * Typed as plain View, so a view of any class under viewEmail passes; the same holds for the
   * three view fields that follow.
   */
  @NonNull
  public final View viewEmail;

  @NonNull
  public final View viewFirstName;

  @NonNull
  public final View viewLastName;

  @NonNull
  public final View viewPassword;

  /**
   * Not a separate child: bind fills it with the root itself, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, and called only from bind once every lookup has produced a view.
   */
  private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgMenu,
      @NonNull BarrierLayoutBinding errorBottom, @NonNull EditText etEmail,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etPassword,
      @NonNull ImageView icLogo, @NonNull ImageView ivFirstNameInfo,
      @NonNull ImageView ivPoweredBy, @NonNull ImageView ivViewPassword,
      @NonNull MenuArchiveBinding2 layoutMenuArchive, @NonNull LinearLayout llScrollOverKeyboard,
      @NonNull RelativeLayout motionLayout, @NonNull LinearLayout myLifeMenu,
      @NonNull RelativeLayout rrLogo, @NonNull ScrollView scrollCenter,
      @NonNull CheckBox tAndCCheckbox, @NonNull TextView tvCreateLabel, @NonNull TextView tvEmail,
      @NonNull TextView tvErrorEmailId, @NonNull TextView tvErrorFirstName,
      @NonNull TextView tvErrorLastName, @NonNull TextView tvErrorPassword,
      @NonNull TextView tvErrorTermsAndCondition, @NonNull TextView tvFirstName,
      @NonNull TextView tvLastName, @NonNull TextView tvPassword, @NonNull TextView tvRegister,
      @NonNull TextView tvTerms, @NonNull View viewEmail, @NonNull View viewFirstName,
      @NonNull View viewLastName, @NonNull View viewPassword,
      @NonNull RelativeLayout rootLayout) {
    // Each assignment stores its argument unchanged, so every public field refers to the exact
    // view that bind found.
    this.rootView = rootView;
    this.bgMenu = bgMenu;
    this.errorBottom = errorBottom;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.icLogo = icLogo;
    this.ivFirstNameInfo = ivFirstNameInfo;
    this.ivPoweredBy = ivPoweredBy;
    this.ivViewPassword = ivViewPassword;
    this.layoutMenuArchive = layoutMenuArchive;
    this.llScrollOverKeyboard = llScrollOverKeyboard;
    this.motionLayout = motionLayout;
    this.myLifeMenu = myLifeMenu;
    this.rrLogo = rrLogo;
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
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-supplied layout
   * parameters.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always the layout root,
    // never the parent; a given parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Adds the root to parent only when asked; if asked with a null parent, this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Declared before the label so its last value is still in scope on the error path after the
    // block.
    int id;
    // A missing view leaves the block with id set to that view's id.
    missingId: {
      // Lookups follow this fixed order and stop at the first missing id; for example, if
      // etPassword and tvTerms are both absent, only etPassword appears in the message.
      id = R.id.bg_menu;
      RelativeLayout bgMenu = ViewBindings.findChildViewById(rootView, id);
      if (bgMenu == null) {
        break missingId;
      }

      id = R.id.error_bottom_layout;
      // The included layout is found as a plain View by its include id, and only then does the
      // nested class's bind build a binding from it.
      View errorBottomBinding = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomBinding == null) {
        break missingId;
      }
      BarrierLayoutBinding errorBottom = BarrierLayoutBinding.bind(errorBottomBinding);

      id = R.id.etEmail;
      // The generic lookup result is cast to EditText on assignment, so a view of another class
      // under etEmail throws ClassCastException instead of the missing-view error.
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

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.iv_first_name_info;
      ImageView ivFirstNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstNameInfo == null) {
        break missingId;
      }

      id = R.id.iv_poweredby;
      ImageView ivPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredBy == null) {
        break missingId;
      }

      id = R.id.iv_view_password;
      ImageView ivViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPassword == null) {
        break missingId;
      }

      id = R.id.layout_menu_archive;
      // A missing include is reported under layout_menu_archive, the id this layout gives to the
      // include.
      View layoutMenuArchiveBinding = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchiveBinding == null) {
        break missingId;
      }
      MenuArchiveBinding2 layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchiveBinding);

      id = R.id.llScrollOverKeyBoard;
      LinearLayout llScrollOverKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (llScrollOverKeyboard == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      RelativeLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout myLifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenu == null) {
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

      // No lookup is made for rootLayout: it is the root cast again, so it cannot be missing and
      // needs no null check.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Runs only when all thirty-three lookups returned views; the root is cast a second time for
      // the rootView argument, so rootView and rootLayout are the same object.
      return new RegisterBinding((RelativeLayout) rootView, bgMenu, errorBottom, etEmail,
          etFirstName, etLastName, etPassword, icLogo, ivFirstNameInfo, ivPoweredBy,
          ivViewPassword, layoutMenuArchive, llScrollOverKeyboard, motionLayout, myLifeMenu,
          rrLogo, scrollCenter, tAndCCheckbox, tvCreateLabel, tvEmail, tvErrorEmailId,
          tvErrorFirstName, tvErrorLastName, tvErrorPassword, tvErrorTermsAndCondition, tvFirstName,
          tvLastName, tvPassword, tvRegister, tvTerms, viewEmail, viewFirstName, viewLastName,
          viewPassword, rootLayout);
    }
    // getResourceName gives the id's full "package:type/entry" name, so a failure ends like
    // ":id/tv_terms" rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with a NullPointerException carrying that name, so no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

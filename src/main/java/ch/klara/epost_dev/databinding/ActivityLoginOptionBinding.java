/*
 * Wraps the view tree of the activity_login_option layout in an object with one final field per
 * required view, so callers reach those views without repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind, and bind can also be called directly on a root
 * that is already inflated. bind checks the children in a fixed order and binds each included
 * sub-layout through that sub-layout's own bind. It then either returns a fully populated instance
 * or throws, naming the first ID it could not find.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.ErrorBottomLayoutBinding;
import bindings.LayoutLoginFederationCantonBernBinding;
import bindings.LayoutLoginKeycloakUserBinding;
import bindings.LayoutLoginNewUserBinding;
import bindings.LayoutLoginWelcomeToEpostBinding;
import bindings.LayoutPasswordLessLoginBinding;

/**
 * The constructor is private, so bind is the only way to create an instance, and every field is
 * therefore non-null and fixed once an instance exists.
 */
public final class ActivityLoginOptionBinding implements ViewBinding {
  /**
   * This is the same object as clRoot; it is exposed through getRoot() to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Binding for the sub-layout found under R.id.infoLayout, built by that binding's own bind
   * inside bind() below.
   */
  @NonNull
  public final ErrorBottomLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivPostLogo;

  @NonNull
  public final LayoutLoginFederationCantonBernBinding layoutLoginFederationCantonBernNoSwissidUC32AGOV;

  @NonNull
  public final LayoutLoginKeycloakUserBinding layoutLoginKeycloakUserNoSwissIdUC21;

  @NonNull
  public final LayoutLoginNewUserBinding layoutLoginNewUser;

  @NonNull
  public final LayoutLoginWelcomeToEpostBinding layoutLoginWelcomeToEpost;

  @NonNull
  public final LayoutPasswordLessLoginBinding layoutPasswordLessLogin;

  @NonNull
  public final ScrollView motionLayout;

  @NonNull
  public static ActivityLoginOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is inflated without layout parameters from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view manually when asked. Passing
    // parent still lets the root's layout parameters be built for that parent. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOptionBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches only the descendants of rootView, never rootView
    // itself, so the root is obtained by casting. A root that is not a ConstraintLayout throws
    // ClassCastException here, before any child is looked up.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    int id;
    // Each step stores the ID before looking it up, so a break leaves id holding exactly the ID
    // that was missing, which the code after the block reports. Because the lookups run in order,
    // only the first missing view is named.
    missingId: {
      id = R.id.infoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      // Binding an included layout can itself throw if that layout lacks one of its own required
      // children.
      ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);

      id = R.id.ivPostLogo;
      ImageView ivPostLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLogo == null) {
        break missingId;
      }

      id = R.id.layoutLoginFederationCantonBernNoSwissidUC32AGOV;
      View layoutLoginFederationCantonBernNoSwissidUC32AGOV = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginFederationCantonBernNoSwissidUC32AGOV == null) {
        break missingId;
      }
      LayoutLoginFederationCantonBernBinding binding_layoutLoginFederationCantonBernNoSwissidUC32AGOV = LayoutLoginFederationCantonBernBinding.bind(layoutLoginFederationCantonBernNoSwissidUC32AGOV);

      id = R.id.layoutLoginKeycloakUserNoSwissIdUC21;
      View layoutLoginKeycloakUserNoSwissIdUC21 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginKeycloakUserNoSwissIdUC21 == null) {
        break missingId;
      }
      LayoutLoginKeycloakUserBinding binding_layoutLoginKeycloakUserNoSwissIdUC21 = LayoutLoginKeycloakUserBinding.bind(layoutLoginKeycloakUserNoSwissIdUC21);

      id = R.id.layoutLoginNewUser;
      View layoutLoginNewUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginNewUser == null) {
        break missingId;
      }
      LayoutLoginNewUserBinding binding_layoutLoginNewUser = LayoutLoginNewUserBinding.bind(layoutLoginNewUser);

      id = R.id.layoutLoginWelcomeToEpost;
      View layoutLoginWelcomeToEpost = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginWelcomeToEpost == null) {
        break missingId;
      }
      LayoutLoginWelcomeToEpostBinding binding_layoutLoginWelcomeToEpost = LayoutLoginWelcomeToEpostBinding.bind(layoutLoginWelcomeToEpost);

      id = R.id.layoutPasswordLessLogin;
      View layoutPasswordLessLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordLessLogin == null) {
        break missingId;
      }
      LayoutPasswordLessLoginBinding binding_layoutPasswordLessLogin = LayoutPasswordLessLoginBinding.bind(layoutPasswordLessLogin);

      id = R.id.motionLayout;
      ScrollView motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView and clRoot are passed as the same
      // object.
      return new ActivityLoginOptionBinding((ConstraintLayout) rootView, clRoot, binding_infoLayout,
          ivPostLogo, binding_layoutLoginFederationCantonBernNoSwissidUC32AGOV,
          binding_layoutLoginKeycloakUserNoSwissIdUC21, binding_layoutLoginNewUser,
          binding_layoutLoginWelcomeToEpost, binding_layoutPasswordLessLogin, motionLayout);
    }
    // For example, if ivPostLogo is absent, id still equals R.id.ivPostLogo and getResourceName
    // yields a name such as <package>:id/ivPostLogo. The exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityLoginOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ErrorBottomLayoutBinding infoLayout,
      @NonNull ImageView ivPostLogo,
      @NonNull LayoutLoginFederationCantonBernBinding layoutLoginFederationCantonBernNoSwissidUC32AGOV,
      @NonNull LayoutLoginKeycloakUserBinding layoutLoginKeycloakUserNoSwissIdUC21,
      @NonNull LayoutLoginNewUserBinding layoutLoginNewUser,
      @NonNull LayoutLoginWelcomeToEpostBinding layoutLoginWelcomeToEpost,
      @NonNull LayoutPasswordLessLoginBinding layoutPasswordLessLogin,
      @NonNull ScrollView motionLayout) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.infoLayout = infoLayout;
    this.ivPostLogo = ivPostLogo;
    this.layoutLoginFederationCantonBernNoSwissidUC32AGOV = layoutLoginFederationCantonBernNoSwissidUC32AGOV;
    this.layoutLoginKeycloakUserNoSwissIdUC21 = layoutLoginKeycloakUserNoSwissIdUC21;
    this.layoutLoginNewUser = layoutLoginNewUser;
    this.layoutLoginWelcomeToEpost = layoutLoginWelcomeToEpost;
    this.layoutPasswordLessLogin = layoutPasswordLessLogin;
    this.motionLayout = motionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

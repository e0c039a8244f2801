/*
 * Holds typed references to the views of the activity_token layout, so an activity can reach them
 * without repeated lookups. Either inflate overload builds the tree from R.layout.activity_token
 * and hands it to bind. bind finds each required child by ID and passes them all to the private
 * constructor; bind can also be called directly on a tree inflated elsewhere. The object keeps
 * only final references fixed at bind time and holds no other state. If any required view is
 * absent, bind throws instead of returning a partly filled object.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

public final class ActivityTokenBinding implements ViewBinding {
  /**
   * This is the top of the bound tree and is returned by getRoot; it is the same object as
   * coordinator, because bind fills both from rootView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView accessTokenInfo;

  @NonNull
  public final LinearLayout authorized;

  /**
   * Not searched for by ID: bind casts the root view itself into this field.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView idTokenInfo;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView loadingDescription;

  @NonNull
  public final LinearLayout notAuthorized;

  @NonNull
  public final ImageView pdfLoading;

  @NonNull
  public final Button reauth;

  @NonNull
  public final Button refreshToken;

  @NonNull
  public final TextView refreshTokenInfo;

  @NonNull
  public final Button signOut;

  @NonNull
  public final LinearLayout userinfoCard;

  @NonNull
  public final TextView userinfoJson;

  @NonNull
  public final TextView userinfoName;

  @NonNull
  public final ImageView userinfoProfile;

  @NonNull
  public final Button viewProfile;

  /**
   * Private, so every instance comes from bind, which has already found each argument.
   */
  private ActivityTokenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accessTokenInfo, @NonNull LinearLayout authorized,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView explanation,
      @NonNull TextView idTokenInfo, @NonNull LinearLayout loadingContainer,
      @NonNull TextView loadingDescription, @NonNull LinearLayout notAuthorized,
      @NonNull ImageView pdfLoading, @NonNull Button reauth, @NonNull Button refreshToken,
      @NonNull TextView refreshTokenInfo, @NonNull Button signOut,
      @NonNull LinearLayout userinfoCard, @NonNull TextView userinfoJson,
      @NonNull TextView userinfoName, @NonNull ImageView userinfoProfile,
      @NonNull Button viewProfile) {
    this.rootView = rootView;
    this.accessTokenInfo = accessTokenInfo;
    this.authorized = authorized;
    this.coordinator = coordinator;
    this.explanation = explanation;
    this.idTokenInfo = idTokenInfo;
    this.loadingContainer = loadingContainer;
    this.loadingDescription = loadingDescription;
    this.notAuthorized = notAuthorized;
    this.pdfLoading = pdfLoading;
    this.reauth = reauth;
    this.refreshToken = refreshToken;
    this.refreshTokenInfo = refreshTokenInfo;
    this.signOut = signOut;
    this.userinfoCard = userinfoCard;
    this.userinfoJson = userinfoJson;
    this.userinfoName = userinfoName;
    this.userinfoProfile = userinfoProfile;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create the root's layout parameters from it.
    // Attachment is false here and done by addView below, so the inflater returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_token, parent, false);
    // Passing true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root that is a CoordinatorLayout; a root of another type fails with
   * ClassCastException where coordinator is assigned.
   */
  @NonNull
  public static ActivityTokenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.access_token_info;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException rather than breaking out.
      TextView accessTokenInfo = ViewBindings.findChildViewById(rootView, id);
      if (accessTokenInfo == null) {
        break missingId;
      }

      id = R.id.authorized;
      LinearLayout authorized = ViewBindings.findChildViewById(rootView, id);
      if (authorized == null) {
        break missingId;
      }

      // No lookup happens here and id keeps its previous value, so this step can never trigger the
      // break.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.id_token_info;
      TextView idTokenInfo = ViewBindings.findChildViewById(rootView, id);
      if (idTokenInfo == null) {
        break missingId;
      }

      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_description;
      TextView loadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (loadingDescription == null) {
        break missingId;
      }

      id = R.id.not_authorized;
      LinearLayout notAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (notAuthorized == null) {
        break missingId;
      }

      id = R.id.pdfLoading;
      ImageView pdfLoading = ViewBindings.findChildViewById(rootView, id);
      if (pdfLoading == null) {
        break missingId;
      }

      // IDs are checked in field order, so if both reauth and sign_out were absent the message
      // would name reauth, the one checked first.
      id = R.id.reauth;
      Button reauth = ViewBindings.findChildViewById(rootView, id);
      if (reauth == null) {
        break missingId;
      }

      id = R.id.refresh_token;
      Button refreshToken = ViewBindings.findChildViewById(rootView, id);
      if (refreshToken == null) {
        break missingId;
      }

      id = R.id.refresh_token_info;
      TextView refreshTokenInfo = ViewBindings.findChildViewById(rootView, id);
      if (refreshTokenInfo == null) {
        break missingId;
      }

      id = R.id.sign_out;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.userinfo_card;
      LinearLayout userinfoCard = ViewBindings.findChildViewById(rootView, id);
      if (userinfoCard == null) {
        break missingId;
      }

      id = R.id.userinfo_json;
      TextView userinfoJson = ViewBindings.findChildViewById(rootView, id);
      if (userinfoJson == null) {
        break missingId;
      }

      id = R.id.userinfo_name;
      TextView userinfoName = ViewBindings.findChildViewById(rootView, id);
      if (userinfoName == null) {
        break missingId;
      }

      id = R.id.userinfo_profile;
      ImageView userinfoProfile = ViewBindings.findChildViewById(rootView, id);
      if (userinfoProfile == null) {
        break missingId;
      }

      id = R.id.view_profile;
      Button viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      return new ActivityTokenBinding((CoordinatorLayout) rootView, accessTokenInfo, authorized,
          coordinator, explanation, idTokenInfo, loadingContainer, loadingDescription,
          notAuthorized, pdfLoading, reauth, refreshToken, refreshTokenInfo, signOut, userinfoCard,
          userinfoJson, userinfoName, userinfoProfile, viewProfile);
    }
    // getResourceName turns the numeric ID into a name such as ch.klara.epost_dev:id/reauth for
    // the message. It throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException, so callers never receive a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

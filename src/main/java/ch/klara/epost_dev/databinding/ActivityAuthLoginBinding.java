/*
 * Binds the views of the layout R.layout.activity_auth_login to typed public fields. inflate
 * creates the view tree and delegates to bind, which runs twelve id lookups in a fixed order. bind
 * also takes the root itself as the coordinator field and then calls the private constructor. The
 * finished object holds only non-null, final references. The first id that cannot be found stops
 * construction with a NullPointerException naming that id.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityAuthLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root for both this field and coordinator, so
   * the two refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout authContainer;

  @NonNull
  public final TextView authEndpoint;

  @NonNull
  public final Spinner browserSelector;

  @NonNull
  public final TextView clientId;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field has no
   * missing-view check of its own.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView loadingDescription;

  @NonNull
  public final TextInputEditText loginHintValue;

  @NonNull
  public final ImageView pdfLoading;

  @NonNull
  public final Button retry;

  @NonNull
  public final Button startAuth;

  /**
   * Private, so bind is the only caller, and it reaches this only after every lookup has
   * succeeded.
   */
  private ActivityAuthLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout authContainer, @NonNull TextView authEndpoint,
      @NonNull Spinner browserSelector, @NonNull TextView clientId,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout errorContainer,
      @NonNull TextView errorDescription, @NonNull LinearLayout loadingContainer,
      @NonNull TextView loadingDescription, @NonNull TextInputEditText loginHintValue,
      @NonNull ImageView pdfLoading, @NonNull Button retry, @NonNull Button startAuth) {
    this.rootView = rootView;
    this.authContainer = authContainer;
    this.authEndpoint = authEndpoint;
    this.browserSelector = browserSelector;
    this.clientId = clientId;
    this.coordinator = coordinator;
    this.errorContainer = errorContainer;
    this.errorDescription = errorDescription;
    this.loadingContainer = loadingContainer;
    this.loadingDescription = loadingDescription;
    this.loginHintValue = loginHintValue;
    this.pdfLoading = pdfLoading;
    this.retry = retry;
    this.startAuth = startAuth;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attachment is done by addView below, so attachToParent set to
    // true needs a non-null parent or addView throws a NullPointerException. The parent is passed
    // so the inflater can build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.activity_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first failing id wins the error message. If auth_container and auth_endpoint are found
    // but browser_selector is not, id holds R.id.browser_selector when the block is left, and no
    // later view is searched.
    missingId: {
      id = R.id.auth_container;
      LinearLayout authContainer = ViewBindings.findChildViewById(rootView, id);
      if (authContainer == null) {
        break missingId;
      }

      id = R.id.auth_endpoint;
      TextView authEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (authEndpoint == null) {
        break missingId;
      }

      id = R.id.browser_selector;
      Spinner browserSelector = ViewBindings.findChildViewById(rootView, id);
      if (browserSelector == null) {
        break missingId;
      }

      id = R.id.client_id;
      TextView clientId = ViewBindings.findChildViewById(rootView, id);
      if (clientId == null) {
        break missingId;
      }

      // This cast runs after the first four lookups and before the rest. A root that is not a
      // CoordinatorLayout throws a ClassCastException here, even if a later view is also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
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

      id = R.id.login_hint_value;
      TextInputEditText loginHintValue = ViewBindings.findChildViewById(rootView, id);
      if (loginHintValue == null) {
        break missingId;
      }

      id = R.id.pdfLoading;
      ImageView pdfLoading = ViewBindings.findChildViewById(rootView, id);
      if (pdfLoading == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.start_auth;
      Button startAuth = ViewBindings.findChildViewById(rootView, id);
      if (startAuth == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, and coordinator receives the same
      // object.
      return new ActivityAuthLoginBinding((CoordinatorLayout) rootView, authContainer, authEndpoint,
          browserSelector, clientId, coordinator, errorContainer, errorDescription, loadingContainer,
          loadingDescription, loginHintValue, pdfLoading, retry, startAuth);
    }
    // Reached only through a break. The id of the failed lookup becomes its resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

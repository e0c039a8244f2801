/*
 * Binds the activity layout's root ConstraintLayout and its three required children: the bottom
 * action bar frame, the bottom navigation view and the floating action button. Callers either go
 * through an inflate overload, which ends in bind, or call bind on a view that is already
 * inflated. bind looks each child up by ID and throws as soon as one is absent, so a returned
 * binding always holds non-null views.
 */
package ch.klara.ehealth.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/activity_e_health_app.xml. */
public final class ActivityEHealthAppBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top view to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout groupBottomActionBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Private, so instances come only from bind, after each child lookup succeeded.
   */
  private ActivityEHealthAppBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout groupBottomActionBar, @NonNull BottomNavigationView bottomNavigationView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.groupBottomActionBar = groupBottomActionBar;
    this.bottomNavigationView = bottomNavigationView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEHealthAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEHealthAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent. When attachToParent is true, parent must be non-null, since addView is
    // called on it below.
    View root = inflater.inflate(R.layout.activity_e_health_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEHealthAppBinding bind(@NonNull View rootView) {
    // Searches the descendants of rootView by ID. A null result means the layout lacks this view.
    FrameLayout groupBottomActionBar = ViewBindings.findChildViewById(rootView, R.id.groupBottomActionBar);
    if (groupBottomActionBar == null) {
      // The checks run in field order, so only the first missing view of the three is named. Its
      // ID is turned into a resource name for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.groupBottomActionBar));
    }
    BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, R.id.bottomNavigationView);
    if (bottomNavigationView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomNavigationView));
    }
    FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
    if (fab == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fab));
    }
    // Throws ClassCastException if rootView is not a ConstraintLayout.
    return new ActivityEHealthAppBinding((ConstraintLayout) rootView, groupBottomActionBar, bottomNavigationView, fab);
  }
}

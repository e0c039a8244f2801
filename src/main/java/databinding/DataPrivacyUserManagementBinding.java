/*
 * Binds a LinearLayout containing one RecyclerView, reached either through inflate or through bind
 * on an existing tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/data_privacy_user_management.xml. */
public final class DataPrivacyUserManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * List view only; no adapter is set here.
   */
  @NonNull
  public final RecyclerView privacyLevelList;

  private DataPrivacyUserManagementBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView privacyLevelList) {
    this.rootView = rootView;
    this.privacyLevelList = privacyLevelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyUserManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to the parent only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.data_privacy_user_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyUserManagementBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.privacyLevelList;
    RecyclerView privacyLevelList = ViewBindings.findChildViewById(rootView, id);
    // Absence of this single view is the only case bind checks for, apart from the cast below.
    if (privacyLevelList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // A root that is not a LinearLayout makes this cast throw a ClassCastException.
    return new DataPrivacyUserManagementBinding((LinearLayout) rootView, privacyLevelList);
  }
}

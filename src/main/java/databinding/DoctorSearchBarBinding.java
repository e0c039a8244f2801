/*
 * Binds a search bar layout made of an AppCompat SearchView and an image view inside a
 * LinearLayout root. bind looks both up in that order and throws on the first one missing.
 * Otherwise it returns a binding that holds final references to them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/doctor_search_bar.xml. */
public final class DoctorSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the AppCompat SearchView, not the framework one, so callers must use the androidx API
   * on it.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Image view with the close ID; any click behaviour is attached by callers.
   */
  @NonNull
  public final ImageView closeImageView;

  private DoctorSearchBarBinding(@NonNull LinearLayout rootView, @NonNull SearchView searchView, @NonNull ImageView closeImageView) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.closeImageView = closeImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.doctor_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorSearchBarBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.searchView;
    SearchView searchView = ViewBindings.findChildViewById(rootView, id);
    if (searchView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.closeImageView;
    ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
    if (closeImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast requires a LinearLayout root.
    return new DoctorSearchBarBinding((LinearLayout) rootView, searchView, closeImageView);
  }
}

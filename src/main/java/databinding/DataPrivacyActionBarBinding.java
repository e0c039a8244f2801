/*
 * Binds an action bar layout: a LinearLayout root with a back ImageButton and an add ImageButton.
 * Only the three-argument inflate exists, so callers choose a parent and the attach flag. It ends
 * in bind, which finds both buttons in order and throws at the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/data_privacy_action_bar.xml. */
public final class DataPrivacyActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnAddActionBar;

  private DataPrivacyActionBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull ImageButton btnAddActionBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnAddActionBar = btnAddActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view the bar's root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.data_privacy_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyActionBarBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.btnBack;
    ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Reached only after btnBack was found; if btnAddActionBar is absent, the exception names that
    // resource instead.
    id = R.id.btnAddActionBar;
    ImageButton btnAddActionBar = ViewBindings.findChildViewById(rootView, id);
    if (btnAddActionBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new DataPrivacyActionBarBinding((LinearLayout) rootView, btnBack, btnAddActionBar);
  }
}

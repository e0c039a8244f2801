/*
 * Binds the document privacy section, a LinearLayout with a single ChipGroup. The privacy screen
 * binding gets it by calling bind on the section's view. inflate is the standalone path that
 * creates the tree first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.chip.ChipGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/data_privacy_document_privacy.xml. */
public final class DataPrivacyDocumentPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Chip group whose selection state is managed by callers; bind only confirms it exists.
   */
  @NonNull
  public final ChipGroup cGroupDocumentPrivacyLevel;

  private DataPrivacyDocumentPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup cGroupDocumentPrivacyLevel) {
    this.rootView = rootView;
    this.cGroupDocumentPrivacyLevel = cGroupDocumentPrivacyLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyDocumentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.data_privacy_document_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyDocumentPrivacyBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.cGroupDocumentPrivacyLevel;
    // The lookup returns null rather than throwing when the view is absent, so the check below
    // turns that into an exception carrying the resource name.
    ChipGroup cGroupDocumentPrivacyLevel = ViewBindings.findChildViewById(rootView, id);
    if (cGroupDocumentPrivacyLevel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // A root of any type other than LinearLayout fails this cast.
    return new DataPrivacyDocumentPrivacyBinding((LinearLayout) rootView, cGroupDocumentPrivacyLevel);
  }
}

/*
 * Wraps the inflated fragment_oasi_bottom_sheet layout and holds typed references to its input
 * field and its wrapper, the error text, the submit and continue buttons and the progress bar. A
 * caller gets an instance through inflate, which inflates the layout and passes the root to bind,
 * or by calling bind directly on an existing view. bind looks each child up by id in a fixed order
 * and throws on the first one that is absent, so every public field is non-null once an instance
 * exists. The object keeps no other state: its fields are final and point at the live views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/fragment_oasi_bottom_sheet.xml. */
public final class FragmentOasiBottomSheetBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to LinearLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout oasiNumberLayout;

  @NonNull
  public final TextInputEditText oasiNumber;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentOasiBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout oasiNumberLayout, @NonNull TextInputEditText oasiNumber, @NonNull TextView errorText, @NonNull Button submitButton, @NonNull Button continueButton, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.oasiNumberLayout = oasiNumberLayout;
    this.oasiNumber = oasiNumber;
    this.errorText = errorText;
    this.submitButton = submitButton;
    this.continueButton = continueButton;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOasiBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached for the caller to add, for example
    // through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOasiBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent; when attachToParent is true the root is added afterwards by hand, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_oasi_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOasiBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id; if both errorText and
    // submitButton are missing, the message names only errorText.
    id = R.id.oasiNumberLayout;
    TextInputLayout oasiNumberLayout = ViewBindings.findChildViewById(rootView, id);
    if (oasiNumberLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.oasiNumber;
    TextInputEditText oasiNumber = ViewBindings.findChildViewById(rootView, id);
    if (oasiNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.errorText;
    TextView errorText = ViewBindings.findChildViewById(rootView, id);
    if (errorText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.submitButton;
    Button submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.continueButton;
    Button continueButton = ViewBindings.findChildViewById(rootView, id);
    if (continueButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.loadingProgress;
    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentOasiBottomSheetBinding((LinearLayout) rootView, oasiNumberLayout, oasiNumber, errorText, submitButton, continueButton, loadingProgress);
  }
}

/*
 * Binds a consent bottom sheet made of a title, reject and accept buttons and a progress bar under
 * a LinearLayout root. Callers can inflate it with or without a parent, and both routes end in
 * bind. bind checks the four views in order and throws on the first missing one. The finished
 * object exposes each view as a final non-null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/fragment_consent_bottom_sheet.xml. */
public final class FragmentConsentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text view for the sheet heading; its text may come from the layout or from callers.
   */
  @NonNull
  public final TextView title;

  /**
   * Reject and accept are separate buttons, each needing its own listener from callers.
   */
  @NonNull
  public final Button rejectButton;

  @NonNull
  public final Button acceptButton;

  /**
   * Progress bar referenced for callers to toggle; bind leaves its visibility as inflated.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  private FragmentConsentBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull Button rejectButton, @NonNull Button acceptButton, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.title = title;
    this.rejectButton = rejectButton;
    this.acceptButton = acceptButton;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so nothing is attached and the root gets no parent-derived
   * layout parameters.
   */
  @NonNull
  public static FragmentConsentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView below, which runs only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_consent_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentBottomSheetBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the error message resolves the ID that failed.
    int id;
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.rejectButton;
    Button rejectButton = ViewBindings.findChildViewById(rootView, id);
    if (rejectButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.acceptButton;
    Button acceptButton = ViewBindings.findChildViewById(rootView, id);
    if (acceptButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.loadingProgress;
    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The root must be a LinearLayout for this cast to succeed.
    return new FragmentConsentBottomSheetBinding((LinearLayout) rootView, title, rejectButton, acceptButton, loadingProgress);
  }
}

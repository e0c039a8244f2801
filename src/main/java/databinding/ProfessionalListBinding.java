/*
 * Holds typed references to the views of the professional_list layout: a RecyclerView, a
 * ProgressBar and a Button under a LinearLayout root. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up each child by ID in a fixed order and throws
 * NullPointerException naming the first one it cannot find, so any binding it returns holds all
 * three views. The views are found once, when bind runs, and the fields keep those same references
 * for the life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.ehealth.app.R;

/** View binding of layout/professional_list.xml. */
public final class ProfessionalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcDoctor;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final Button editButton;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that none of
   * the views is null.
   */
  private ProfessionalListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcDoctor, @NonNull ProgressBar loadingProgress, @NonNull Button editButton) {
    this.rootView = rootView;
    this.rcDoctor = rcDoctor;
    this.loadingProgress = loadingProgress;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfessionalListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not resolved against a container, and
    // the caller must add the root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfessionalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; attaching is done separately below. When attachToParent is true, parent must not be
    // null or addView fails.
    View root = inflater.inflate(R.layout.professional_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfessionalListBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.rcDoctor;
    RecyclerView rcDoctor = ViewBindings.findChildViewById(rootView, id);
    if (rcDoctor == null) {
      // getResourceName turns the int ID back into its package:type/name form, so the message
      // names the missing view rather than a bare number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.loadingProgress;
    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.editButton;
    Button editButton = ViewBindings.findChildViewById(rootView, id);
    if (editButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // A root that is not a LinearLayout, such as a view from another layout, fails this cast with
    // ClassCastException even though every child was found.
    return new ProfessionalListBinding((LinearLayout) rootView, rcDoctor, loadingProgress, editButton);
  }
}

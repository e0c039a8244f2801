/*
 * Holds the views of the document_actions layout: a FrameLayout root and the LinearLayout that
 * holds the actions. A caller either inflates the layout with one of the two inflate overloads or
 * passes an already inflated view to bind. Every path ends in bind, which looks up the container
 * and throws if it is absent, so a returned binding always holds non-null views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost.R;

/**
 * Binding of the layout document_actions (the document action buttons).
 */
public final class DocumentActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  private DocumentActionsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionsContainer) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the layout's own root comes back,
    // not the parent. Passing the parent still lets the inflater build layout params for the root,
    // and addView below then attaches the root with those params.
    View root = inflater.inflate(R.layout.document_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.document_actions_actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      return new DocumentActionsBinding((FrameLayout) rootView, actionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the reaction_layout view tree, whose LinearLayout root must contain a TextView with ID
 * tvReactions. Either inflate overload creates the tree and passes its root to bind. bind checks
 * that the TextView exists and then builds the binding, or throws NullPointerException naming the
 * missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost_dev.R;

/** Binding of R.layout.reaction_layout: the strip of a message's reactions (emoji and count). */
public final class ReactionLayout implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReactions;

  private ReactionLayout(@NonNull LinearLayout rootView, @NonNull TextView tvReactions) {
    this.rootView = rootView;
    this.tvReactions = tvReactions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionLayout inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root reaches bind; attaching happens
    // afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.reaction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionLayout bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup leave with break and reach one shared throw after it.
    // Getting past the block without returning means id holds the ID whose lookup came back null.
    missingId: {
      id = R.id.tvReactions;
      TextView tvReactions = ViewBindings.findChildViewById(rootView, id);
      if (tvReactions == null) {
        break missingId;
      }
      return new ReactionLayout((LinearLayout) rootView, tvReactions);
    }
    // Turns the numeric ID into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

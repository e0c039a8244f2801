/*
 * Types the document message include, a root LinearLayout with one tvDocName text. Both inflate
 * overloads end in bind, whose only child check is tvDocName, so an absent tvDocName is the one
 * case in which it throws a NullPointerException.
 */
package bindings;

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

/** Binding of the included layout include_sender_doc_content_include (a message as the read info screen shows it; written from its callers). */
public final class IncludeSenderDocContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDocName;

  private IncludeSenderDocContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDocName) {
    this.rootView = rootView;
    this.tvDocName = tvDocName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSenderDocContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSenderDocContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_sender_doc_content_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSenderDocContentBinding bind(@NonNull View rootView) {
    int id;
    // A break can only come from tvDocName, so id is R.id.tvDocName in the message.
    missingId: {
      id = R.id.tvDocName;
      TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }
      // Any root other than a LinearLayout throws a ClassCastException at this cast.
      return new IncludeSenderDocContentBinding((LinearLayout) rootView, tvDocName);
    }
    // getResourceName renders the id as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

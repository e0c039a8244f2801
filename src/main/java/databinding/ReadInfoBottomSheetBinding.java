/*
 * Holds a TextView, an ImageView and a RecyclerView from the read_info_bottom_sheet layout under a
 * LinearLayout root. Either inflate overload builds the tree and passes its root to bind. bind
 * looks the views up in a fixed order and stops at the first one that is missing, so any binding
 * it returns has all three views set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost_dev.R;

/** Binding of R.layout.read_info_bottom_sheet (written from its callers: the views they use). */
public final class ReadInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView readCountTextView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView readInfoRecyclerView;

  private ReadInfoBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView readCountTextView, @NonNull ImageView closeButton, @NonNull RecyclerView readInfoRecyclerView) {
    this.rootView = rootView;
    this.readCountTextView = readCountTextView;
    this.closeButton = closeButton;
    this.readInfoRecyclerView = readInfoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the inflated root; when attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.read_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadInfoBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the single throw below, with id still set to
    // the ID it just tried. For example, if closeButton is missing, id equals R.id.closeButton at
    // the break, and readInfoRecyclerView is never looked up.
    missingId: {
      id = R.id.readCountTextView;
      TextView readCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (readCountTextView == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.readInfoRecyclerView;
      RecyclerView readInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (readInfoRecyclerView == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ReadInfoBottomSheetBinding((LinearLayout) rootView, readCountTextView, closeButton, readInfoRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

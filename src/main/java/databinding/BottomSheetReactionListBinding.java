/*
 * Binds a reaction list sheet: a LinearLayout root with a close ImageView, a RecyclerView of emoji
 * counts, a user-list LinearLayout and a RecyclerView of users. bind looks up the four in that
 * order inside a labeled block. The first one absent breaks out to a single throw that names it,
 * and only a full set of finds builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.klara.epost_dev.R;

/** Binding of R.layout.bottom_sheet_reaction_list (written from its callers: the views they use). */
public final class BottomSheetReactionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvEmojiCount;

  @NonNull
  public final LinearLayout layoutUserList;

  @NonNull
  public final RecyclerView rvUsers;

  private BottomSheetReactionListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull RecyclerView rvEmojiCount, @NonNull LinearLayout layoutUserList, @NonNull RecyclerView rvUsers) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvEmojiCount = rvEmojiCount;
    this.layoutUserList = layoutUserList;
    this.rvUsers = rvUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReactionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReactionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_reaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReactionListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the last ID tried, which is the missing one. For example, if btnClose
    // and rvEmojiCount are found but layoutUserList is absent, the message carries
    // layoutUserList's resource name and rvUsers is never searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.rvEmojiCount;
      RecyclerView rvEmojiCount = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiCount == null) {
        break missingId;
      }
      id = R.id.layoutUserList;
      LinearLayout layoutUserList = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserList == null) {
        break missingId;
      }
      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }
      // The arguments must follow the constructor's order: root, close button, emoji count list,
      // user list layout, user list. The root must be a LinearLayout, or the cast throws a
      // ClassCastException.
      return new BottomSheetReactionListBinding((LinearLayout) rootView, btnClose, rvEmojiCount, layoutUserList, rvUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

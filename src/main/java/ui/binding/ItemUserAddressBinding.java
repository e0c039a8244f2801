/*
 * Binds item_user_address, a LinearLayout holding a plain View, two texts and a remove icon.
 * Either inflate overload builds the layout and passes it to bind. bind finds the four children by
 * ID and throws with the resource name of the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Holds the views of a former-address row inside an address card.
 */
public final class ItemUserAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewVerified;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final ImageView btnRemove;

  private ItemUserAddressBinding(@NonNull LinearLayout rootView, @NonNull View viewVerified, @NonNull TextView txtDescription, @NonNull TextView txtAddress, @NonNull ImageView btnRemove) {
    this.rootView = rootView;
    this.viewVerified = viewVerified;
    this.txtDescription = txtDescription;
    this.txtAddress = txtAddress;
    this.btnRemove = btnRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Shortcut with no parent and no attach; the row gets no parent layout params until it is added
   * somewhere. It only forwards to the three-argument form above.
   */
  @NonNull
  public static ItemUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the prefixed IDs of the other layouts, these IDs are camelCase and identical to the
      // field names.
      id = R.id.viewVerified;
      View viewVerified = ViewBindings.findChildViewById(rootView, id);
      if (viewVerified == null) {
        break missingId;
      }
      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }
      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }
      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }
      // Reached only if all four views exist; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemUserAddressBinding((LinearLayout) rootView, viewVerified, txtDescription, txtAddress, btnRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

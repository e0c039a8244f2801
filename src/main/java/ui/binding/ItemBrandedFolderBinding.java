/*
 * Binds item_branded_folder, whose only required child is an included item_archive_envelope
 * layout. bind finds that included view and delegates to ItemArchiveEnvelopeBinding.bind, so the
 * result exposes the envelope's views through one nested binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of item_branded_folder (branded sender folder: the envelope card item_archive_envelope included).
 */
public final class ItemBrandedFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding of the included envelope; its own fields give access to the card's title, logo
   * and other views.
   */
  @NonNull
  public final ItemArchiveEnvelopeBinding itemArchiveEnvelope;

  private ItemBrandedFolderBinding(@NonNull RelativeLayout rootView, @NonNull ItemArchiveEnvelopeBinding itemArchiveEnvelope) {
    this.rootView = rootView;
    this.itemArchiveEnvelope = itemArchiveEnvelope;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandedFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_branded_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandedFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the included view's ID is checked here. A view missing inside the envelope makes
      // ItemArchiveEnvelopeBinding.bind throw with that inner ID instead.
      id = R.id.item_archive_envelope;
      View itemArchiveEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (itemArchiveEnvelope == null) {
        break missingId;
      }
      // The included view becomes the envelope binding's root, so it must itself be a
      // RelativeLayout.
      ItemArchiveEnvelopeBinding binding_itemArchiveEnvelope = ItemArchiveEnvelopeBinding.bind(itemArchiveEnvelope);

      return new ItemBrandedFolderBinding((RelativeLayout) rootView, binding_itemArchiveEnvelope);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated item_archive_envelope view tree and exposes its seven required child views as
 * final fields, so callers reach them without repeated lookups. inflate creates the tree and hands
 * it to bind. bind resolves each child by ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find. ItemBrandedFolderBinding and
 * ItemBrandedFolderSmallBinding reuse bind on an included copy of this layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrelin.customUI.ElevationImageView;

import ch.klara.epost.R;

/**
 * Binding of item_archive_envelope (one archive folder as an envelope card: folder shape, logo,
 * title, count, private mark, more-options icon and multi-select box).
 */
public final class ItemArchiveEnvelopeBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ElevationImageView bgFolder;

  @NonNull
  public final ImageView ivLogoSmall;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivPrivateFolder;

  @NonNull
  public final ImageView ivMoreOption;

  @NonNull
  public final CheckBox chkMultiSelect;

  private ItemArchiveEnvelopeBinding(@NonNull RelativeLayout rootView, @NonNull ElevationImageView bgFolder, @NonNull ImageView ivLogoSmall, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull ImageView ivPrivateFolder, @NonNull ImageView ivMoreOption, @NonNull CheckBox chkMultiSelect) {
    this.rootView = rootView;
    this.bgFolder = bgFolder;
    this.ivLogoSmall = ivLogoSmall;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.ivPrivateFolder = ivPrivateFolder;
    this.ivMoreOption = ivMoreOption;
    this.chkMultiSelect = chkMultiSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveEnvelopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The add happens by hand next, so attachToParent true with a
    // null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_archive_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveEnvelopeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a null result breaks out of this block. For
    // example, if tv_title is absent, id still holds R.id.tv_title, the later views are not
    // searched, and the message below names tv_title.
    missingId: {
      id = R.id.bg_folder;
      ElevationImageView bgFolder = ViewBindings.findChildViewById(rootView, id);
      if (bgFolder == null) {
        break missingId;
      }

      id = R.id.iv_logo_small;
      ImageView ivLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSmall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.iv_private_folder;
      ImageView ivPrivateFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateFolder == null) {
        break missingId;
      }

      id = R.id.iv_more_option;
      ImageView ivMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOption == null) {
        break missingId;
      }

      id = R.id.chk_multi_select;
      CheckBox chkMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkMultiSelect == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ItemArchiveEnvelopeBinding((RelativeLayout) rootView, bgFolder, ivLogoSmall, tvTitle, tvDesc, ivPrivateFolder, ivMoreOption, chkMultiSelect);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

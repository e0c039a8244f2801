/*
 * Binds the address_sheet layout, a LinearLayout root with 23 required descendants: an address
 * label, an options container, five option rows, and a delete confirmation container. Each option
 * row is made of a container, an icon, a label and a separator. Both inflate overloads end in
 * bind, which looks the children up in field order and builds the binding only when all are
 * present; otherwise it throws with the first missing id. Rows are grouped by prefix (primary,
 * delete, activation, status, verified), and each prefix's four views are declared, passed and
 * looked up together.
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
 * Holds the address options sheet: the address label, the option rows (edit, delete, verification state, deactivate, report a move) with their icons and separators, and the delete confirmation panel (its back and confirm buttons are found by id).
 */
public final class AddressSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * First of five rows with the same shape: a LinearLayout container, an ImageView icon, a
   * TextView label and a separator typed as plain View. Adding a row means a new set of four
   * fields, constructor parameters, lookups and constructor arguments.
   */
  @NonNull
  public final LinearLayout primaryOption;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final TextView primaryLabel;

  /**
   * Separators are typed View, so the layout can use any view class for them without breaking the
   * lookups.
   */
  @NonNull
  public final View primarySeparator;

  @NonNull
  public final LinearLayout deleteOption;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView deleteLabel;

  @NonNull
  public final View deleteSeparator;

  @NonNull
  public final LinearLayout activationOption;

  @NonNull
  public final ImageView activationIcon;

  @NonNull
  public final TextView activationLabel;

  @NonNull
  public final View activationSeparator;

  @NonNull
  public final LinearLayout statusOption;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final View statusSeparator;

  @NonNull
  public final LinearLayout verifiedOption;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final TextView verifiedLabel;

  @NonNull
  public final View verifiedSeparator;

  @NonNull
  public final LinearLayout deleteConfirmLayout;

  /**
   * Stores the 24 views as given. Several parameters of the same type sit next to each other, so a
   * swapped argument compiles but binds the wrong view; the argument list in bind must follow this
   * order exactly.
   */
  private AddressSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView addressLabel, @NonNull LinearLayout optionsLayout, @NonNull LinearLayout primaryOption, @NonNull ImageView primaryIcon, @NonNull TextView primaryLabel, @NonNull View primarySeparator, @NonNull LinearLayout deleteOption, @NonNull ImageView deleteIcon, @NonNull TextView deleteLabel, @NonNull View deleteSeparator, @NonNull LinearLayout activationOption, @NonNull ImageView activationIcon, @NonNull TextView activationLabel, @NonNull View activationSeparator, @NonNull LinearLayout statusOption, @NonNull ImageView statusIcon, @NonNull TextView statusLabel, @NonNull View statusSeparator, @NonNull LinearLayout verifiedOption, @NonNull ImageView verifiedIcon, @NonNull TextView verifiedLabel, @NonNull View verifiedSeparator, @NonNull LinearLayout deleteConfirmLayout) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.optionsLayout = optionsLayout;
    this.primaryOption = primaryOption;
    this.primaryIcon = primaryIcon;
    this.primaryLabel = primaryLabel;
    this.primarySeparator = primarySeparator;
    this.deleteOption = deleteOption;
    this.deleteIcon = deleteIcon;
    this.deleteLabel = deleteLabel;
    this.deleteSeparator = deleteSeparator;
    this.activationOption = activationOption;
    this.activationIcon = activationIcon;
    this.activationLabel = activationLabel;
    this.activationSeparator = activationSeparator;
    this.statusOption = statusOption;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
    this.statusSeparator = statusSeparator;
    this.verifiedOption = verifiedOption;
    this.verifiedIcon = verifiedIcon;
    this.verifiedLabel = verifiedLabel;
    this.verifiedSeparator = verifiedSeparator;
    this.deleteConfirmLayout = deleteConfirmLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added to parent when asked, so bind receives the layout's own
    // root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.address_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout parameters until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSheetBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only after a break, so the exception names
    // exactly the view that was missing.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the exception
    // below; reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in field order. If addressLabel and deleteOption are both absent, only
      // addressLabel is reported, since the first break ends the search.
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }
      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }
      id = R.id.primaryOption;
      LinearLayout primaryOption = ViewBindings.findChildViewById(rootView, id);
      if (primaryOption == null) {
        break missingId;
      }
      id = R.id.primaryIcon;
      ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }
      id = R.id.primaryLabel;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }
      // A plain View local accepts whatever class the layout uses for this id, so the separator
      // lookups fail only when the id is absent, never on type.
      id = R.id.primarySeparator;
      View primarySeparator = ViewBindings.findChildViewById(rootView, id);
      if (primarySeparator == null) {
        break missingId;
      }
      // Unlike the separators, the container, icon and label lookups throw ClassCastException at
      // the assignment if the layout gives the id another class.
      id = R.id.deleteOption;
      LinearLayout deleteOption = ViewBindings.findChildViewById(rootView, id);
      if (deleteOption == null) {
        break missingId;
      }
      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }
      id = R.id.deleteLabel;
      TextView deleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteLabel == null) {
        break missingId;
      }
      id = R.id.deleteSeparator;
      View deleteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (deleteSeparator == null) {
        break missingId;
      }
      id = R.id.activationOption;
      LinearLayout activationOption = ViewBindings.findChildViewById(rootView, id);
      if (activationOption == null) {
        break missingId;
      }
      id = R.id.activationIcon;
      ImageView activationIcon = ViewBindings.findChildViewById(rootView, id);
      if (activationIcon == null) {
        break missingId;
      }
      id = R.id.activationLabel;
      TextView activationLabel = ViewBindings.findChildViewById(rootView, id);
      if (activationLabel == null) {
        break missingId;
      }
      id = R.id.activationSeparator;
      View activationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (activationSeparator == null) {
        break missingId;
      }
      id = R.id.statusOption;
      LinearLayout statusOption = ViewBindings.findChildViewById(rootView, id);
      if (statusOption == null) {
        break missingId;
      }
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }
      id = R.id.statusSeparator;
      View statusSeparator = ViewBindings.findChildViewById(rootView, id);
      if (statusSeparator == null) {
        break missingId;
      }
      id = R.id.verifiedOption;
      LinearLayout verifiedOption = ViewBindings.findChildViewById(rootView, id);
      if (verifiedOption == null) {
        break missingId;
      }
      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }
      id = R.id.verifiedLabel;
      TextView verifiedLabel = ViewBindings.findChildViewById(rootView, id);
      if (verifiedLabel == null) {
        break missingId;
      }
      id = R.id.verifiedSeparator;
      View verifiedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verifiedSeparator == null) {
        break missingId;
      }
      // Last lookup; a missing deleteConfirmLayout is only noticed after all 22 earlier views were
      // found.
      id = R.id.deleteConfirmLayout;
      LinearLayout deleteConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteConfirmLayout == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only here, after every child lookup; a root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new AddressSheetBinding((LinearLayout) rootView, addressLabel, optionsLayout, primaryOption, primaryIcon, primaryLabel, primarySeparator, deleteOption, deleteIcon, deleteLabel, deleteSeparator, activationOption, activationIcon, activationLabel, activationSeparator, statusOption, statusIcon, statusLabel, statusSeparator, verifiedOption, verifiedIcon, verifiedLabel, verifiedSeparator, deleteConfirmLayout);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message shows
    // the id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

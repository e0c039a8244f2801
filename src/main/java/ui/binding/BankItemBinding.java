/*
 * Wraps an inflated bank_item view so callers reach its card, logo and identification views as
 * typed fields instead of repeated lookups. Callers either use inflate, which creates the view and
 * hands it to bind, or pass an existing view straight to bind. bind looks up each required child
 * in turn and either builds the holder or throws naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * One linked payment account: its card, the bank's logo and the account's identification.
 */
public final class BankItemBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout; a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageView ivIbanLogo;

  @NonNull
  public final TextView identificationText;

  private BankItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView, @NonNull ImageView ivIbanLogo, @NonNull TextView identificationText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivIbanLogo = ivIbanLogo;
    this.identificationText = identificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater build the root's layout params
    // from parent but adds nothing; attaching happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first required view
    // that was not found.
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.iv_iban_logo;
      ImageView ivIbanLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIbanLogo == null) {
        break missingId;
      }
      id = R.id.identification_text;
      TextView identificationText = ViewBindings.findChildViewById(rootView, id);
      if (identificationText == null) {
        break missingId;
      }
      return new BankItemBinding((LinearLayout) rootView, cardView, ivIbanLogo, identificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_bank row: inflate builds it, and bind looks up the logo image and the fallback
 * text below a LinearLayout root, failing with the missing view's resource name if either is
 * absent.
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
 * One bank of the bank list in the payment account sheet: its logo, or a text where the bank has no short name.
 */
public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView fallbackText;

  private ItemBankBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoView, @NonNull TextView fallbackText) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.fallbackText = fallbackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the parent must not be null, because the view is added by hand
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order and id keeps the last one tried, so a missing logo_view is
    // reported even when fallback_text is missing too.
    missingId: {
      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }
      id = R.id.fallback_text;
      TextView fallbackText = ViewBindings.findChildViewById(rootView, id);
      if (fallbackText == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new ItemBankBinding((LinearLayout) rootView, logoView, fallbackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

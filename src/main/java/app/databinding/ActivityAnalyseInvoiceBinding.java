/*
 * Binds the views of the activity_analyse_invoice layout to typed fields so callers can reach them
 * without repeated lookups. The inflate overloads create the view tree and hand its root to bind.
 * bind looks up each required child by id, wraps the three included sub-layouts in their own
 * binding objects, and passes everything to the private constructor. Callers use getRoot to get
 * the ConstraintLayout root to display. If a required child is absent, bind throws instead of
 * building an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding2;
import ch.klara.epost.R;

public final class ActivityAnalyseInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds a binding for the included bottom bar, not a plain view; bind builds it from the view
   * found at layout_bottom_main.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding2 layoutMenuArchive;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textView;

  private ActivityAnalyseInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull MenuArchiveBinding2 layoutMenuArchive, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull TextView text, @NonNull TextView text2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.text = text;
    this.text2 = text2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalyseInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the root itself, for example with
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyseInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the new layout root; a given parent
    // supplies only layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_analyse_invoice, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyseInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out with id still holding the missing
    // view's id, skipping the constructor and reaching the error path below. Lookups run in this
    // fixed order, so the first absent id in the sequence is the one reported.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding's bind method; any exception thrown there
      // propagates out of this method unchanged.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      MenuArchiveBinding2 binding_layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      // These two ids come from another package's R class rather than the app's, so the layout
      // must use those same ids for text and text2.
      id = com.appsflyer.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityAnalyseInvoiceBinding((ConstraintLayout) rootView, imageView2,
          binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow, mylifeMenu,
          mylifeMenuShadow, text, text2, textView);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, so the message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

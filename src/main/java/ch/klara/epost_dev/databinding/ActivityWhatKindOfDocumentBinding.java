/*
 * Binds a layout whose root is a ConstraintLayout to typed fields: two card views with their icons
 * and labels, and three included sub-layouts, each wrapped in its own binding. Both inflate
 * overloads build the tree and pass its root to bind. bind checks each id in a fixed order and
 * wraps each included view as soon as it is found. It then either returns a complete instance or
 * throws, naming the first id missing.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.klara.epost_dev.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sharedui.LayoutMenuShadowBinding;
import sharedui.MenuArchiveBinding;

public final class ActivityWhatKindOfDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two CardView fields are the tappable containers; their icons and labels are bound
   * separately below.
   */
  @NonNull
  public final CardView docWantArchive;

  @NonNull
  public final CardView docWantPay;

  @NonNull
  public final ImageView icArchive;

  @NonNull
  public final ImageView icWantPay;

  /**
   * BottomAppComponentBinding comes from this package, while the other two nested bindings come
   * from sharedui; all three fields hold bindings rather than views.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final MenuArchiveBinding layoutMenuArchive;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final TextView tvAnalyzeInvoice;

  @NonNull
  public final TextView tvDocumentToStore;

  @NonNull
  public final TextView tvInvoiceToPay;

  @NonNull
  public final TextView tvStoreFile;

  /**
   * Private; only bind constructs instances, after every lookup and nested bind has succeeded.
   */
  private ActivityWhatKindOfDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView docWantArchive, @NonNull CardView docWantPay, @NonNull ImageView icArchive,
      @NonNull ImageView icWantPay, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull MenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull TextView tvAnalyzeInvoice, @NonNull TextView tvDocumentToStore,
      @NonNull TextView tvInvoiceToPay, @NonNull TextView tvStoreFile) {
    this.rootView = rootView;
    this.docWantArchive = docWantArchive;
    this.docWantPay = docWantPay;
    this.icArchive = icArchive;
    this.icWantPay = icWantPay;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.linearLayout = linearLayout;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.tvAnalyzeInvoice = tvAnalyzeInvoice;
    this.tvDocumentToStore = tvDocumentToStore;
    this.tvInvoiceToPay = tvInvoiceToPay;
    this.tvStoreFile = tvStoreFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatKindOfDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters; prefer the three-argument form
    // inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatKindOfDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_what_kind_of_document, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatKindOfDocumentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A break jumps here-past with id still holding the missing view's id, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.docWantArchive;
      CardView docWantArchive = ViewBindings.findChildViewById(rootView, id);
      if (docWantArchive == null) {
        break missingId;
      }

      id = R.id.docWantPay;
      CardView docWantPay = ViewBindings.findChildViewById(rootView, id);
      if (docWantPay == null) {
        break missingId;
      }

      id = R.id.ic_archive;
      ImageView icArchive = ViewBindings.findChildViewById(rootView, id);
      if (icArchive == null) {
        break missingId;
      }

      id = R.id.ic_want_pay;
      ImageView icWantPay = ViewBindings.findChildViewById(rootView, id);
      if (icWantPay == null) {
        break missingId;
      }

      id = R.id.layout_bottom_main;
      // Included layouts are found as plain View, since only their presence is checked at this
      // level.
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Wrapped right after its presence check, so the nested bind runs before the later lookups
      // in this method, and its result replaces the raw view.
      BottomAppComponentBinding binderlayoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      // Same pattern as above: the raw view is checked, then wrapped, and only the binding is
      // kept.
      MenuArchiveBinding binderlayoutMenuArchive = MenuArchiveBinding.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      // The third and last nested binding; after this point every remaining lookup is a direct
      // view.
      LayoutMenuShadowBinding binderlayoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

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

      id = R.id.tvAnalyzeInvoice;
      TextView tvAnalyzeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzeInvoice == null) {
        break missingId;
      }

      id = R.id.tvDocumentToStore;
      TextView tvDocumentToStore = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentToStore == null) {
        break missingId;
      }

      id = R.id.tvInvoiceToPay;
      TextView tvInvoiceToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceToPay == null) {
        break missingId;
      }

      id = R.id.tvStoreFile;
      TextView tvStoreFile = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreFile == null) {
        break missingId;
      }

      // The three binder locals carry the wrapped bindings in the order the constructor declares
      // them, followed by the direct views.
      return new ActivityWhatKindOfDocumentBinding((ConstraintLayout) rootView, docWantArchive,
          docWantPay, icArchive, icWantPay, binderlayoutBottomMain, binderlayoutMenuArchive,
          binderlayoutMenuShadow, linearLayout, mylifeMenu, mylifeMenuShadow, tvAnalyzeInvoice,
          tvDocumentToStore, tvInvoiceToPay, tvStoreFile);
    }
    // Reached only through a break; getResourceName turns the integer id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch fail at binding time rather than at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

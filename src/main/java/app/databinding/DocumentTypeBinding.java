/*
 * Gives code typed, non-null access to the views of the document type layout. The inflate methods
 * build the view tree and pass its root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind resolves fourteen required child ids in a fixed order and builds nested
 * bindings for the three included layouts from their root views. Only after all of that does it
 * call the private constructor. The first id that is not found ends the lookups with a
 * NullPointerException naming it, so callers never receive a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.MenuArchiveBinding2;
import ch.klara.epost.R;

public final class DocumentTypeBinding implements ViewBinding {
  /**
   * The layout's root view, exposed through getRoot. bind casts the root to ConstraintLayout, so
   * binding a root of another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView docWantArchive;

  @NonNull
  public final CardView docWantPay;

  @NonNull
  public final ImageView icArchive;

  @NonNull
  public final ImageView icWantPay;

  /**
   * A nested binding, not a view: bind finds the included layout's root by its include id and
   * passes it to BottomBarBinding.bind, so the bar's children are reached through this object.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  /**
   * RegisterBinding uses the same include id and the same MenuArchiveBinding2 class, so both
   * screens read that included menu through one binding type.
   */
  @NonNull
  public final MenuArchiveBinding2 layoutMenuArchive;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout myLifeMenu;

  @NonNull
  public final RelativeLayout myLifeMenuShadow;

  @NonNull
  public final TextView tvAnalyzeInvoice;

  @NonNull
  public final TextView tvDocumentToStore;

  @NonNull
  public final TextView tvInvoiceToPay;

  @NonNull
  public final TextView tvStoreFile;

  /**
   * Only bind reaches this constructor, and only after every lookup returned a view, so no field
   * is assigned null.
   */
  private DocumentTypeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView docWantArchive,
      @NonNull CardView docWantPay, @NonNull ImageView icArchive, @NonNull ImageView icWantPay,
      @NonNull BottomBarBinding layoutBottomMain,
      @NonNull MenuArchiveBinding2 layoutMenuArchive,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout myLifeMenu, @NonNull RelativeLayout myLifeMenuShadow,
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
    this.myLifeMenu = myLifeMenu;
    this.myLifeMenuShadow = myLifeMenuShadow;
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

  /**
   * Inflates without a parent, so the root gets no parent-supplied layout parameters and stays
   * detached for the caller to place.
   */
  @NonNull
  public static DocumentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; a non-null parent still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.activity_what_kind_of_document, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation and before bind; attachToParent true with a null
      // parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentTypeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still in scope for the error path
    // that follows the block.
    int id;
    // A missing view leaves the block with id set to that view's id.
    missingId: {
      // Lookups stop at the first failure, so only one missing view is ever reported; with
      // docWantPay and tvStoreFile both absent, the message names docWantPay.
      id = R.id.docWantArchive;
      // The generic lookup result is cast on assignment, so a view of a different class under this
      // id throws ClassCastException here instead of the missing-view error.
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
      View layoutBottomMainBinding = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMainBinding == null) {
        break missingId;
      }
      BottomBarBinding layoutBottomMain = BottomBarBinding.bind(layoutBottomMainBinding);

      id = R.id.layout_menu_archive;
      View layoutMenuArchiveBinding = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchiveBinding == null) {
        break missingId;
      }
      MenuArchiveBinding2 layoutMenuArchive = MenuArchiveBinding2.bind(layoutMenuArchiveBinding);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadowBinding = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadowBinding == null) {
        break missingId;
      }
      CardOnlyBinding layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadowBinding);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout myLifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout myLifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (myLifeMenuShadow == null) {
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

      return new DocumentTypeBinding((ConstraintLayout) rootView, docWantArchive, docWantPay,
          icArchive, icWantPay, layoutBottomMain, layoutMenuArchive, layoutMenuShadow, linearLayout,
          myLifeMenu, myLifeMenuShadow, tvAnalyzeInvoice, tvDocumentToStore, tvInvoiceToPay,
          tvStoreFile);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so the message ends
    // like ":id/docWantPay" rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

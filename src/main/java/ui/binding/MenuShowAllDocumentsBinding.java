/*
 * Binds six children of an already inflated menu: a LinearLayout row, two ImageViews and three
 * TextView items. bind looks them up in a fixed order and throws with the resource name of the
 * first one missing. Otherwise it passes them to the private constructor; the root must be a
 * LinearLayout. There is no inflate method, so the view tree always comes from the caller.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

/**
 * Binding of the included layout menu_show_all_documents_include (the archive home menu: show all documents, search, new archive, back).
 */
public final class MenuShowAllDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShowAllDocuments;

  @NonNull
  public final ImageView ivShowAllDocuments;

  @NonNull
  public final ImageView ivMenuArrow;

  /**
   * searchItem, newArchiveItem and backItem are TextViews found under search_item,
   * new_archive_item and back_item. A different view type under one of these ids fails with
   * ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final TextView searchItem;

  @NonNull
  public final TextView newArchiveItem;

  @NonNull
  public final TextView backItem;

  private MenuShowAllDocumentsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShowAllDocuments, @NonNull ImageView ivShowAllDocuments, @NonNull ImageView ivMenuArrow, @NonNull TextView searchItem, @NonNull TextView newArchiveItem, @NonNull TextView backItem) {
    this.rootView = rootView;
    this.llShowAllDocuments = llShowAllDocuments;
    this.ivShowAllDocuments = ivShowAllDocuments;
    this.ivMenuArrow = ivMenuArrow;
    this.searchItem = searchItem;
    this.newArchiveItem = newArchiveItem;
    this.backItem = backItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuShowAllDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_show_all_documents;
      LinearLayout llShowAllDocuments = ViewBindings.findChildViewById(rootView, id);
      if (llShowAllDocuments == null) {
        break missingId;
      }

      id = R.id.iv_show_all_documents;
      ImageView ivShowAllDocuments = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAllDocuments == null) {
        break missingId;
      }

      // ivMenuArrow is required like the rest, so a layout variant without the arrow cannot be
      // bound here.
      id = R.id.iv_menu_arrow;
      ImageView ivMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuArrow == null) {
        break missingId;
      }

      id = R.id.search_item;
      TextView searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.new_archive_item;
      TextView newArchiveItem = ViewBindings.findChildViewById(rootView, id);
      if (newArchiveItem == null) {
        break missingId;
      }

      id = R.id.back_item;
      TextView backItem = ViewBindings.findChildViewById(rootView, id);
      if (backItem == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the instance then holds direct view
      // references, not ids.
      return new MenuShowAllDocumentsBinding((LinearLayout) rootView, llShowAllDocuments, ivShowAllDocuments, ivMenuArrow, searchItem, newArchiveItem, backItem);
    }
    // Example: with back_item absent, id equals R.id.back_item after the break, and the message
    // ends with a name of the form package:id/back_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

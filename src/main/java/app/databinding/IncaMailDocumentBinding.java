/*
 * Binds the document screen's layout, which holds a card, a toolbar with a title, a menu and a PDF
 * viewer, to typed fields. inflate creates the root and passes it to bind. bind looks up each
 * child by id, wrapping the two included layouts in their nested binding classes. It either
 * returns a fully populated holder or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import com.valrelin.pdf_viewer.PDFView;

import ui.binding.ThumbnailRowBinding;

public final class IncaMailDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Root of the layout; bind casts it to ConstraintLayout, so the layout's top element has to be
   * one.
   */
  @NonNull
  public final CardView alIncaMailDocument;

  /**
   * Both nested bindings are built from included views that bind finds by id; their inner views
   * are reached through these objects.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  @NonNull
  public final ThumbnailRowBinding layoutMenuDetail;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final PDFView pdfFullView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind constructs it, after every required view has been found.
   */
  private IncaMailDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView alIncaMailDocument, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull ThumbnailRowBinding layoutMenuDetail, @NonNull LinearLayout mylifeMenu,
      @NonNull PDFView pdfFullView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alIncaMailDocument = alIncaMailDocument;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuDetail = layoutMenuDetail;
    this.mylifeMenu = mylifeMenu;
    this.pdfFullView = pdfFullView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static IncaMailDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncaMailDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given, so the parent only supplies
    // layout params; the explicit addView below does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_incamail_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncaMailDocumentBinding bind(@NonNull View rootView) {
    // Any required child view that is missing breaks out to the exception below.
    int id;
    // Each lookup sets id before searching, so when a break happens id names the view that was
    // missing. For example, if the card and both included layouts are found but mylifeMenu is not,
    // the message names mylifeMenu.
    missingId: {
      id = R.ViewIds.alIncaMailDocument;
      CardView alIncaMailDocument = ViewBindings.findChildViewById(rootView, id);
      if (alIncaMailDocument == null) {
        break missingId;
      }

      id = R.ViewIds.layoutBottomMain;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Wrapped right after the lookup succeeds and before the next id is tried.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = R.ViewIds.layoutMenuDetail;
      View layoutMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDetail == null) {
        break missingId;
      }
      ThumbnailRowBinding binding_layoutMenuDetail = ThumbnailRowBinding.bind(layoutMenuDetail);

      id = R.ViewIds.mylifeMenu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.ViewIds.pdfFullView;
      PDFView pdfFullView = ViewBindings.findChildViewById(rootView, id);
      if (pdfFullView == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children were found by this point; the cast of the root is the only step left
      // that can fail.
      return new IncaMailDocumentBinding((ConstraintLayout) rootView, alIncaMailDocument,
          binding_layoutBottomMain, binding_layoutMenuDetail, mylifeMenu, pdfFullView, toolbar,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

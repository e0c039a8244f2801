/*
 * Binds the layout of a document screen to typed fields: a card, a PDF viewer, a toolbar with a
 * title, a menu container, and two included sub-layouts wrapped in nested bindings. inflate
 * creates the tree and bind resolves the seven required ids in order. bind throws on the first
 * missing id, so a returned instance has every field non-null. The ids here use camelCase names,
 * so they are separate resources from the snake_case ids that similar bindings look up.
 */
package ch.klara.epost_dev.databinding;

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

import ch.klara.epost_dev.R;

import com.valrelin.pdf_viewer.PDFView;

import bindings.LayoutMenuDetailBinding;

public final class ActivityIncamailDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView found directly by id.
   */
  @NonNull
  public final CardView alIncaMailDocument;

  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuDetailBinding layoutMenuDetail;

  @NonNull
  public final LinearLayout mylifeMenu;

  /**
   * The PDF viewer widget, typed as its own class because bind looks it up by id.
   */
  @NonNull
  public final PDFView pdfFullView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityIncamailDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView alIncaMailDocument, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuDetailBinding layoutMenuDetail, @NonNull LinearLayout mylifeMenu,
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

  @NonNull
  public static ActivityIncamailDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncamailDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned; the attach step below
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_incamail_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncamailDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting id before each search means a break leaves the failing id. If the toolbar is absent,
    // the first five views resolve and the message names the toolbar id.
    missingId: {
      id = R.id.alIncaMailDocument;
      CardView alIncaMailDocument = ViewBindings.findChildViewById(rootView, id);
      if (alIncaMailDocument == null) {
        break missingId;
      }

      // This is R.id.layoutBottomMain, a different resource from R.id.layout_bottom_main, although
      // both are bound with BottomAppComponentBinding.
      id = R.id.layoutBottomMain;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layoutMenuDetail;
      View layoutMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDetail == null) {
        break missingId;
      }
      // A view missing inside the included detail menu makes LayoutMenuDetailBinding.bind fail
      // before the later lookups here run.
      LayoutMenuDetailBinding binding_layoutMenuDetail = LayoutMenuDetailBinding.bind(layoutMenuDetail);

      id = R.id.mylifeMenu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.pdfFullView;
      PDFView pdfFullView = ViewBindings.findChildViewById(rootView, id);
      if (pdfFullView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only when every lookup has succeeded; the root cast requires a ConstraintLayout at
      // the top of the layout.
      return new ActivityIncamailDocumentBinding((ConstraintLayout) rootView, alIncaMailDocument,
          binding_layoutBottomMain, binding_layoutMenuDetail, mylifeMenu, pdfFullView, toolbar,
          tvTitle);
    }
    // Resolves the failing id to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

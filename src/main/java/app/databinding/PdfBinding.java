/*
 * Wraps the activity_pdf layout: a ConstraintLayout root holding one PDFView. inflate builds the
 * tree and passes it to bind. bind returns the pair only if the pdfFullView id is present and
 * throws with the id's name otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

import com.valrelin.pdf_viewer.PDFView;

public final class PdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfFullView;

  private PdfBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfFullView) {
    this.rootView = rootView;
    this.pdfFullView = pdfFullView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a break can only mean pdfFullView is absent, so id always names it in
    // the message.
    missingId: {
      id = R.id.pdfFullView;
      PDFView pdfFullView = ViewBindings.findChildViewById(rootView, id);
      if (pdfFullView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new PdfBinding((ConstraintLayout) rootView, pdfFullView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

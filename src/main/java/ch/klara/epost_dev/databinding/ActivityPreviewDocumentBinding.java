/*
 * Binds the activity_preview_document layout to twenty-three typed, non-null view fields plus its
 * ConstraintLayout root. Both inflate overloads end in bind, which checks each ID in a fixed order
 * and passes the found views to the private constructor only if all of them are present. Unlike
 * the other two layouts here, none of these children is an included layout wrapped in a nested
 * binding: every field holds a view directly. A lookup failure throws at once, naming the first
 * absent ID.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost_dev.R;
import ch.klara.epost_dev.utilities.PageIndicator;

import com.google.android.material.appbar.MaterialToolbar;
import com.valrelin.customUI.NestedWebView;
import com.valrelin.pdf_viewer.PDFView;

/**
 * Read-only after construction; callers use the public fields directly instead of calling
 * findViewById.
 */
public final class ActivityPreviewDocumentBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ConstraintLayout clDefaultFooter;

  @NonNull
  public final ConstraintLayout clMainRoot;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvDocumentThumbnail;

  /**
   * Typed as a MaterialToolbar despite its cv prefix; the declared type, not the name, decides
   * which methods are available on it.
   */
  @NonNull
  public final MaterialToolbar cvHeader;

  @NonNull
  public final CardView cvSubHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDocumentThumbnail;

  /**
   * Declared as ConstraintLayout, not ImageView, so image methods apply to ivLeft and ivRight, not
   * to this field or ivGoRight.
   */
  @NonNull
  public final ConstraintLayout ivGoLeft;

  @NonNull
  public final ConstraintLayout ivGoRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout llMainPdfLayout;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final PageIndicator pageIndicator;

  /**
   * Both the document viewer and the web view below are always bound, so a layout variant lacking
   * either one cannot be bound by this class.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final NestedWebView smartLetterWeb;

  @NonNull
  public final ScrollView svMessageLetter;

  @NonNull
  public final TextView tvDocuments;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvMessageLetter;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, and only once all twenty-three lookups have returned non-null views.
   */
  private ActivityPreviewDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRemove, @NonNull ConstraintLayout clDefaultFooter,
      @NonNull ConstraintLayout clMainRoot, @NonNull ConstraintLayout clRoot,
      @NonNull CardView cvDocumentThumbnail, @NonNull MaterialToolbar cvHeader,
      @NonNull CardView cvSubHeader, @NonNull ImageView ivBack,
      @NonNull ImageView ivDocumentThumbnail, @NonNull ConstraintLayout ivGoLeft,
      @NonNull ConstraintLayout ivGoRight, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout llMainPdfLayout, @NonNull NestedScrollView nestedScroll,
      @NonNull PageIndicator pageIndicator, @NonNull PDFView pdfView,
      @NonNull NestedWebView smartLetterWeb, @NonNull ScrollView svMessageLetter,
      @NonNull TextView tvDocuments, @NonNull TextView tvFileName, @NonNull TextView tvMessageLetter,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.clDefaultFooter = clDefaultFooter;
    this.clMainRoot = clMainRoot;
    this.clRoot = clRoot;
    this.cvDocumentThumbnail = cvDocumentThumbnail;
    this.cvHeader = cvHeader;
    this.cvSubHeader = cvSubHeader;
    this.ivBack = ivBack;
    this.ivDocumentThumbnail = ivDocumentThumbnail;
    this.ivGoLeft = ivGoLeft;
    this.ivGoRight = ivGoRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llMainPdfLayout = llMainPdfLayout;
    this.nestedScroll = nestedScroll;
    this.pageIndicator = pageIndicator;
    this.pdfView = pdfView;
    this.smartLetterWeb = smartLetterWeb;
    this.svMessageLetter = svMessageLetter;
    this.tvDocuments = tvDocuments;
    this.tvFileName = tvFileName;
    this.tvMessageLetter = tvMessageLetter;
    this.tvName = tvName;
  }

  /**
   * Returns the single top-level view; every public field refers to a view inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ActivityPreviewDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails in addView, so callers that attach must
   * supply the parent.
   */
  @NonNull
  public static ActivityPreviewDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which is what bind must
    // receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_preview_document, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so the return value of inflate stays the layout
      // root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException for the first missing ID, or a ClassCastException if rootView is
   * not a ConstraintLayout.
   */
  @NonNull
  public static ActivityPreviewDocumentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The checks run in declaration order and stop at the first failure, so if both btnRemove and
    // tvName were missing, only btnRemove would be reported.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.clDefaultFooter;
      ConstraintLayout clDefaultFooter = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultFooter == null) {
        break missingId;
      }

      id = R.id.clMainRoot;
      ConstraintLayout clMainRoot = ViewBindings.findChildViewById(rootView, id);
      if (clMainRoot == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // The snake_case ID cv_document_thumbnail maps to the camelCase field cvDocumentThumbnail,
      // so renaming the ID in the layout changes this reference too.
      id = R.id.cv_document_thumbnail;
      CardView cvDocumentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvDocumentThumbnail == null) {
        break missingId;
      }

      id = R.id.cvHeader;
      MaterialToolbar cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.cvSubHeader;
      CardView cvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvSubHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_document_thumbnail;
      ImageView ivDocumentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentThumbnail == null) {
        break missingId;
      }

      id = R.id.ivGoLeft;
      ConstraintLayout ivGoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGoLeft == null) {
        break missingId;
      }

      id = R.id.ivGoRight;
      ConstraintLayout ivGoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGoRight == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // ll_main_pdf_layout is looked up as a ConstraintLayout; if it is declared as a different
      // view type in the layout, this assignment fails at runtime.
      id = R.id.ll_main_pdf_layout;
      ConstraintLayout llMainPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainPdfLayout == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.smartLetterWeb;
      NestedWebView smartLetterWeb = ViewBindings.findChildViewById(rootView, id);
      if (smartLetterWeb == null) {
        break missingId;
      }

      id = R.id.svMessageLetter;
      ScrollView svMessageLetter = ViewBindings.findChildViewById(rootView, id);
      if (svMessageLetter == null) {
        break missingId;
      }

      id = R.id.tvDocuments;
      TextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvMessageLetter;
      TextView tvMessageLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLetter == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when none of the twenty-three checks broke out of the labelled block, so
      // every argument is non-null.
      return new ActivityPreviewDocumentBinding((ConstraintLayout) rootView, btnRemove,
          clDefaultFooter, clMainRoot, clRoot, cvDocumentThumbnail, cvHeader, cvSubHeader, ivBack,
          ivDocumentThumbnail, ivGoLeft, ivGoRight, ivLeft, ivRight, llMainPdfLayout, nestedScroll,
          pageIndicator, pdfView, smartLetterWeb, svMessageLetter, tvDocuments, tvFileName,
          tvMessageLetter, tvName);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a readable name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps every caller free of null checks on the
    // binding or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

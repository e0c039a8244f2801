/*
 * Collects typed references to the views of the activity_letter_detail_end layout into one object
 * whose fields are all final, so callers reach each child through a field instead of searching the
 * tree themselves. Control runs from either inflate overload, which builds the view tree from that
 * layout, into bind, which passes the root and each of a fixed list of ids to b_2.a, casts each
 * result and finally calls the private constructor with all of them. Eleven entries are included
 * sub-layouts; for these, bind hands the found view to that layout's own binding class and stores
 * the returned binding rather than the raw view. Instances come only from bind, and the first id
 * with a null result stops the whole process with an exception naming that id.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrelin.customUI.NestedWebView;
import com.valrelin.pdf_viewer.PDFView;

import h8.a_2;
import h8.b_2;

import bindings.EditPopupCardBinding;
import bindings.ErrorAddressBottomLayoutBinding;
import bindings.ErrorBottomLayoutBinding;
import bindings.ErrorInvalidPostcodeBottomLayoutBinding;
import bindings.LargeFilePopUpBinding;
import bindings.LayoutMenuDetailBinding2;
import bindings.LayoutMenuShadowBinding;
import bindings.RlOriginalLetterLayoutBinding;
import bindings.RlTootipBrandedBinding;
import bindings.RlTrashLetterLayoutBinding;

public final class ActivityLetterDetailEndBinding implements a_2 {
  /**
   * Holds the same object as clRoot, because bind passes the cast root view both as this argument
   * and as clRoot. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ConstraintLayout clMainRoot;

  /**
   * This is not found by id. bind sets it to the root view itself, cast to ConstraintLayout, so
   * clRoot == getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clScroll;

  @NonNull
  public final CardView cvBackground;

  @NonNull
  public final CardView cvDocumentThumbnail;

  @NonNull
  public final LinearLayout cvSmartLetterChip;

  /**
   * Holds a nested binding built from the included view with id editPopupCard, not the view
   * itself. The sub-layout's children are reached through that binding's own fields.
   */
  @NonNull
  public final EditPopupCardBinding editPopupCard;

  @NonNull
  public final ErrorAddressBottomLayoutBinding errorAddressBottomLayout;

  @NonNull
  public final ErrorInvalidPostcodeBottomLayoutBinding errorInvalidPostcodeBottomLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fabFrameLayout;

  @NonNull
  public final TextView fabTitle;

  @NonNull
  public final FrameLayout frameEditDocPopup;

  @NonNull
  public final FloatingActionButton fullscreenButton;

  @NonNull
  public final Guideline glBottomInfo;

  @NonNull
  public final HorizontalScrollView hsTag;

  /**
   * The field and id are named infoLayout, but the stored object is an ErrorBottomLayoutBinding,
   * built from the included view with that id.
   */
  @NonNull
  public final ErrorBottomLayoutBinding infoLayout;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final FloatingActionButton ivDetectQrCode;

  @NonNull
  public final ImageView ivDocumentThumbnail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPlane;

  @NonNull
  public final ImageView ivPoweredBy;

  @NonNull
  public final ImageView ivPoweredByPDf;

  @NonNull
  public final ImageView ivQrLoader;

  @NonNull
  public final LargeFilePopUpBinding largeFilePopUp;

  /**
   * BottomAppComponentBinding is used without an import, so it resolves in this same package,
   * unlike the other nested binding classes, which are imported from the bindings package.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  @NonNull
  public final LayoutMenuDetailBinding2 layoutMenuDetail;

  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final ConstraintLayout llMainPdfLayout;

  @NonNull
  public final LinearLayout llNoPermissionToReply;

  @NonNull
  public final LinearLayout llResponseError;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ImageView pdfLoading;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RlOriginalLetterLayoutBinding rlOriginalLetterLayout;

  @NonNull
  public final RlTootipBrandedBinding rlTootipBranded;

  @NonNull
  public final RlTrashLetterLayoutBinding rlTrashLetterLayout;

  @NonNull
  public final RelativeLayout rrBackground;

  @NonNull
  public final RecyclerView rvAttachDocuments;

  @NonNull
  public final Button smartBtnCancel;

  @NonNull
  public final Button smartBtnContinue;

  @NonNull
  public final LinearLayout smartLetterBottom;

  @NonNull
  public final NestedWebView smartLetterWeb;

  @NonNull
  public final Space space;

  /**
   * This is typed as androidx.legacy.widget.Space, a different class from the android.widget.Space
   * held in space. The cast in bind must name the class the layout actually declares for each of
   * the two ids.
   */
  @NonNull
  public final androidx.legacy.widget.Space space1;

  @NonNull
  public final ScrollView svMessageLetter;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAiAnalysing;

  @NonNull
  public final TextView tvAiScanned;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEditLetter;

  @NonNull
  public final TextView tvMessageLetter;

  @NonNull
  public final TextView tvPdfWhiteOpacity;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvRequiresSignature;

  @NonNull
  public final TextView tvSenderEmail;

  @NonNull
  public final TextView tvSmartLetterChip;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTagInca;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransmitted;

  @NonNull
  public final View view;

  @NonNull
  public final View viewAnimBeforeEdit;

  @NonNull
  public final View viewEditAnimateHeader;

  /**
   * The constructor is private, so bind is the only way to build an instance. Its parameter order
   * must stay aligned with the argument list of the call at the end of bind. Many neighbouring
   * parameters share a type, such as the run of TextViews, so a swap there would still compile but
   * would wire fields to the wrong views.
   */
  private ActivityLetterDetailEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout clMain,
      @NonNull ConstraintLayout clMainRoot, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clScroll, @NonNull CardView cvBackground,
      @NonNull CardView cvDocumentThumbnail, @NonNull LinearLayout cvSmartLetterChip,
      @NonNull EditPopupCardBinding editPopupCard,
      @NonNull ErrorAddressBottomLayoutBinding errorAddressBottomLayout,
      @NonNull ErrorInvalidPostcodeBottomLayoutBinding errorInvalidPostcodeBottomLayout,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout fabFrameLayout,
      @NonNull TextView fabTitle, @NonNull FrameLayout frameEditDocPopup,
      @NonNull FloatingActionButton fullscreenButton, @NonNull Guideline glBottomInfo,
      @NonNull HorizontalScrollView hsTag, @NonNull ErrorBottomLayoutBinding infoLayout,
      @NonNull ImageView ivAttachment, @NonNull FloatingActionButton ivDetectQrCode,
      @NonNull ImageView ivDocumentThumbnail, @NonNull ImageView ivLogo, @NonNull ImageView ivPlane,
      @NonNull ImageView ivPoweredBy, @NonNull ImageView ivPoweredByPDf,
      @NonNull ImageView ivQrLoader, @NonNull LargeFilePopUpBinding largeFilePopUp,
      @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuDetailBinding2 layoutMenuDetail,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow,
      @NonNull ConstraintLayout llMainPdfLayout, @NonNull LinearLayout llNoPermissionToReply,
      @NonNull LinearLayout llResponseError, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull NestedScrollView nestedScroll,
      @NonNull ImageView pdfLoading, @NonNull PDFView pdfView,
      @NonNull RlOriginalLetterLayoutBinding rlOriginalLetterLayout,
      @NonNull RlTootipBrandedBinding rlTootipBranded,
      @NonNull RlTrashLetterLayoutBinding rlTrashLetterLayout,
      @NonNull RelativeLayout rrBackground, @NonNull RecyclerView rvAttachDocuments,
      @NonNull Button smartBtnCancel, @NonNull Button smartBtnContinue,
      @NonNull LinearLayout smartLetterBottom, @NonNull NestedWebView smartLetterWeb,
      @NonNull Space space, @NonNull androidx.legacy.widget.Space space1,
      @NonNull ScrollView svMessageLetter, @NonNull ChipGroup tagGroup, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvAiAnalysing, @NonNull TextView tvAiScanned, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvEditLetter, @NonNull TextView tvMessageLetter,
      @NonNull TextView tvPdfWhiteOpacity, @NonNull TextView tvReminder,
      @NonNull TextView tvRequiresSignature, @NonNull TextView tvSenderEmail,
      @NonNull TextView tvSmartLetterChip, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTagInca, @NonNull TextView tvTitle, @NonNull TextView tvTransmitted,
      @NonNull View view, @NonNull View viewAnimBeforeEdit,
      @NonNull View viewEditAnimateHeader) {
    // These are plain assignments with no checks and no changes to any view, so building the
    // object has no side effect on the tree; non-null values are guaranteed by bind, not here.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clMain = clMain;
    this.clMainRoot = clMainRoot;
    this.clRoot = clRoot;
    this.clScroll = clScroll;
    this.cvBackground = cvBackground;
    this.cvDocumentThumbnail = cvDocumentThumbnail;
    this.cvSmartLetterChip = cvSmartLetterChip;
    this.editPopupCard = editPopupCard;
    this.errorAddressBottomLayout = errorAddressBottomLayout;
    this.errorInvalidPostcodeBottomLayout = errorInvalidPostcodeBottomLayout;
    this.fab = fab;
    this.fabFrameLayout = fabFrameLayout;
    this.fabTitle = fabTitle;
    this.frameEditDocPopup = frameEditDocPopup;
    this.fullscreenButton = fullscreenButton;
    this.glBottomInfo = glBottomInfo;
    this.hsTag = hsTag;
    this.infoLayout = infoLayout;
    this.ivAttachment = ivAttachment;
    this.ivDetectQrCode = ivDetectQrCode;
    this.ivDocumentThumbnail = ivDocumentThumbnail;
    this.ivLogo = ivLogo;
    this.ivPlane = ivPlane;
    this.ivPoweredBy = ivPoweredBy;
    this.ivPoweredByPDf = ivPoweredByPDf;
    this.ivQrLoader = ivQrLoader;
    this.largeFilePopUp = largeFilePopUp;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuDetail = layoutMenuDetail;
    this.layoutMenuShadow = layoutMenuShadow;
    this.llMainPdfLayout = llMainPdfLayout;
    this.llNoPermissionToReply = llNoPermissionToReply;
    this.llResponseError = llResponseError;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.nestedScroll = nestedScroll;
    this.pdfLoading = pdfLoading;
    this.pdfView = pdfView;
    this.rlOriginalLetterLayout = rlOriginalLetterLayout;
    this.rlTootipBranded = rlTootipBranded;
    this.rlTrashLetterLayout = rlTrashLetterLayout;
    this.rrBackground = rrBackground;
    this.rvAttachDocuments = rvAttachDocuments;
    this.smartBtnCancel = smartBtnCancel;
    this.smartBtnContinue = smartBtnContinue;
    this.smartLetterBottom = smartLetterBottom;
    this.smartLetterWeb = smartLetterWeb;
    this.space = space;
    this.space1 = space1;
    this.svMessageLetter = svMessageLetter;
    this.tagGroup = tagGroup;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvAddress = tvAddress;
    this.tvAiAnalysing = tvAiAnalysing;
    this.tvAiScanned = tvAiScanned;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvEditLetter = tvEditLetter;
    this.tvMessageLetter = tvMessageLetter;
    this.tvPdfWhiteOpacity = tvPdfWhiteOpacity;
    this.tvReminder = tvReminder;
    this.tvRequiresSignature = tvRequiresSignature;
    this.tvSenderEmail = tvSenderEmail;
    this.tvSmartLetterChip = tvSmartLetterChip;
    this.tvSubTitle = tvSubTitle;
    this.tvTagInca = tvTagInca;
    this.tvTitle = tvTitle;
    this.tvTransmitted = tvTransmitted;
    this.view = view;
    this.viewAnimBeforeEdit = viewAnimBeforeEdit;
    this.viewEditAnimateHeader = viewEditAnimateHeader;
  }

  /**
   * Returns the top of the inflated tree, the same ConstraintLayout held in clRoot. Callers that
   * need the whole tree, for example to attach it somewhere, use this value.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterDetailEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the tree comes back detached and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityLetterDetailEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned View the layout's own root rather than
    // parent, which bind needs because it treats that view as the ConstraintLayout root. A
    // non-null parent still supplies the layout params the root is created with.
    View root = inflater.inflate(R.layout.activity_letter_detail_end, parent, false);
    // Attachment is done by hand after inflation, so the root is added to parent once and only
    // when the caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If an id has a null result, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * This accepts the root of a tree built from this layout. The root must be a ConstraintLayout,
   * or the cast for clRoot fails with ClassCastException after the first three ids have already
   * been processed.
   */
  @NonNull
  public static ActivityLetterDetailEndBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // The labelled block gives every null check one shared exit. The only way out of the block
    // other than a break is the return at its end, so the code after the block runs only after a
    // break.
    missingId: {
      // id is written before each call so that, at any break, it still holds the id whose result
      // was null. Checks run in the listed order, so with both app_bar_layout and fab absent, the
      // message names app_bar_layout.
      id = R.id.app_bar_layout;
      // Each result is cast straight to the expected class. A non-null result of another class
      // throws ClassCastException here instead of taking the missing-id path.
      AppBarLayout appBarLayout = (AppBarLayout) b_2.a(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clMain;
      CoordinatorLayout clMain = (CoordinatorLayout) b_2.a(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMainRoot;
      ConstraintLayout clMainRoot = (ConstraintLayout) b_2.a(rootView, id);
      if (clMainRoot == null) {
        break missingId;
      }

      // There is no id and no null check for this step; the root itself is cast. A root of another
      // class therefore fails with ClassCastException, not with the missing-id message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clScroll;
      ConstraintLayout clScroll = (ConstraintLayout) b_2.a(rootView, id);
      if (clScroll == null) {
        break missingId;
      }

      id = R.id.cv_background;
      CardView cvBackground = (CardView) b_2.a(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.cv_document_thumbnail;
      CardView cvDocumentThumbnail = (CardView) b_2.a(rootView, id);
      if (cvDocumentThumbnail == null) {
        break missingId;
      }

      id = R.id.cvSmartLetterChip;
      LinearLayout cvSmartLetterChip = (LinearLayout) b_2.a(rootView, id);
      if (cvSmartLetterChip == null) {
        break missingId;
      }

      id = R.id.editPopupCard;
      // For included layouts, the result stays an untyped View. Only the null check guards it
      // before it is handed to the included layout's binding class.
      View editPopupCard = b_2.a(rootView, id);
      if (editPopupCard == null) {
        break missingId;
      }
      // The sub-layout is bound right after its own null check and before any later id is checked.
      // The constructor receives this binding, not the raw view.
      EditPopupCardBinding binding_editPopupCard = EditPopupCardBinding.bind(editPopupCard);

      id = R.id.error_address_bottom_layout;
      View errorAddressBottomLayout = b_2.a(rootView, id);
      if (errorAddressBottomLayout == null) {
        break missingId;
      }
      ErrorAddressBottomLayoutBinding binding_errorAddressBottomLayout = ErrorAddressBottomLayoutBinding.bind(errorAddressBottomLayout);

      id = R.id.errorInvalidPostcodeBottomLayout;
      View errorInvalidPostcodeBottomLayout = b_2.a(rootView, id);
      if (errorInvalidPostcodeBottomLayout == null) {
        break missingId;
      }
      ErrorInvalidPostcodeBottomLayoutBinding binding_errorInvalidPostcodeBottomLayout = ErrorInvalidPostcodeBottomLayoutBinding.bind(errorInvalidPostcodeBottomLayout);

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) b_2.a(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabFrameLayout;
      FrameLayout fabFrameLayout = (FrameLayout) b_2.a(rootView, id);
      if (fabFrameLayout == null) {
        break missingId;
      }

      id = R.id.fabTitle;
      TextView fabTitle = (TextView) b_2.a(rootView, id);
      if (fabTitle == null) {
        break missingId;
      }

      id = R.id.frameEditDocPopup;
      FrameLayout frameEditDocPopup = (FrameLayout) b_2.a(rootView, id);
      if (frameEditDocPopup == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      FloatingActionButton fullscreenButton = (FloatingActionButton) b_2.a(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.glBottomInfo;
      Guideline glBottomInfo = (Guideline) b_2.a(rootView, id);
      if (glBottomInfo == null) {
        break missingId;
      }

      id = R.id.hs_tag;
      HorizontalScrollView hsTag = (HorizontalScrollView) b_2.a(rootView, id);
      if (hsTag == null) {
        break missingId;
      }

      // The same pattern as the other included layouts applies: the id is infoLayout, while the
      // binding class that receives the view is ErrorBottomLayoutBinding.
      id = R.id.infoLayout;
      View infoLayout = b_2.a(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      ErrorBottomLayoutBinding binding_infoLayout = ErrorBottomLayoutBinding.bind(infoLayout);

      id = R.id.ivAttachment;
      ImageView ivAttachment = (ImageView) b_2.a(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.ivDetectQrCode;
      FloatingActionButton ivDetectQrCode = (FloatingActionButton) b_2.a(rootView, id);
      if (ivDetectQrCode == null) {
        break missingId;
      }

      id = R.id.iv_document_thumbnail;
      ImageView ivDocumentThumbnail = (ImageView) b_2.a(rootView, id);
      if (ivDocumentThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) b_2.a(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_plane;
      ImageView ivPlane = (ImageView) b_2.a(rootView, id);
      if (ivPlane == null) {
        break missingId;
      }

      id = R.id.ivPoweredBy;
      ImageView ivPoweredBy = (ImageView) b_2.a(rootView, id);
      if (ivPoweredBy == null) {
        break missingId;
      }

      id = R.id.ivPoweredByPDf;
      ImageView ivPoweredByPDf = (ImageView) b_2.a(rootView, id);
      if (ivPoweredByPDf == null) {
        break missingId;
      }

      id = R.id.ivQrLoader;
      ImageView ivQrLoader = (ImageView) b_2.a(rootView, id);
      if (ivQrLoader == null) {
        break missingId;
      }

      id = R.id.largeFilePopUp;
      View largeFilePopUp = b_2.a(rootView, id);
      if (largeFilePopUp == null) {
        break missingId;
      }
      LargeFilePopUpBinding binding_largeFilePopUp = LargeFilePopUpBinding.bind(largeFilePopUp);

      id = R.id.layout_bottom_main;
      View layoutBottomMain = b_2.a(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // This goes through the same-package BottomAppComponentBinding. Like the other nested
      // bindings, it is stored under the plain field name layoutBottomMain.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layoutMenuDetail;
      View layoutMenuDetail = b_2.a(rootView, id);
      if (layoutMenuDetail == null) {
        break missingId;
      }
      LayoutMenuDetailBinding2 binding_layoutMenuDetail = LayoutMenuDetailBinding2.bind(layoutMenuDetail);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = b_2.a(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      // The cast here is ConstraintLayout. Each cast must match the class the layout file gives
      // the view, whatever prefix the field name carries.
      id = R.id.ll_main_pdf_layout;
      ConstraintLayout llMainPdfLayout = (ConstraintLayout) b_2.a(rootView, id);
      if (llMainPdfLayout == null) {
        break missingId;
      }

      id = R.id.llNoPermissionToReply;
      LinearLayout llNoPermissionToReply = (LinearLayout) b_2.a(rootView, id);
      if (llNoPermissionToReply == null) {
        break missingId;
      }

      id = R.id.llResponseError;
      LinearLayout llResponseError = (LinearLayout) b_2.a(rootView, id);
      if (llResponseError == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = (LinearLayout) b_2.a(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = (RelativeLayout) b_2.a(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = (NestedScrollView) b_2.a(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.pdfLoading;
      ImageView pdfLoading = (ImageView) b_2.a(rootView, id);
      if (pdfLoading == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = (PDFView) b_2.a(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rlOriginalLetterLayout;
      View rlOriginalLetterLayout = b_2.a(rootView, id);
      if (rlOriginalLetterLayout == null) {
        break missingId;
      }
      RlOriginalLetterLayoutBinding binding_rlOriginalLetterLayout = RlOriginalLetterLayoutBinding.bind(rlOriginalLetterLayout);

      id = R.id.rlTootipBranded;
      View rlTootipBranded = b_2.a(rootView, id);
      if (rlTootipBranded == null) {
        break missingId;
      }
      RlTootipBrandedBinding binding_rlTootipBranded = RlTootipBrandedBinding.bind(rlTootipBranded);

      id = R.id.rlTrashLetterLayout;
      View rlTrashLetterLayout = b_2.a(rootView, id);
      if (rlTrashLetterLayout == null) {
        break missingId;
      }
      RlTrashLetterLayoutBinding binding_rlTrashLetterLayout = RlTrashLetterLayoutBinding.bind(rlTrashLetterLayout);

      id = R.id.rr_background;
      RelativeLayout rrBackground = (RelativeLayout) b_2.a(rootView, id);
      if (rrBackground == null) {
        break missingId;
      }

      id = R.id.rvAttachDocuments;
      RecyclerView rvAttachDocuments = (RecyclerView) b_2.a(rootView, id);
      if (rvAttachDocuments == null) {
        break missingId;
      }

      id = R.id.smartBtnCancel;
      Button smartBtnCancel = (Button) b_2.a(rootView, id);
      if (smartBtnCancel == null) {
        break missingId;
      }

      id = R.id.smartBtnContinue;
      Button smartBtnContinue = (Button) b_2.a(rootView, id);
      if (smartBtnContinue == null) {
        break missingId;
      }

      id = R.id.smartLetterBottom;
      LinearLayout smartLetterBottom = (LinearLayout) b_2.a(rootView, id);
      if (smartLetterBottom == null) {
        break missingId;
      }

      id = R.id.smartLetterWeb;
      NestedWebView smartLetterWeb = (NestedWebView) b_2.a(rootView, id);
      if (smartLetterWeb == null) {
        break missingId;
      }

      id = R.id.space;
      // This is cast to android.widget.Space from the imports. space1 below uses the fully
      // qualified androidx.legacy class, because both classes share the simple name Space.
      Space space = (Space) b_2.a(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      // The fully qualified name is required here, since the simple name Space already refers to
      // the imported android.widget.Space.
      androidx.legacy.widget.Space space1 = (androidx.legacy.widget.Space) b_2.a(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.svMessageLetter;
      ScrollView svMessageLetter = (ScrollView) b_2.a(rootView, id);
      if (svMessageLetter == null) {
        break missingId;
      }

      id = R.id.tag_group;
      ChipGroup tagGroup = (ChipGroup) b_2.a(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) b_2.a(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) b_2.a(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAiAnalysing;
      TextView tvAiAnalysing = (TextView) b_2.a(rootView, id);
      if (tvAiAnalysing == null) {
        break missingId;
      }

      id = R.id.tvAiScanned;
      TextView tvAiScanned = (TextView) b_2.a(rootView, id);
      if (tvAiScanned == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) b_2.a(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) b_2.a(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_edit_letter;
      TextView tvEditLetter = (TextView) b_2.a(rootView, id);
      if (tvEditLetter == null) {
        break missingId;
      }

      id = R.id.tvMessageLetter;
      TextView tvMessageLetter = (TextView) b_2.a(rootView, id);
      if (tvMessageLetter == null) {
        break missingId;
      }

      id = R.id.tv_pdf_white_opacity;
      TextView tvPdfWhiteOpacity = (TextView) b_2.a(rootView, id);
      if (tvPdfWhiteOpacity == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = (TextView) b_2.a(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvRequiresSignature;
      TextView tvRequiresSignature = (TextView) b_2.a(rootView, id);
      if (tvRequiresSignature == null) {
        break missingId;
      }

      id = R.id.tvSenderEmail;
      TextView tvSenderEmail = (TextView) b_2.a(rootView, id);
      if (tvSenderEmail == null) {
        break missingId;
      }

      id = R.id.tv_smart_letter_chip;
      TextView tvSmartLetterChip = (TextView) b_2.a(rootView, id);
      if (tvSmartLetterChip == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) b_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTagInca;
      TextView tvTagInca = (TextView) b_2.a(rootView, id);
      if (tvTagInca == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transmitted;
      TextView tvTransmitted = (TextView) b_2.a(rootView, id);
      if (tvTransmitted == null) {
        break missingId;
      }

      id = R.id.view;
      // Entries typed as plain View, like this one and the two after it, are stored without a
      // cast, so any view class under these ids is accepted.
      View view = b_2.a(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewAnimBeforeEdit;
      View viewAnimBeforeEdit = b_2.a(rootView, id);
      if (viewAnimBeforeEdit == null) {
        break missingId;
      }

      id = R.id.viewEditAnimateHeader;
      // This is the last check. Reaching the return below means every id had a non-null result.
      View viewEditAnimateHeader = b_2.a(rootView, id);
      if (viewEditAnimateHeader == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is passed twice, once
      // cast as the private root and once as the already cast clRoot, so both fields share one
      // object.
      return new ActivityLetterDetailEndBinding((ConstraintLayout) rootView, appBarLayout, clMain,
          clMainRoot, clRoot, clScroll, cvBackground, cvDocumentThumbnail, cvSmartLetterChip,
          binding_editPopupCard, binding_errorAddressBottomLayout,
          binding_errorInvalidPostcodeBottomLayout, fab, fabFrameLayout, fabTitle,
          frameEditDocPopup, fullscreenButton, glBottomInfo, hsTag, binding_infoLayout, ivAttachment,
          ivDetectQrCode, ivDocumentThumbnail, ivLogo, ivPlane, ivPoweredBy, ivPoweredByPDf,
          ivQrLoader, binding_largeFilePopUp, binding_layoutBottomMain, binding_layoutMenuDetail,
          binding_layoutMenuShadow, llMainPdfLayout, llNoPermissionToReply, llResponseError,
          mylifeMenu, mylifeMenuShadow, nestedScroll, pdfLoading, pdfView,
          binding_rlOriginalLetterLayout, binding_rlTootipBranded, binding_rlTrashLetterLayout,
          rrBackground, rvAttachDocuments, smartBtnCancel, smartBtnContinue, smartLetterBottom,
          smartLetterWeb, space, space1, svMessageLetter, tagGroup, toolbar, toolbarLayout,
          tvAddress, tvAiAnalysing, tvAiScanned, tvAmount, tvDate, tvEditLetter, tvMessageLetter,
          tvPdfWhiteOpacity, tvReminder, tvRequiresSignature, tvSenderEmail, tvSmartLetterChip,
          tvSubTitle, tvTagInca, tvTitle, tvTransmitted, view, viewAnimBeforeEdit,
          viewEditAnimateHeader);
    }
    // This is reached only through a break, with id still holding the failing id. getResourceName
    // turns that integer into the package:type/entry form, so a null result for R.id.fab yields a
    // name ending in id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null or a partly filled binding, so
    // callers either get every field set or no binding at all. The message is the fixed prefix
    // concatenated with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

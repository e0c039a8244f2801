package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrelin.customUI.NestedWebView;
import com.valrelin.pdf_viewer.PDFView;

import ch.klara.epost.R;
import ch.klara.epost.R.ViewIds;
import ui.binding.CardOnlyBinding;
import ui.binding.CheckItemBinding;
import ui.binding.ConstraintItemBinding;
import ui.binding.DashboardBinding;
import ui.binding.DialogBinding;
import ui.binding.EditPopupCardBinding;
import ui.binding.RelativeImageBinding2;
import ui.binding.RlTrashLetterLayoutBinding;

/**
 * This class holds one reference to each view with an id in activity_letter_detail_end, plus the
 * bindings of its included layouts. It only looks these views up and never creates them. Once an
 * instance exists, every field is non-null, because bind either fills them all or throws.
 */
public final class LetterDetailEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ConstraintLayout clMainRoot;

  /**
   * This is the same object as the private rootView, taken by casting the root itself.
   */
  @NonNull
  public final ConstraintLayout clMainRoot2;

  @NonNull
  public final ConstraintLayout clScroll;

  @NonNull
  public final CardView cvBackground;

  @NonNull
  public final CardView cvDocumentThumbnail;

  @NonNull
  public final LinearLayout cvSmartLetterChip;

  /**
   * Fields typed as a binding class stand for included layouts. Their views are reached through
   * that binding.
   */
  @NonNull
  public final EditPopupCardBinding editPopupCard;

  @NonNull
  public final RelativeImageBinding2 errorInvalidPostcodeBottomLayout;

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
  public final HorizontalScrollView hsTag;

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
  public final ImageView ivPoweredByPdf;

  @NonNull
  public final ImageView ivQrLoader;

  @NonNull
  public final DialogBinding largeFilePopUp;

  @NonNull
  public final BottomBarBinding layoutBottomMain;

  /**
   * This field holds a DashboardBinding even though its name refers to the menu detail layout.
   */
  @NonNull
  public final DashboardBinding layoutMenuDetail;

  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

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
  public final ConstraintItemBinding rlOriginalLetterLayout;

  @NonNull
  public final CheckItemBinding rlTootipBranded;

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

  @NonNull
  public final androidx.legacy.widget.Space space1;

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
   * Every parameter is non-null. The only caller is bind, which passes a value only after its null
   * check succeeded. Included layouts arrive as their own binding objects, not as raw views.
   */
  private LetterDetailEndBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout clMain, @NonNull ConstraintLayout clMainRoot,
      @NonNull ConstraintLayout clMainRoot2, @NonNull ConstraintLayout clScroll,
      @NonNull CardView cvBackground, @NonNull CardView cvDocumentThumbnail,
      @NonNull LinearLayout cvSmartLetterChip, @NonNull EditPopupCardBinding editPopupCard,
      @NonNull RelativeImageBinding2 errorInvalidPostcodeBottomLayout,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout fabFrameLayout,
      @NonNull TextView fabTitle, @NonNull FrameLayout frameEditDocPopup,
      @NonNull FloatingActionButton fullscreenButton, @NonNull HorizontalScrollView hsTag,
      @NonNull ImageView ivAttachment, @NonNull FloatingActionButton ivDetectQrCode,
      @NonNull ImageView ivDocumentThumbnail, @NonNull ImageView ivLogo, @NonNull ImageView ivPlane,
      @NonNull ImageView ivPoweredBy, @NonNull ImageView ivPoweredByPdf,
      @NonNull ImageView ivQrLoader, @NonNull DialogBinding largeFilePopUp,
      @NonNull BottomBarBinding layoutBottomMain, @NonNull DashboardBinding layoutMenuDetail,
      @NonNull CardOnlyBinding layoutMenuShadow, @NonNull ConstraintLayout llMainPdfLayout,
      @NonNull LinearLayout llNoPermissionToReply, @NonNull LinearLayout llResponseError,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull NestedScrollView nestedScroll, @NonNull ImageView pdfLoading,
      @NonNull PDFView pdfView, @NonNull ConstraintItemBinding rlOriginalLetterLayout,
      @NonNull CheckItemBinding rlTootipBranded,
      @NonNull RlTrashLetterLayoutBinding rlTrashLetterLayout,
      @NonNull RelativeLayout rrBackground, @NonNull RecyclerView rvAttachDocuments,
      @NonNull Button smartBtnCancel, @NonNull Button smartBtnContinue,
      @NonNull LinearLayout smartLetterBottom, @NonNull NestedWebView smartLetterWeb,
      @NonNull Space space, @NonNull androidx.legacy.widget.Space space1, @NonNull ChipGroup tagGroup,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvAiAnalysing, @NonNull TextView tvAiScanned,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvEditLetter,
      @NonNull TextView tvMessageLetter, @NonNull TextView tvPdfWhiteOpacity,
      @NonNull TextView tvReminder, @NonNull TextView tvRequiresSignature,
      @NonNull TextView tvSenderEmail, @NonNull TextView tvSmartLetterChip,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTagInca, @NonNull TextView tvTitle,
      @NonNull TextView tvTransmitted, @NonNull View view, @NonNull View viewAnimBeforeEdit,
      @NonNull View viewEditAnimateHeader) {
    // Every field is final and assigned exactly once here, so a binding always refers to the
    // single view tree it was built from.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clMain = clMain;
    this.clMainRoot = clMainRoot;
    this.clMainRoot2 = clMainRoot2;
    this.clScroll = clScroll;
    this.cvBackground = cvBackground;
    this.cvDocumentThumbnail = cvDocumentThumbnail;
    this.cvSmartLetterChip = cvSmartLetterChip;
    this.editPopupCard = editPopupCard;
    this.errorInvalidPostcodeBottomLayout = errorInvalidPostcodeBottomLayout;
    this.fab = fab;
    this.fabFrameLayout = fabFrameLayout;
    this.fabTitle = fabTitle;
    this.frameEditDocPopup = frameEditDocPopup;
    this.fullscreenButton = fullscreenButton;
    this.hsTag = hsTag;
    this.ivAttachment = ivAttachment;
    this.ivDetectQrCode = ivDetectQrCode;
    this.ivDocumentThumbnail = ivDocumentThumbnail;
    this.ivLogo = ivLogo;
    this.ivPlane = ivPlane;
    this.ivPoweredBy = ivPoweredBy;
    this.ivPoweredByPdf = ivPoweredByPdf;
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
   * This returns the same instance as clMainRoot2.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterDetailEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container. The
    // caller must add the view with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterDetailEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when attaching is wanted. A non-null
    // parent still supplies the root's LayoutParams, and the view is added by hand below, before
    // bind runs.
    View root = inflater.inflate(R.layout.activity_letter_detail_end, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException. Attaching
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ViewGroup for any lookup to succeed, since findChildViewById returns null
   * for a non-group. Every listed id is required: there are no optional views, so the layout
   * changing in any configuration variant makes bind throw.
   */
  @NonNull
  public static LetterDetailEndBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    // Each lookup first stores its id in the shared variable, so that breaking out of this block
    // leaves the id of the first missing view in place. Later lookups are never tried. Keep the
    // assignment to id ahead of each findChildViewById call, or the error will name the wrong
    // view.
    missingId: {
      id = ViewIds.app_bar_layout;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but a different class in the layout throws ClassCastException here; it
      // is not reported as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so the first absent id in that order is the
      // one that gets reported.
      id = ViewIds.clMain;
      CoordinatorLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = ViewIds.clMainRoot;
      ConstraintLayout clMainRoot = ViewBindings.findChildViewById(rootView, id);
      if (clMainRoot == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because findChildViewById only searches the
      // root's children and would never match the root itself. The field clMainRoot2 is therefore
      // the same object as rootView and getRoot(). If the layout's top element is not a
      // ConstraintLayout, this cast throws ClassCastException before any lookup runs.
      ConstraintLayout clMainRoot2 = (ConstraintLayout) rootView;

      id = ViewIds.clScroll;
      ConstraintLayout clScroll = ViewBindings.findChildViewById(rootView, id);
      if (clScroll == null) {
        break missingId;
      }

      id = ViewIds.cv_background;
      CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = ViewIds.cv_document_thumbnail;
      CardView cvDocumentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvDocumentThumbnail == null) {
        break missingId;
      }

      id = ViewIds.cvSmartLetterChip;
      LinearLayout cvSmartLetterChip = ViewBindings.findChildViewById(rootView, id);
      if (cvSmartLetterChip == null) {
        break missingId;
      }

      id = ViewIds.editPopupCard;
      // This looks up the root view of the include. Its own children are checked by the nested
      // bind, not by this block.
      View editPopupCard = ViewBindings.findChildViewById(rootView, id);
      if (editPopupCard == null) {
        break missingId;
      }
      // The included layout is bound through its own binding's bind. The field keeps that binding,
      // and the included root is reached through it rather than stored directly.
      EditPopupCardBinding editPopupCardBinding = EditPopupCardBinding.bind(editPopupCard);

      id = ViewIds.errorInvalidPostcodeBottomLayout;
      View errorInvalidPostcodeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorInvalidPostcodeBottomLayout == null) {
        break missingId;
      }
      // The included layout is wrapped the same way, and the field keeps the binding rather than
      // the view.
      RelativeImageBinding2 errorInvalidPostcodeBottomLayoutBinding = RelativeImageBinding2.bind(errorInvalidPostcodeBottomLayout);

      id = ViewIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ViewIds.fabFrameLayout;
      FrameLayout fabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.fabTitle;
      TextView fabTitle = ViewBindings.findChildViewById(rootView, id);
      if (fabTitle == null) {
        break missingId;
      }

      id = ViewIds.frameEditDocPopup;
      FrameLayout frameEditDocPopup = ViewBindings.findChildViewById(rootView, id);
      if (frameEditDocPopup == null) {
        break missingId;
      }

      id = ViewIds.fullscreenButton;
      FloatingActionButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = ViewIds.hs_tag;
      HorizontalScrollView hsTag = ViewBindings.findChildViewById(rootView, id);
      if (hsTag == null) {
        break missingId;
      }

      id = ViewIds.ivAttachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = ViewIds.ivDetectQrCode;
      FloatingActionButton ivDetectQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivDetectQrCode == null) {
        break missingId;
      }

      id = ViewIds.iv_document_thumbnail;
      ImageView ivDocumentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentThumbnail == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_plane;
      ImageView ivPlane = ViewBindings.findChildViewById(rootView, id);
      if (ivPlane == null) {
        break missingId;
      }

      id = ViewIds.ivPoweredBy;
      ImageView ivPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredBy == null) {
        break missingId;
      }

      // The resource id is spelled ivPoweredByPDf while the field is ivPoweredByPdf. Renaming
      // either one leaves the other unchanged.
      id = ViewIds.ivPoweredByPDf;
      ImageView ivPoweredByPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredByPdf == null) {
        break missingId;
      }

      id = ViewIds.ivQrLoader;
      ImageView ivQrLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivQrLoader == null) {
        break missingId;
      }

      id = ViewIds.largeFilePopUp;
      View largeFilePopUp = ViewBindings.findChildViewById(rootView, id);
      if (largeFilePopUp == null) {
        break missingId;
      }
      DialogBinding largeFilePopUpBinding = DialogBinding.bind(largeFilePopUp);

      id = ViewIds.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // BottomBarBinding is in this class's own package, unlike the other nested binding classes.
      BottomBarBinding layoutBottomMainBinding = BottomBarBinding.bind(layoutBottomMain);

      id = ViewIds.layoutMenuDetail;
      View layoutMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuDetail == null) {
        break missingId;
      }
      // The local variable is named dashboardBinding but ends up in the layoutMenuDetail field.
      // Look it up by the layoutMenuDetail id, not by the variable name.
      DashboardBinding dashboardBinding = DashboardBinding.bind(layoutMenuDetail);

      id = ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      CardOnlyBinding layoutMenuShadowBinding = CardOnlyBinding.bind(layoutMenuShadow);

      id = ViewIds.ll_main_pdf_layout;
      ConstraintLayout llMainPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainPdfLayout == null) {
        break missingId;
      }

      id = ViewIds.llNoPermissionToReply;
      LinearLayout llNoPermissionToReply = ViewBindings.findChildViewById(rootView, id);
      if (llNoPermissionToReply == null) {
        break missingId;
      }

      id = ViewIds.llResponseError;
      LinearLayout llResponseError = ViewBindings.findChildViewById(rootView, id);
      if (llResponseError == null) {
        break missingId;
      }

      id = ViewIds.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = ViewIds.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = ViewIds.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = ViewIds.pdfLoading;
      ImageView pdfLoading = ViewBindings.findChildViewById(rootView, id);
      if (pdfLoading == null) {
        break missingId;
      }

      id = ViewIds.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = ViewIds.rlOriginalLetterLayout;
      View rlOriginalLetterLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginalLetterLayout == null) {
        break missingId;
      }
      ConstraintItemBinding rlOriginalLetterLayoutBinding = ConstraintItemBinding.bind(rlOriginalLetterLayout);

      // The id rlTootipBranded is used exactly as spelled, and the field keeps the same spelling.
      id = ViewIds.rlTootipBranded;
      View rlTootipBranded = ViewBindings.findChildViewById(rootView, id);
      if (rlTootipBranded == null) {
        break missingId;
      }
      CheckItemBinding rlTootipBrandedBinding = CheckItemBinding.bind(rlTootipBranded);

      id = ViewIds.rlTrashLetterLayout;
      View rlTrashLetterLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTrashLetterLayout == null) {
        break missingId;
      }
      RlTrashLetterLayoutBinding rlTrashLetterLayoutBinding = RlTrashLetterLayoutBinding.bind(rlTrashLetterLayout);

      id = ViewIds.rr_background;
      RelativeLayout rrBackground = ViewBindings.findChildViewById(rootView, id);
      if (rrBackground == null) {
        break missingId;
      }

      id = ViewIds.rvAttachDocuments;
      RecyclerView rvAttachDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachDocuments == null) {
        break missingId;
      }

      id = ViewIds.smartBtnCancel;
      Button smartBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (smartBtnCancel == null) {
        break missingId;
      }

      id = ViewIds.smartBtnContinue;
      Button smartBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (smartBtnContinue == null) {
        break missingId;
      }

      id = ViewIds.smartLetterBottom;
      LinearLayout smartLetterBottom = ViewBindings.findChildViewById(rootView, id);
      if (smartLetterBottom == null) {
        break missingId;
      }

      id = ViewIds.smartLetterWeb;
      NestedWebView smartLetterWeb = ViewBindings.findChildViewById(rootView, id);
      if (smartLetterWeb == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.space1;
      // This lookup expects the androidx.legacy Space, not android.widget.Space as used by the
      // space lookup above. The layout element must use the matching class, or the assignment cast
      // fails.
      androidx.legacy.widget.Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = ViewIds.tag_group;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = ViewIds.tvAiAnalysing;
      TextView tvAiAnalysing = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAnalysing == null) {
        break missingId;
      }

      id = ViewIds.tvAiScanned;
      TextView tvAiScanned = ViewBindings.findChildViewById(rootView, id);
      if (tvAiScanned == null) {
        break missingId;
      }

      id = ViewIds.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_letter;
      TextView tvEditLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLetter == null) {
        break missingId;
      }

      id = ViewIds.tvMessageLetter;
      TextView tvMessageLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLetter == null) {
        break missingId;
      }

      id = ViewIds.tv_pdf_white_opacity;
      TextView tvPdfWhiteOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfWhiteOpacity == null) {
        break missingId;
      }

      id = ViewIds.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = ViewIds.tvRequiresSignature;
      TextView tvRequiresSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiresSignature == null) {
        break missingId;
      }

      id = ViewIds.tvSenderEmail;
      TextView tvSenderEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderEmail == null) {
        break missingId;
      }

      id = ViewIds.tv_smart_letter_chip;
      TextView tvSmartLetterChip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartLetterChip == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTagInca;
      TextView tvTagInca = ViewBindings.findChildViewById(rootView, id);
      if (tvTagInca == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_transmitted;
      TextView tvTransmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmitted == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ViewIds.viewAnimBeforeEdit;
      View viewAnimBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimBeforeEdit == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all required views were found.
      id = ViewIds.viewEditAnimateHeader;
      View viewEditAnimateHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewEditAnimateHeader == null) {
        break missingId;
      }

      // The constructor takes its arguments by position, and many of them share a type, such as
      // the twenty TextViews. Swapping two of them still compiles but silently binds the wrong
      // widget to a field. The argument order must match the parameter list exactly.
      return new LetterDetailEndBinding((ConstraintLayout) rootView, appBarLayout, clMain,
          clMainRoot, clMainRoot2, clScroll, cvBackground, cvDocumentThumbnail, cvSmartLetterChip,
          editPopupCardBinding, errorInvalidPostcodeBottomLayoutBinding, fab, fabFrameLayout,
          fabTitle, frameEditDocPopup, fullscreenButton, hsTag, ivAttachment, ivDetectQrCode,
          ivDocumentThumbnail, ivLogo, ivPlane, ivPoweredBy, ivPoweredByPdf, ivQrLoader,
          largeFilePopUpBinding, layoutBottomMainBinding, dashboardBinding, layoutMenuShadowBinding,
          llMainPdfLayout, llNoPermissionToReply, llResponseError, mylifeMenu, mylifeMenuShadow,
          nestedScroll, pdfLoading, pdfView, rlOriginalLetterLayoutBinding, rlTootipBrandedBinding,
          rlTrashLetterLayoutBinding, rrBackground, rvAttachDocuments, smartBtnCancel,
          smartBtnContinue, smartLetterBottom, smartLetterWeb, space, space1, tagGroup, toolbar,
          toolbarLayout, tvAddress, tvAiAnalysing, tvAiScanned, tvAmount, tvDate, tvEditLetter,
          tvMessageLetter, tvPdfWhiteOpacity, tvReminder, tvRequiresSignature, tvSenderEmail,
          tvSmartLetterChip, tvSubTitle, tvTagInca, tvTitle, tvTransmitted, view, viewAnimBeforeEdit,
          viewEditAnimateHeader);
    }
    // getResourceName gives the "package:type/entry" form, for example "<package>:id/fab" when the
    // fab lookup failed. It throws Resources.NotFoundException instead if the id is not in the
    // resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not IllegalStateException. Callers that
    // catch by type have to catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

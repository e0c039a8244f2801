/*
 * Collects typed references to the views of the activity_letter_detail_end layout so callers can
 * reach them without repeated lookups. The two inflate methods inflate that layout and pass its
 * root to bind. bind searches the root's descendants for each required ID in a fixed order, wraps
 * some of the found views in their own nested binding classes, and hands everything to the private
 * constructor, which stores each reference in a final field. Lookup stops at the first missing ID
 * and throws a NullPointerException naming that resource, so a binding either has every reference
 * set or is never created. The root itself is not looked up: bind casts it to ConstraintLayout,
 * and that one object serves as both getRoot's result and clMainRoot2.
 */
package app.databinding;

import ui.binding.AddressErrorBinding;
import ui.binding.BrandedPopupBinding;
import ui.binding.CheckboxRowBinding;
import ui.binding.DocumentActionsBinding;
import ui.binding.DownloadCardBinding;
import ui.binding.HintBinding;
import ui.binding.LetterActionsBinding;
import ui.binding.LetterBottomMenuBinding;
import ui.binding.LetterMenuBinding;
import ui.binding.LetterToolbarBinding;
import ui.binding.LetterUndoBinding;
import ui.binding.MenuBarBinding;
import ui.binding.OrderOriginalBinding;
import ui.binding.PaymentPopupBinding;
import ui.binding.PreviewActionsBinding;
import ui.binding.ProgressLayoutBinding;
import ui.binding.ReminderIconBinding;
import ui.binding.SlideToSignBinding;
import ui.binding.SubtitleSectionBinding;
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
 * Implements ViewBinding, so getRoot exposes the inflated root. Instances come only from the
 * static inflate and bind factories because the constructor is private. Every field is final and
 * set once in the constructor, so a binding keeps pointing at the views of the one tree it was
 * bound to; a second inflation of the layout needs its own binding.
 */
public final class LetterDetailEndBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot. bind passes the same object here and as
   * clMainRoot2, so the two fields are never different views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ViewIds.app_bar_layout, which is the first lookup in bind, so a layout without it
   * fails before any other view is checked.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Found under ViewIds.clMain. The layout must declare a CoordinatorLayout there, or the
   * assignment in bind throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final CoordinatorLayout clMain;

  /**
   * Found by searching below the root under ViewIds.clMainRoot, unlike clMainRoot2, which is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout clMainRoot;

  /**
   * Never looked up by ID: bind casts the root view it was given, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clMainRoot2;

  /**
   * Bound from ViewIds.clScroll and typed ConstraintLayout; a view of another class under that ID
   * fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clScroll;

  /**
   * Bound from the snake_case ID ViewIds.cv_background, while the field uses the camelCase form of
   * that name.
   */
  @NonNull
  public final CardView cvBackground;

  /**
   * Bound from ViewIds.cv_document_thumbnail; paired in the lookup order with ivDocumentThumbnail,
   * which bind finds later under ViewIds.iv_document_thumbnail.
   */
  @NonNull
  public final CardView cvDocumentThumbnail;

  /**
   * Typed LinearLayout, unlike cvBackground and cvDocumentThumbnail, which are CardView, so bind
   * casts the view under ViewIds.cvSmartLetterChip to LinearLayout and the layout must use that
   * class or a subclass.
   */
  @NonNull
  public final LinearLayout cvSmartLetterChip;

  /**
   * Holds the EditPopupCardBinding that bind builds from the view under ViewIds.editPopupCard, not
   * the View itself; this class keeps no separate reference to that raw View.
   */
  @NonNull
  public final EditPopupCardBinding editPopupCard;

  /**
   * Nested binding of type RelativeImageBinding2, built by bind from the view found under
   * ViewIds.errorInvalidPostcodeBottomLayout.
   */
  @NonNull
  public final RelativeImageBinding2 errorInvalidPostcodeBottomLayout;

  /**
   * One of the four FloatingActionButton fields, with fullscreenButton, ivDetectQrCode and
   * orderOriginalButton; bound from ViewIds.fab.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * Bound from ViewIds.fabFrameLayout as a FrameLayout; bind looks it up right after fab and
   * before fabTitle.
   */
  @NonNull
  public final FrameLayout fabFrameLayout;

  /**
   * Typed TextView, so any TextView subclass under ViewIds.fabTitle passes the cast in bind.
   */
  @NonNull
  public final TextView fabTitle;

  /**
   * Bound from ViewIds.frameEditDocPopup as a FrameLayout; it is a separate lookup from the nested
   * editPopupCard binding.
   */
  @NonNull
  public final FrameLayout frameEditDocPopup;

  /**
   * Bound from ViewIds.fullscreenButton; the layout must declare a FloatingActionButton or a
   * subclass there.
   */
  @NonNull
  public final FloatingActionButton fullscreenButton;

  /**
   * Bound from ViewIds.hs_tag as a HorizontalScrollView. tagGroup is looked up separately under
   * its own ID, so this class does not record whether one contains the other.
   */
  @NonNull
  public final HorizontalScrollView hsTag;

  /**
   * Bound from ViewIds.ivAttachment as an ImageView.
   */
  @NonNull
  public final ImageView ivAttachment;

  /**
   * Typed FloatingActionButton even though it shares the iv prefix with the ImageView fields, so
   * bind casts the view under ViewIds.ivDetectQrCode to FloatingActionButton.
   */
  @NonNull
  public final FloatingActionButton ivDetectQrCode;

  /**
   * Bound from ViewIds.iv_document_thumbnail as an ImageView.
   */
  @NonNull
  public final ImageView ivDocumentThumbnail;

  /**
   * Bound from ViewIds.iv_logo as an ImageView.
   */
  @NonNull
  public final ImageView ivLogo;

  /**
   * Bound from ViewIds.iv_plane as an ImageView.
   */
  @NonNull
  public final ImageView ivPlane;

  /**
   * Bound from ViewIds.ivPoweredBy; ivPoweredByPdf is a separate view under a separate ID.
   */
  @NonNull
  public final ImageView ivPoweredBy;

  /**
   * The ID constant is spelled ViewIds.ivPoweredByPDf, with a capital D and f, while this field
   * ends in Pdf, so a text search for one spelling does not find the other.
   */
  @NonNull
  public final ImageView ivPoweredByPdf;

  /**
   * Bound from ViewIds.ivQrLoader as an ImageView; ivLoader and ivLoading are separate views found
   * under R.id IDs in the second group.
   */
  @NonNull
  public final ImageView ivQrLoader;

  /**
   * DialogBinding built from the view under ViewIds.largeFilePopUp; only the nested binding is
   * kept.
   */
  @NonNull
  public final DialogBinding largeFilePopUp;

  /**
   * BottomBarBinding built from the view under ViewIds.layout_bottom_main.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  /**
   * DashboardBinding built from the view under ViewIds.layoutMenuDetail; inside bind its local
   * variable is named dashboardBinding rather than after this field.
   */
  @NonNull
  public final DashboardBinding layoutMenuDetail;

  /**
   * CardOnlyBinding built from the view under ViewIds.layout_menu_shadow.
   */
  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  /**
   * Typed ConstraintLayout even though the name starts with ll, so bind casts the view under
   * ViewIds.ll_main_pdf_layout to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llMainPdfLayout;

  /**
   * Bound from ViewIds.llNoPermissionToReply as a LinearLayout.
   */
  @NonNull
  public final LinearLayout llNoPermissionToReply;

  /**
   * Bound from ViewIds.llResponseError as a LinearLayout.
   */
  @NonNull
  public final LinearLayout llResponseError;

  /**
   * Bound from ViewIds.mylife_menu as a LinearLayout, while mylifeMenuShadow is a RelativeLayout,
   * so the two IDs need different view classes in the layout.
   */
  @NonNull
  public final LinearLayout mylifeMenu;

  /**
   * Bound from ViewIds.mylife_menu_shadow as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  /**
   * Bound from ViewIds.nestedScroll as an androidx NestedScrollView; a framework ScrollView under
   * that ID would fail the cast.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Bound from ViewIds.pdfLoading as an ImageView and looked up just before pdfView.
   */
  @NonNull
  public final ImageView pdfLoading;

  /**
   * Typed as the PDFView class from com.valrelin.pdf_viewer, so the layout must declare that class
   * or a subclass under ViewIds.pdfView.
   */
  @NonNull
  public final PDFView pdfView;

  /**
   * ConstraintItemBinding built from the view under ViewIds.rlOriginalLetterLayout.
   */
  @NonNull
  public final ConstraintItemBinding rlOriginalLetterLayout;

  /**
   * CheckItemBinding built from the view under ViewIds.rlTootipBranded; the field and the ID use
   * the same spelling.
   */
  @NonNull
  public final CheckItemBinding rlTootipBranded;

  /**
   * RlTrashLetterLayoutBinding built from the view under ViewIds.rlTrashLetterLayout.
   */
  @NonNull
  public final RlTrashLetterLayoutBinding rlTrashLetterLayout;

  /**
   * Bound from ViewIds.rr_background as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rrBackground;

  /**
   * Bound from ViewIds.rvAttachDocuments as an androidx RecyclerView; this class sets no adapter
   * or layout manager, so both are left to the caller.
   */
  @NonNull
  public final RecyclerView rvAttachDocuments;

  /**
   * Typed Button, like smartBtnContinue, so a plain TextView under ViewIds.smartBtnCancel would
   * fail the cast in bind.
   */
  @NonNull
  public final Button smartBtnCancel;

  /**
   * Bound from ViewIds.smartBtnContinue as a Button.
   */
  @NonNull
  public final Button smartBtnContinue;

  /**
   * Bound from ViewIds.smartLetterBottom as a LinearLayout.
   */
  @NonNull
  public final LinearLayout smartLetterBottom;

  /**
   * Typed as com.valrelin.customUI.NestedWebView, so a plain WebView under ViewIds.smartLetterWeb
   * would fail the cast in bind.
   */
  @NonNull
  public final NestedWebView smartLetterWeb;

  /**
   * Framework android.widget.Space, bound from ViewIds.space.
   */
  @NonNull
  public final Space space;

  /**
   * The androidx.legacy Space class, not android.widget.Space like the space field, so the layout
   * must use the legacy class under ViewIds.space1.
   */
  @NonNull
  public final androidx.legacy.widget.Space space1;

  /**
   * Material ChipGroup bound from ViewIds.tag_group.
   */
  @NonNull
  public final ChipGroup tagGroup;

  /**
   * The androidx.appcompat Toolbar, which does not extend android.widget.Toolbar, so a framework
   * Toolbar under ViewIds.toolbar fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from ViewIds.toolbar_layout as a Material CollapsingToolbarLayout.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Bound from ViewIds.tv_address as a TextView.
   */
  @NonNull
  public final TextView tvAddress;

  /**
   * Bound from ViewIds.tvAiAnalysing as a TextView, just before tvAiScanned.
   */
  @NonNull
  public final TextView tvAiAnalysing;

  /**
   * Bound from ViewIds.tvAiScanned as a TextView.
   */
  @NonNull
  public final TextView tvAiScanned;

  /**
   * Bound from ViewIds.tv_amount as a TextView.
   */
  @NonNull
  public final TextView tvAmount;

  /**
   * Bound from ViewIds.tv_date as a TextView.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * Bound from ViewIds.tv_edit_letter as a TextView.
   */
  @NonNull
  public final TextView tvEditLetter;

  /**
   * Bound from ViewIds.tvMessageLetter; tvMessage is a separate view found under
   * R.id.lde_tv_message.
   */
  @NonNull
  public final TextView tvMessageLetter;

  /**
   * Bound from ViewIds.tv_pdf_white_opacity and typed TextView.
   */
  @NonNull
  public final TextView tvPdfWhiteOpacity;

  /**
   * Bound from ViewIds.tvReminder; layoutReminder is a separate nested binding under an R.id ID.
   */
  @NonNull
  public final TextView tvReminder;

  /**
   * Bound from ViewIds.tvRequiresSignature as a TextView.
   */
  @NonNull
  public final TextView tvRequiresSignature;

  /**
   * Bound from ViewIds.tvSenderEmail; tvEmail is a separate view found under R.id.lde_tv_email.
   */
  @NonNull
  public final TextView tvSenderEmail;

  /**
   * Bound from ViewIds.tv_smart_letter_chip as a TextView, separate from the cvSmartLetterChip
   * layout.
   */
  @NonNull
  public final TextView tvSmartLetterChip;

  /**
   * Bound from ViewIds.tv_sub_title; subtitleSection is a separate nested binding.
   */
  @NonNull
  public final TextView tvSubTitle;

  /**
   * Bound from ViewIds.tvTagInca as a TextView.
   */
  @NonNull
  public final TextView tvTagInca;

  /**
   * Bound from ViewIds.tv_title as a TextView.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from ViewIds.tv_transmitted; tvInvoiceTransmitted and ivTransmittedInfo are separate
   * views in the R.id group.
   */
  @NonNull
  public final TextView tvTransmitted;

  /**
   * Field named view, bound from ViewIds.view. It is typed plain View, so bind accepts a view of
   * any class under that ID.
   */
  @NonNull
  public final View view;

  /**
   * Bound from ViewIds.viewAnimBeforeEdit as a plain View.
   */
  @NonNull
  public final View viewAnimBeforeEdit;

  /**
   * Bound from ViewIds.viewEditAnimateHeader and the last field of the ViewIds group; the fields
   * after it come from R.id.
   */
  @NonNull
  public final View viewEditAnimateHeader;

  /**
   * First field of the R.id group: bound from R.id.lde_ai_scan_overlay, and bind throws at once if
   * it is missing instead of taking the shared break path.
   */
  @NonNull
  public final View aiScanOverlay;

  /**
   * Typed TextView, not Button, so any TextView subclass, Button included, passes the cast under
   * R.id.lde_btn_bank. btnSubmitForm is the only btn-prefixed field typed Button.
   */
  @NonNull
  public final TextView btnBank;

  /**
   * Bound from R.id.lde_btn_detail as a TextView.
   */
  @NonNull
  public final TextView btnDetail;

  /**
   * Bound from R.id.lde_btn_refresh_ai as a TextView.
   */
  @NonNull
  public final TextView btnRefreshAi;

  /**
   * Bound from R.id.lde_btn_signature; layoutSesSignature and tvSignatureTag are separate views.
   */
  @NonNull
  public final TextView btnSignature;

  /**
   * Typed Button, so a plain TextView under R.id.lde_btn_submit_form fails the cast.
   */
  @NonNull
  public final Button btnSubmitForm;

  /**
   * Bound from R.id.lde_cl_footer as a ConstraintLayout; documentFooter is a separate
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clFooter;

  /**
   * Bound from R.id.lde_cl_letter_card as a ConstraintLayout; cvLetter is a separate CardView.
   */
  @NonNull
  public final ConstraintLayout clLetterCard;

  /**
   * Bound from R.id.lde_content_container as a LinearLayout, unlike contentLayout, which is a
   * FrameLayout.
   */
  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Bound from R.id.lde_content_layout as a FrameLayout; layoutContent is a separate
   * ConstraintLayout.
   */
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Bound from R.id.lde_cv_letter as a CardView.
   */
  @NonNull
  public final CardView cvLetter;

  /**
   * Bound from R.id.lde_document_container as a FrameLayout.
   */
  @NonNull
  public final FrameLayout documentContainer;

  /**
   * Bound from R.id.lde_document_footer as a LinearLayout.
   */
  @NonNull
  public final LinearLayout documentFooter;

  /**
   * Typed TextView and bound from R.id.lde_edit_tags.
   */
  @NonNull
  public final TextView editTags;

  /**
   * Typed ImageView, unlike the FloatingActionButton fields, so bind casts the view under
   * R.id.lde_fab_menu to ImageView.
   */
  @NonNull
  public final ImageView fabMenu;

  /**
   * Plain View bound from R.id.lde_header; headerCard, headerLayout, layoutHeader and viewHeader
   * are all separate views with their own IDs.
   */
  @NonNull
  public final View header;

  /**
   * Bound from R.id.lde_header_card as a CardView.
   */
  @NonNull
  public final CardView headerCard;

  /**
   * Bound from R.id.lde_header_layout as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Bound from R.id.lde_info_card as a CardView.
   */
  @NonNull
  public final CardView infoCard;

  /**
   * Bound from R.id.lde_iv_back as an ImageView.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Bound from R.id.lde_iv_collect_transfer as an ImageView.
   */
  @NonNull
  public final ImageView ivCollectTransfer;

  /**
   * Bound from R.id.lde_iv_document_preview; ivDocumentThumbnail is a separate view found under a
   * ViewIds ID.
   */
  @NonNull
  public final ImageView ivDocumentPreview;

  /**
   * Bound from R.id.lde_iv_loader; ivLoading and ivQrLoader are separate views.
   */
  @NonNull
  public final ImageView ivLoader;

  /**
   * Bound from R.id.lde_iv_loading as an ImageView.
   */
  @NonNull
  public final ImageView ivLoading;

  /**
   * Bound from R.id.lde_iv_scan_qr as an ImageView, separate from ivDetectQrCode, which is a
   * FloatingActionButton.
   */
  @NonNull
  public final ImageView ivScanQr;

  /**
   * Bound from R.id.lde_iv_transmitted_info as an ImageView.
   */
  @NonNull
  public final ImageView ivTransmittedInfo;

  /**
   * Bound from R.id.lde_layout_content as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Bound from R.id.lde_layout_document_header as a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutDocumentHeader;

  /**
   * Bound from R.id.lde_layout_header as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Bound from R.id.lde_layout_image_preview as a FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutImagePreview;

  /**
   * Plain View bound from R.id.lde_layout_overlay; viewOverlay and viewOverlayShadow are separate
   * views.
   */
  @NonNull
  public final View layoutOverlay;

  /**
   * Bound from R.id.lde_layout_preview as a FrameLayout; layoutPreviewActions is a separate nested
   * binding.
   */
  @NonNull
  public final FrameLayout layoutPreview;

  /**
   * Bound from R.id.lde_layout_response_sent as a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutResponseSent;

  /**
   * Bound from R.id.lde_layout_ses_signature as a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutSesSignature;

  /**
   * Bound from R.id.lde_order_original_button as a FloatingActionButton; layoutOrderOriginal is a
   * separate nested binding.
   */
  @NonNull
  public final FloatingActionButton orderOriginalButton;

  /**
   * Bound from R.id.lde_order_original_hint as a TextView.
   */
  @NonNull
  public final TextView orderOriginalHint;

  /**
   * Plain View bound from R.id.lde_page_view.
   */
  @NonNull
  public final View pageView;

  /**
   * Plain View bound from R.id.lde_qr_overlay_view.
   */
  @NonNull
  public final View qrOverlayView;

  /**
   * Bound from R.id.lde_smart_letter_header as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout smartLetterHeader;

  /**
   * Bound from R.id.lde_tv_admin_only_hint as a TextView.
   */
  @NonNull
  public final TextView tvAdminOnlyHint;

  /**
   * Bound from R.id.lde_tv_content as a TextView.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Bound from R.id.lde_tv_details; btnDetail is a separate TextView.
   */
  @NonNull
  public final TextView tvDetails;

  /**
   * Bound from R.id.lde_tv_email as a TextView.
   */
  @NonNull
  public final TextView tvEmail;

  /**
   * Bound from R.id.lde_tv_invoice_transmitted as a TextView.
   */
  @NonNull
  public final TextView tvInvoiceTransmitted;

  /**
   * Bound from R.id.lde_tv_message as a TextView.
   */
  @NonNull
  public final TextView tvMessage;

  /**
   * Bound from R.id.lde_tv_response_sent_at as a TextView.
   */
  @NonNull
  public final TextView tvResponseSentAt;

  /**
   * Bound from R.id.lde_tv_response_title as a TextView.
   */
  @NonNull
  public final TextView tvResponseTitle;

  /**
   * Bound from R.id.lde_tv_sender_label as a TextView.
   */
  @NonNull
  public final TextView tvSenderLabel;

  /**
   * Bound from R.id.lde_tv_signature_tag as a TextView.
   */
  @NonNull
  public final TextView tvSignatureTag;

  /**
   * Typed TextView and bound from R.id.lde_tv_smart_back.
   */
  @NonNull
  public final TextView tvSmartBack;

  /**
   * Plain View bound from R.id.lde_view_animated_background.
   */
  @NonNull
  public final View viewAnimatedBackground;

  /**
   * Plain View bound from R.id.lde_view_background, separate from cvBackground and rrBackground.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Plain View bound from R.id.lde_view_balloon_overlay.
   */
  @NonNull
  public final View viewBalloonOverlay;

  /**
   * Plain View bound from R.id.lde_view_banner.
   */
  @NonNull
  public final View viewBanner;

  /**
   * Plain View bound from R.id.lde_view_header.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Plain View bound from R.id.lde_view_menu_overlay.
   */
  @NonNull
  public final View viewMenuOverlay;

  /**
   * Plain View bound from R.id.lde_view_overlay.
   */
  @NonNull
  public final View viewOverlay;

  /**
   * Plain View bound from R.id.lde_view_overlay_shadow and the last single-view field; the fields
   * after it are all nested bindings.
   */
  @NonNull
  public final View viewOverlayShadow;

  /**
   * First nested binding of the R.id group: built by LetterBottomMenuBinding.bind from the view
   * under R.id.lde_layout_bottom_menu, and the raw View is not kept.
   */
  @NonNull
  public final LetterBottomMenuBinding layoutBottomMenu;

  /**
   * LetterActionsBinding built from the view under R.id.lde_layout_actions.
   */
  @NonNull
  public final LetterActionsBinding layoutActions;

  /**
   * LetterToolbarBinding built from the view under R.id.lde_layout_toolbar; the toolbar field is a
   * separate Toolbar view.
   */
  @NonNull
  public final LetterToolbarBinding layoutToolbar;

  /**
   * OrderOriginalBinding built from the view under R.id.lde_layout_order_original.
   */
  @NonNull
  public final OrderOriginalBinding layoutOrderOriginal;

  /**
   * SlideToSignBinding built from the view under R.id.lde_layout_slide_to_sign.
   */
  @NonNull
  public final SlideToSignBinding layoutSlideToSign;

  /**
   * LetterUndoBinding built from the view under R.id.lde_layout_undo.
   */
  @NonNull
  public final LetterUndoBinding layoutUndo;

  /**
   * BrandedPopupBinding built from the view under R.id.lde_layout_branded_popup.
   */
  @NonNull
  public final BrandedPopupBinding layoutBrandedPopup;

  /**
   * PaymentPopupBinding built from the view under R.id.lde_layout_payment_popup.
   */
  @NonNull
  public final PaymentPopupBinding layoutPaymentPopup;

  /**
   * MenuBarBinding built from the view under R.id.lde_bottom_menu_bar, separate from
   * layoutBottomMenu and layoutBottomMain.
   */
  @NonNull
  public final MenuBarBinding bottomMenuBar;

  /**
   * HintBinding built from the view under R.id.lde_layout_hint.
   */
  @NonNull
  public final HintBinding layoutHint;

  /**
   * LetterMenuBinding built from the view under R.id.lde_layout_menu, separate from mylifeMenu and
   * layoutMenuDetail.
   */
  @NonNull
  public final LetterMenuBinding layoutMenu;

  /**
   * ProgressLayoutBinding built from the view under R.id.lde_layout_progress.
   */
  @NonNull
  public final ProgressLayoutBinding layoutProgress;

  /**
   * ReminderIconBinding built from the view under R.id.lde_layout_reminder.
   */
  @NonNull
  public final ReminderIconBinding layoutReminder;

  /**
   * CheckboxRowBinding built from the view under R.id.lde_layout_checkbox.
   */
  @NonNull
  public final CheckboxRowBinding layoutCheckbox;

  /**
   * DocumentActionsBinding built from the view under R.id.lde_document_actions.
   */
  @NonNull
  public final DocumentActionsBinding documentActions;

  /**
   * DownloadCardBinding built from the view under R.id.lde_download_card.
   */
  @NonNull
  public final DownloadCardBinding downloadCard;

  /**
   * SubtitleSectionBinding built from the view under R.id.lde_subtitle_section.
   */
  @NonNull
  public final SubtitleSectionBinding subtitleSection;

  /**
   * PreviewActionsBinding built from the view under R.id.lde_layout_preview_actions.
   */
  @NonNull
  public final PreviewActionsBinding layoutPreviewActions;

  /**
   * Last field and last lookup in bind: AddressErrorBinding built from the view under
   * R.id.lde_layout_address_error, so a missing ID here is reported only after every other view
   * has been found.
   */
  @NonNull
  public final AddressErrorBinding layoutAddressError;

  /**
   * Only stores the references it is given; it does no lookups or checks, so the NonNull contract
   * depends on bind, which reaches this call only after every lookup has returned non-null.
   * Parameters are positional and many share a type, with dozens of TextView, View and ImageView
   * parameters, so bind's argument list must keep exactly this order. Swapping two arguments of
   * the same type still compiles but puts one view into the other's field.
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
      @NonNull View viewEditAnimateHeader, @NonNull View aiScanOverlay, @NonNull TextView btnBank, @NonNull TextView btnDetail, @NonNull TextView btnRefreshAi, @NonNull TextView btnSignature, @NonNull Button btnSubmitForm, @NonNull ConstraintLayout clFooter, @NonNull ConstraintLayout clLetterCard, @NonNull LinearLayout contentContainer, @NonNull FrameLayout contentLayout, @NonNull CardView cvLetter, @NonNull FrameLayout documentContainer, @NonNull LinearLayout documentFooter, @NonNull TextView editTags, @NonNull ImageView fabMenu, @NonNull View header, @NonNull CardView headerCard, @NonNull ConstraintLayout headerLayout, @NonNull CardView infoCard, @NonNull ImageView ivBack, @NonNull ImageView ivCollectTransfer, @NonNull ImageView ivDocumentPreview, @NonNull ImageView ivLoader, @NonNull ImageView ivLoading, @NonNull ImageView ivScanQr, @NonNull ImageView ivTransmittedInfo, @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutDocumentHeader, @NonNull ConstraintLayout layoutHeader, @NonNull FrameLayout layoutImagePreview, @NonNull View layoutOverlay, @NonNull FrameLayout layoutPreview, @NonNull LinearLayout layoutResponseSent, @NonNull LinearLayout layoutSesSignature, @NonNull FloatingActionButton orderOriginalButton, @NonNull TextView orderOriginalHint, @NonNull View pageView, @NonNull View qrOverlayView, @NonNull ConstraintLayout smartLetterHeader, @NonNull TextView tvAdminOnlyHint, @NonNull TextView tvContent, @NonNull TextView tvDetails, @NonNull TextView tvEmail, @NonNull TextView tvInvoiceTransmitted, @NonNull TextView tvMessage, @NonNull TextView tvResponseSentAt, @NonNull TextView tvResponseTitle, @NonNull TextView tvSenderLabel, @NonNull TextView tvSignatureTag, @NonNull TextView tvSmartBack, @NonNull View viewAnimatedBackground, @NonNull View viewBackground, @NonNull View viewBalloonOverlay, @NonNull View viewBanner, @NonNull View viewHeader, @NonNull View viewMenuOverlay, @NonNull View viewOverlay, @NonNull View viewOverlayShadow, @NonNull LetterBottomMenuBinding layoutBottomMenu, @NonNull LetterActionsBinding layoutActions, @NonNull LetterToolbarBinding layoutToolbar, @NonNull OrderOriginalBinding layoutOrderOriginal, @NonNull SlideToSignBinding layoutSlideToSign, @NonNull LetterUndoBinding layoutUndo, @NonNull BrandedPopupBinding layoutBrandedPopup, @NonNull PaymentPopupBinding layoutPaymentPopup, @NonNull MenuBarBinding bottomMenuBar, @NonNull HintBinding layoutHint, @NonNull LetterMenuBinding layoutMenu, @NonNull ProgressLayoutBinding layoutProgress, @NonNull ReminderIconBinding layoutReminder, @NonNull CheckboxRowBinding layoutCheckbox, @NonNull DocumentActionsBinding documentActions, @NonNull DownloadCardBinding downloadCard, @NonNull SubtitleSectionBinding subtitleSection, @NonNull PreviewActionsBinding layoutPreviewActions, @NonNull AddressErrorBinding layoutAddressError) {
    // The assignments run in a different order from the parameters. That order has no effect,
    // because each line copies one parameter into its own final field, and the language requires
    // every final field to be assigned exactly once in this constructor; a new field added without
    // an assignment here does not compile.
    this.aiScanOverlay = aiScanOverlay;
    this.btnBank = btnBank;
    this.btnDetail = btnDetail;
    this.btnRefreshAi = btnRefreshAi;
    this.btnSignature = btnSignature;
    this.btnSubmitForm = btnSubmitForm;
    this.clFooter = clFooter;
    this.clLetterCard = clLetterCard;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.cvLetter = cvLetter;
    this.documentContainer = documentContainer;
    this.documentFooter = documentFooter;
    this.editTags = editTags;
    this.fabMenu = fabMenu;
    this.header = header;
    this.headerCard = headerCard;
    this.headerLayout = headerLayout;
    this.infoCard = infoCard;
    this.ivBack = ivBack;
    this.ivCollectTransfer = ivCollectTransfer;
    this.ivDocumentPreview = ivDocumentPreview;
    this.ivLoader = ivLoader;
    this.ivLoading = ivLoading;
    this.ivScanQr = ivScanQr;
    this.ivTransmittedInfo = ivTransmittedInfo;
    this.layoutContent = layoutContent;
    this.layoutDocumentHeader = layoutDocumentHeader;
    this.layoutHeader = layoutHeader;
    this.layoutImagePreview = layoutImagePreview;
    this.layoutOverlay = layoutOverlay;
    this.layoutPreview = layoutPreview;
    this.layoutResponseSent = layoutResponseSent;
    this.layoutSesSignature = layoutSesSignature;
    this.orderOriginalButton = orderOriginalButton;
    this.orderOriginalHint = orderOriginalHint;
    this.pageView = pageView;
    this.qrOverlayView = qrOverlayView;
    this.smartLetterHeader = smartLetterHeader;
    this.tvAdminOnlyHint = tvAdminOnlyHint;
    this.tvContent = tvContent;
    this.tvDetails = tvDetails;
    this.tvEmail = tvEmail;
    this.tvInvoiceTransmitted = tvInvoiceTransmitted;
    this.tvMessage = tvMessage;
    this.tvResponseSentAt = tvResponseSentAt;
    this.tvResponseTitle = tvResponseTitle;
    this.tvSenderLabel = tvSenderLabel;
    this.tvSignatureTag = tvSignatureTag;
    this.tvSmartBack = tvSmartBack;
    this.viewAnimatedBackground = viewAnimatedBackground;
    this.viewBackground = viewBackground;
    this.viewBalloonOverlay = viewBalloonOverlay;
    this.viewBanner = viewBanner;
    this.viewHeader = viewHeader;
    this.viewMenuOverlay = viewMenuOverlay;
    this.viewOverlay = viewOverlay;
    this.viewOverlayShadow = viewOverlayShadow;
    // From here to layoutAddressError the values are nested binding objects that bind has already
    // built, so this constructor stores bindings, not raw views.
    this.layoutBottomMenu = layoutBottomMenu;
    this.layoutActions = layoutActions;
    this.layoutToolbar = layoutToolbar;
    this.layoutOrderOriginal = layoutOrderOriginal;
    this.layoutSlideToSign = layoutSlideToSign;
    this.layoutUndo = layoutUndo;
    this.layoutBrandedPopup = layoutBrandedPopup;
    this.layoutPaymentPopup = layoutPaymentPopup;
    this.bottomMenuBar = bottomMenuBar;
    this.layoutHint = layoutHint;
    this.layoutMenu = layoutMenu;
    this.layoutProgress = layoutProgress;
    this.layoutReminder = layoutReminder;
    this.layoutCheckbox = layoutCheckbox;
    this.documentActions = documentActions;
    this.downloadCard = downloadCard;
    this.subtitleSection = subtitleSection;
    this.layoutPreviewActions = layoutPreviewActions;
    this.layoutAddressError = layoutAddressError;
    // rootView receives the same object that bind also passes as clMainRoot2.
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
   * Returns the stored root with no lookup, so every call gives the same instance. The covariant
   * return type narrows ViewBinding's View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * turn the root's layout_ attributes into LayoutParams, and the caller must add the returned
   * root to a hierarchy itself.
   */
  @NonNull
  public static LetterDetailEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which never reaches the addView branch
    // of the other overload.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterward by hand, so the view passed to
   * bind is always the layout's own root, never the parent. When parent is non-null,
   * LayoutInflater still uses it to build the root's LayoutParams.
   */
  @NonNull
  public static LetterDetailEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false here is what gives the root LayoutParams matching the parent's
    // type before any attach happens.
    View root = inflater.inflate(R.layout.activity_letter_detail_end, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, the addView call throws
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing, the exception comes
    // out with the root already added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree. rootView must be a ConstraintLayout, or the
   * cast for clMainRoot2 throws ClassCastException. Each child is found with
   * ViewBindings.findChildViewById, which searches the root's children and their descendants. The
   * result is cast to the declared local type, so a view of the wrong class under a correct ID
   * fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static LetterDetailEndBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    // The labeled block gives the ViewIds lookups a shared failure path. break missingId leaves
    // the block with id still holding the ID that was not found, and the code after the block
    // turns it into the exception. The return at the end of the block is the only way out without
    // throwing.
    missingId: {
      // id is set before every lookup so that the shared failure path reports the right resource.
      // A lookup added without first assigning id would report the ID of the previous lookup.
      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      // No lookup here: the root itself is reused and cast to ConstraintLayout. Example: if the
      // root were a FrameLayout, the three lookups above would succeed and this cast would then
      // throw ClassCastException before clScroll is checked.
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
      View editPopupCard = ViewBindings.findChildViewById(rootView, id);
      if (editPopupCard == null) {
        break missingId;
      }
      // Nested layout: the found View is handed to EditPopupCardBinding.bind, and only the
      // returned binding is kept for the constructor.
      EditPopupCardBinding editPopupCardBinding = EditPopupCardBinding.bind(editPopupCard);

      id = ViewIds.errorInvalidPostcodeBottomLayout;
      View errorInvalidPostcodeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorInvalidPostcodeBottomLayout == null) {
        break missingId;
      }
      // The local variable carries a Binding suffix to tell it apart from the raw View found just
      // above; only this binding reaches the constructor.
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

      // The ID constant is written ivPoweredByPDf while the local variable and field are
      // ivPoweredByPdf; both refer to this single lookup.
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
      // Same pattern as editPopupCard: the View is found first, and only DialogBinding's result is
      // passed on.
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
      // Named dashboardBinding rather than layoutMenuDetailBinding, but it is passed in the
      // layoutMenuDetail constructor position.
      DashboardBinding dashboardBinding = DashboardBinding.bind(layoutMenuDetail);

      id = ViewIds.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      // CardOnlyBinding wraps the view under ViewIds.layout_menu_shadow and is passed right after
      // dashboardBinding.
      CardOnlyBinding layoutMenuShadowBinding = CardOnlyBinding.bind(layoutMenuShadow);

      id = ViewIds.ll_main_pdf_layout;
      // Cast to ConstraintLayout even though the ID begins with ll.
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
      // These three nested bindings, for rlOriginalLetterLayout, rlTootipBranded and
      // rlTrashLetterLayout, are built in this order and passed to the constructor in the same
      // order.
      ConstraintItemBinding rlOriginalLetterLayoutBinding = ConstraintItemBinding.bind(rlOriginalLetterLayout);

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
      // Resolves to android.widget.Space through the import; the next lookup names
      // androidx.legacy.widget.Space in full because both classes share the simple name Space.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.space1;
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
      // Resolves to androidx.appcompat.widget.Toolbar through the import, so the view under
      // ViewIds.toolbar must be that class or a subclass.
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
      // A plain View target, so this lookup cannot fail a cast; it fails only when the ID is
      // absent.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ViewIds.viewAnimBeforeEdit;
      View viewAnimBeforeEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimBeforeEdit == null) {
        break missingId;
      }

      // Last lookup that uses break missingId; every lookup after it throws in place.
      id = ViewIds.viewEditAnimateHeader;
      View viewEditAnimateHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewEditAnimateHeader == null) {
        break missingId;
      }

      // From here on, IDs come from ch.klara.epost.R.id instead of ViewIds, and a missing view
      // throws right away instead of breaking out of the block. The message is built the same way
      // in both groups, so callers see one format whichever group failed.
      id = ch.klara.epost.R.id.lde_ai_scan_overlay;
      View aiScanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (aiScanOverlay == null) {
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the XML ID rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_btn_bank;
      // Cast to TextView, so a Button under this ID also passes, because Button extends TextView.
      TextView btnBank = ViewBindings.findChildViewById(rootView, id);
      if (btnBank == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_btn_detail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_btn_refresh_ai;
      TextView btnRefreshAi = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshAi == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_btn_signature;
      TextView btnSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnSignature == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_btn_submit_form;
      // Cast to Button, which is stricter than the TextView casts used for the other btn-prefixed
      // lookups above.
      Button btnSubmitForm = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitForm == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_cl_footer;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_cl_letter_card;
      ConstraintLayout clLetterCard = ViewBindings.findChildViewById(rootView, id);
      if (clLetterCard == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_cv_letter;
      CardView cvLetter = ViewBindings.findChildViewById(rootView, id);
      if (cvLetter == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_document_container;
      FrameLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_document_footer;
      LinearLayout documentFooter = ViewBindings.findChildViewById(rootView, id);
      if (documentFooter == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_edit_tags;
      TextView editTags = ViewBindings.findChildViewById(rootView, id);
      if (editTags == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_fab_menu;
      // Cast to ImageView; a FloatingActionButton would also pass, because it extends ImageView
      // through its superclasses.
      ImageView fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_header_card;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_iv_collect_transfer;
      ImageView ivCollectTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectTransfer == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_iv_document_preview;
      ImageView ivDocumentPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentPreview == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_iv_loader;
      ImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_iv_scan_qr;
      ImageView ivScanQr = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQr == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_iv_transmitted_info;
      ImageView ivTransmittedInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTransmittedInfo == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_layout_document_header;
      LinearLayout layoutDocumentHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocumentHeader == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_layout_image_preview;
      FrameLayout layoutImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagePreview == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_layout_overlay;
      View layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_layout_response_sent;
      LinearLayout layoutResponseSent = ViewBindings.findChildViewById(rootView, id);
      if (layoutResponseSent == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_layout_ses_signature;
      LinearLayout layoutSesSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutSesSignature == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_order_original_button;
      // Cast to FloatingActionButton, the same class used for fab, fullscreenButton and
      // ivDetectQrCode.
      FloatingActionButton orderOriginalButton = ViewBindings.findChildViewById(rootView, id);
      if (orderOriginalButton == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_order_original_hint;
      TextView orderOriginalHint = ViewBindings.findChildViewById(rootView, id);
      if (orderOriginalHint == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_page_view;
      View pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_qr_overlay_view;
      View qrOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (qrOverlayView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_smart_letter_header;
      ConstraintLayout smartLetterHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartLetterHeader == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_admin_only_hint;
      TextView tvAdminOnlyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminOnlyHint == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_invoice_transmitted;
      TextView tvInvoiceTransmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTransmitted == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_response_sent_at;
      TextView tvResponseSentAt = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseSentAt == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_response_title;
      TextView tvResponseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseTitle == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_sender_label;
      TextView tvSenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderLabel == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_signature_tag;
      TextView tvSignatureTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureTag == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_tv_smart_back;
      TextView tvSmartBack = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartBack == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_view_animated_background;
      View viewAnimatedBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimatedBackground == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_view_balloon_overlay;
      View viewBalloonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewBalloonOverlay == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_view_banner;
      View viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_view_menu_overlay;
      View viewMenuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuOverlay == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_view_overlay_shadow;
      View viewOverlayShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayShadow == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      id = ch.klara.epost.R.id.lde_layout_bottom_menu;
      // The remaining lookups all find a container View, check it for null, and wrap it with its
      // binding class's bind. Only the wrapper is kept, so each local variable drops the View
      // suffix its raw view carries.
      View layoutBottomMenuView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMenuView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      LetterBottomMenuBinding layoutBottomMenu = LetterBottomMenuBinding.bind(layoutBottomMenuView);

      id = ch.klara.epost.R.id.lde_layout_actions;
      View layoutActionsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionsView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      LetterActionsBinding layoutActions = LetterActionsBinding.bind(layoutActionsView);

      id = ch.klara.epost.R.id.lde_layout_toolbar;
      View layoutToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      LetterToolbarBinding layoutToolbar = LetterToolbarBinding.bind(layoutToolbarView);

      id = ch.klara.epost.R.id.lde_layout_order_original;
      View layoutOrderOriginalView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderOriginalView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      OrderOriginalBinding layoutOrderOriginal = OrderOriginalBinding.bind(layoutOrderOriginalView);

      id = ch.klara.epost.R.id.lde_layout_slide_to_sign;
      View layoutSlideToSignView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlideToSignView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      SlideToSignBinding layoutSlideToSign = SlideToSignBinding.bind(layoutSlideToSignView);

      id = ch.klara.epost.R.id.lde_layout_undo;
      View layoutUndoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutUndoView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      LetterUndoBinding layoutUndo = LetterUndoBinding.bind(layoutUndoView);

      id = ch.klara.epost.R.id.lde_layout_branded_popup;
      View layoutBrandedPopupView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandedPopupView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      BrandedPopupBinding layoutBrandedPopup = BrandedPopupBinding.bind(layoutBrandedPopupView);

      id = ch.klara.epost.R.id.lde_layout_payment_popup;
      View layoutPaymentPopupView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentPopupView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      PaymentPopupBinding layoutPaymentPopup = PaymentPopupBinding.bind(layoutPaymentPopupView);

      id = ch.klara.epost.R.id.lde_bottom_menu_bar;
      View bottomMenuBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuBarView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      // The MenuBarBinding is built from the view under R.id.lde_bottom_menu_bar and stored as
      // bottomMenuBar; the raw View stays local to this method.
      MenuBarBinding bottomMenuBar = MenuBarBinding.bind(bottomMenuBarView);

      id = ch.klara.epost.R.id.lde_layout_hint;
      View layoutHintView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHintView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      HintBinding layoutHint = HintBinding.bind(layoutHintView);

      id = ch.klara.epost.R.id.lde_layout_menu;
      View layoutMenuView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      // LetterMenuBinding wraps the view under R.id.lde_layout_menu; this is a different ID from
      // ViewIds.layoutMenuDetail, which feeds DashboardBinding.
      LetterMenuBinding layoutMenu = LetterMenuBinding.bind(layoutMenuView);

      id = ch.klara.epost.R.id.lde_layout_progress;
      View layoutProgressView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      ProgressLayoutBinding layoutProgress = ProgressLayoutBinding.bind(layoutProgressView);

      id = ch.klara.epost.R.id.lde_layout_reminder;
      View layoutReminderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminderView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      ReminderIconBinding layoutReminder = ReminderIconBinding.bind(layoutReminderView);

      id = ch.klara.epost.R.id.lde_layout_checkbox;
      View layoutCheckboxView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckboxView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      CheckboxRowBinding layoutCheckbox = CheckboxRowBinding.bind(layoutCheckboxView);

      id = ch.klara.epost.R.id.lde_document_actions;
      View documentActionsView = ViewBindings.findChildViewById(rootView, id);
      if (documentActionsView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      DocumentActionsBinding documentActions = DocumentActionsBinding.bind(documentActionsView);

      id = ch.klara.epost.R.id.lde_download_card;
      View downloadCardView = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      DownloadCardBinding downloadCard = DownloadCardBinding.bind(downloadCardView);

      id = ch.klara.epost.R.id.lde_subtitle_section;
      View subtitleSectionView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSectionView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      SubtitleSectionBinding subtitleSection = SubtitleSectionBinding.bind(subtitleSectionView);

      id = ch.klara.epost.R.id.lde_layout_preview_actions;
      View layoutPreviewActionsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewActionsView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      PreviewActionsBinding layoutPreviewActions = PreviewActionsBinding.bind(layoutPreviewActionsView);

      // Last lookup; reaching it means every earlier ID in both groups was found and cast.
      id = ch.klara.epost.R.id.lde_layout_address_error;
      View layoutAddressErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressErrorView == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      // The final nested binding is created, and the constructor call follows without further
      // checks.
      AddressErrorBinding layoutAddressError = AddressErrorBinding.bind(layoutAddressErrorView);
      // Arguments follow the constructor's parameter order exactly: the root cast again, giving
      // the same object as clMainRoot2, then the ViewIds group with nested bindings in place of
      // their raw views, then the R.id group ending in the nested bindings. Any change to the
      // parameter list must be mirrored here in the same position.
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
          viewEditAnimateHeader, aiScanOverlay, btnBank, btnDetail, btnRefreshAi, btnSignature, btnSubmitForm, clFooter, clLetterCard, contentContainer, contentLayout, cvLetter, documentContainer, documentFooter, editTags, fabMenu, header, headerCard, headerLayout, infoCard, ivBack, ivCollectTransfer, ivDocumentPreview, ivLoader, ivLoading, ivScanQr, ivTransmittedInfo, layoutContent, layoutDocumentHeader, layoutHeader, layoutImagePreview, layoutOverlay, layoutPreview, layoutResponseSent, layoutSesSignature, orderOriginalButton, orderOriginalHint, pageView, qrOverlayView, smartLetterHeader, tvAdminOnlyHint, tvContent, tvDetails, tvEmail, tvInvoiceTransmitted, tvMessage, tvResponseSentAt, tvResponseTitle, tvSenderLabel, tvSignatureTag, tvSmartBack, viewAnimatedBackground, viewBackground, viewBalloonOverlay, viewBanner, viewHeader, viewMenuOverlay, viewOverlay, viewOverlayShadow, layoutBottomMenu, layoutActions, layoutToolbar, layoutOrderOriginal, layoutSlideToSign, layoutUndo, layoutBrandedPopup, layoutPaymentPopup, bottomMenuBar, layoutHint, layoutMenu, layoutProgress, layoutReminder, layoutCheckbox, documentActions, downloadCard, subtitleSection, layoutPreviewActions, layoutAddressError);
    }
    // Reached only through break missingId, so id holds the first missing ID from the ViewIds
    // group. The views found so far are dropped, and no binding is created.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same message text as the throws inside the block, so a caller cannot tell from the
    // message which group the missing ID belonged to.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

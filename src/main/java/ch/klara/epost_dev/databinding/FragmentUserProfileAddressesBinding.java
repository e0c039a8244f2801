/*
 * Binds the views of the fragment_user_profile_addresses layout to typed, final fields so callers
 * can reach them without repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or call bind on a view tree they already hold. bind
 * resolves each required id in a fixed order, stops at the first id that yields null, and throws
 * with that id's resource name. A binding returned by bind therefore holds a non-null value for
 * each looked-up field. The root is a NestedScrollView that is held privately and returned by
 * getRoot; the same object also appears as the public nestedScroll field.
 */
package ch.klara.epost_dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ch.klara.epost_dev.R;

import h8.a_2;
import h8.b_2;

/**
 * The class is final and its constructor private, so instances come only from bind, either
 * directly or through inflate; getRoot is the member that satisfies a_2.
 */
public final class FragmentUserProfileAddressesBinding implements a_2 {
  /**
   * Top of the inflated tree, kept private so callers reach it through getRoot; it is the same
   * object as nestedScroll.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ScanAdDesc;

  @NonNull
  public final TextView ScanAdTitle;

  /**
   * Typed as TextView rather than Button, so callers get only the TextView API; because Button
   * extends TextView, bind's cast would also accept a Button under this id.
   */
  @NonNull
  public final TextView btnAddFirstAddress;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnLearnMore;

  @NonNull
  public final Button btnLearnMoreNotInterested;

  @NonNull
  public final Button btnNotInterested;

  @NonNull
  public final Button btnVisitWidgetStore;

  /**
   * Typed as RelativeLayout, so bind casts the view under btnWidgetStore to that class, and a view
   * of another class there fails at the cast.
   */
  @NonNull
  public final RelativeLayout btnWidgetStore;

  @NonNull
  public final CardView cardScanningService;

  @NonNull
  public final CardView cardScanningServiceActive;

  @NonNull
  public final CardView cardScanningServiceNoInterest;

  @NonNull
  public final CheckBox chkDoNotShow;

  @NonNull
  public final ConstraintLayout clScanServiceNotification;

  @NonNull
  public final CardView cvScanStatusNotification;

  @NonNull
  public final CardView cvScanningStatusBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final ImageView ivMobilePhone;

  @NonNull
  public final ImageView ivScanStatus;

  @NonNull
  public final ImageView ivScanStatusArrow;

  @NonNull
  public final TextView lblScanAdDesc;

  @NonNull
  public final TextView lblScanAdTitle;

  @NonNull
  public final LinearLayout llAdText;

  @NonNull
  public final LinearLayout llEmptyView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot refer
   * to one object.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final RecyclerView rvDeactivateAddressList;

  /**
   * Typed as RelativeLayout, unlike the two RecyclerView fields above it; bind casts the view
   * under rvScanningStatus to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rvScanningStatus;

  @NonNull
  public final LinearLayout scanAdText;

  @NonNull
  public final TextView tvCardScanningServiceDesc;

  @NonNull
  public final TextView tvEmptyTextTitle;

  @NonNull
  public final TextView tvReportMove;

  @NonNull
  public final TextView tvScanNotificationDesc;

  @NonNull
  public final TextView tvScanStatusNotification;

  @NonNull
  public final TextView txtScanningAdTitle;

  /**
   * The only field typed as AppCompatTextView, so the layout must supply that class or a subclass
   * under txtScanningStatus for bind's cast to succeed.
   */
  @NonNull
  public final AppCompatTextView txtScanningStatus;

  private FragmentUserProfileAddressesBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView ScanAdDesc, @NonNull TextView ScanAdTitle,
      @NonNull TextView btnAddFirstAddress, @NonNull Button btnClose, @NonNull Button btnLearnMore,
      @NonNull Button btnLearnMoreNotInterested, @NonNull Button btnNotInterested,
      @NonNull Button btnVisitWidgetStore, @NonNull RelativeLayout btnWidgetStore,
      @NonNull CardView cardScanningService, @NonNull CardView cardScanningServiceActive,
      @NonNull CardView cardScanningServiceNoInterest, @NonNull CheckBox chkDoNotShow,
      @NonNull ConstraintLayout clScanServiceNotification,
      @NonNull CardView cvScanStatusNotification, @NonNull CardView cvScanningStatusBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivEmptyImage,
      @NonNull ImageView ivMobilePhone, @NonNull ImageView ivScanStatus,
      @NonNull ImageView ivScanStatusArrow, @NonNull TextView lblScanAdDesc,
      @NonNull TextView lblScanAdTitle, @NonNull LinearLayout llAdText,
      @NonNull LinearLayout llEmptyView, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView rvAddressList, @NonNull RecyclerView rvDeactivateAddressList,
      @NonNull RelativeLayout rvScanningStatus, @NonNull LinearLayout scanAdText,
      @NonNull TextView tvCardScanningServiceDesc, @NonNull TextView tvEmptyTextTitle,
      @NonNull TextView tvReportMove, @NonNull TextView tvScanNotificationDesc,
      @NonNull TextView tvScanStatusNotification, @NonNull TextView txtScanningAdTitle,
      @NonNull AppCompatTextView txtScanningStatus) {
    this.rootView = rootView;
    this.ScanAdDesc = ScanAdDesc;
    this.ScanAdTitle = ScanAdTitle;
    this.btnAddFirstAddress = btnAddFirstAddress;
    this.btnClose = btnClose;
    this.btnLearnMore = btnLearnMore;
    this.btnLearnMoreNotInterested = btnLearnMoreNotInterested;
    this.btnNotInterested = btnNotInterested;
    this.btnVisitWidgetStore = btnVisitWidgetStore;
    this.btnWidgetStore = btnWidgetStore;
    this.cardScanningService = cardScanningService;
    this.cardScanningServiceActive = cardScanningServiceActive;
    this.cardScanningServiceNoInterest = cardScanningServiceNoInterest;
    this.chkDoNotShow = chkDoNotShow;
    this.clScanServiceNotification = clScanServiceNotification;
    this.cvScanStatusNotification = cvScanStatusNotification;
    this.cvScanningStatusBg = cvScanningStatusBg;
    this.ivClose = ivClose;
    this.ivEmptyImage = ivEmptyImage;
    this.ivMobilePhone = ivMobilePhone;
    this.ivScanStatus = ivScanStatus;
    this.ivScanStatusArrow = ivScanStatusArrow;
    this.lblScanAdDesc = lblScanAdDesc;
    this.lblScanAdTitle = lblScanAdTitle;
    this.llAdText = llAdText;
    this.llEmptyView = llEmptyView;
    this.nestedScroll = nestedScroll;
    this.rvAddressList = rvAddressList;
    this.rvDeactivateAddressList = rvDeactivateAddressList;
    this.rvScanningStatus = rvScanningStatus;
    this.scanAdText = scanAdText;
    this.tvCardScanningServiceDesc = tvCardScanningServiceDesc;
    this.tvEmptyTextTitle = tvEmptyTextTitle;
    this.tvReportMove = tvReportMove;
    this.tvScanNotificationDesc = tvScanNotificationDesc;
    this.tvScanStatusNotification = tvScanStatusNotification;
    this.txtScanningAdTitle = txtScanningAdTitle;
    this.txtScanningStatus = txtScanningStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching; with no parent
   * given, LayoutInflater ignores the root element's layout_ attributes.
   */
  @NonNull
  public static FragmentUserProfileAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static FragmentUserProfileAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always passes false for attachToRoot, even when attachToParent is true, because
    // LayoutInflater would otherwise return the parent instead of the inflated root, and bind
    // needs the layout's own root. A non-null parent still supplies the layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_user_profile_addresses, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the layout's own view while still placing
      // it inside parent.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws with the view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a NestedScrollView. A found view of the wrong class fails
   * with ClassCastException at its own cast, before its null check. A root of another class fails
   * the same way at the nestedScroll cast.
   */
  @NonNull
  public static FragmentUserProfileAddressesBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. Each step sets it before looking up, so after a break it
    // names exactly the view that came back null.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, skipping the
    // constructor. The label shares its name with the String local after the block, which Java
    // allows because labels and variables live in separate namespaces.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so each call reports only one
      // missing id. For example, if both ScanAdDesc and btn_close were absent, id would still hold
      // R.ViewId.ScanAdDesc at the break, and the message would name only ScanAdDesc.
      id = R.ViewId.ScanAdDesc;
      TextView ScanAdDesc = (TextView) b_2.a(rootView, R.ViewId.ScanAdDesc);
      if (ScanAdDesc == null) {
        break missingId;
      }

      id = R.ViewId.ScanAdTitle;
      TextView ScanAdTitle = (TextView) b_2.a(rootView, R.ViewId.ScanAdTitle);
      if (ScanAdTitle == null) {
        break missingId;
      }

      id = R.ViewId.btnAddFirstAddress;
      TextView btnAddFirstAddress = (TextView) b_2.a(rootView, R.ViewId.btnAddFirstAddress);
      if (btnAddFirstAddress == null) {
        break missingId;
      }

      // Layout ids mix snake_case and camelCase while the fields use camelCase. It is the id
      // constant, not the field name, that ends up in an error message.
      id = R.ViewId.btn_close;
      Button btnClose = (Button) b_2.a(rootView, R.ViewId.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.ViewId.btn_learn_more;
      Button btnLearnMore = (Button) b_2.a(rootView, R.ViewId.btn_learn_more);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.ViewId.btn_learn_more_not_interested;
      Button btnLearnMoreNotInterested = (Button) b_2.a(rootView, R.ViewId.btn_learn_more_not_interested);
      if (btnLearnMoreNotInterested == null) {
        break missingId;
      }

      id = R.ViewId.btn_not_interested;
      Button btnNotInterested = (Button) b_2.a(rootView, R.ViewId.btn_not_interested);
      if (btnNotInterested == null) {
        break missingId;
      }

      id = R.ViewId.btnVisitWidgetStore;
      Button btnVisitWidgetStore = (Button) b_2.a(rootView, R.ViewId.btnVisitWidgetStore);
      if (btnVisitWidgetStore == null) {
        break missingId;
      }

      id = R.ViewId.btnWidgetStore;
      RelativeLayout btnWidgetStore = (RelativeLayout) b_2.a(rootView, R.ViewId.btnWidgetStore);
      if (btnWidgetStore == null) {
        break missingId;
      }

      id = R.ViewId.card_scanning_service;
      CardView cardScanningService = (CardView) b_2.a(rootView, R.ViewId.card_scanning_service);
      if (cardScanningService == null) {
        break missingId;
      }

      id = R.ViewId.cardScanningServiceActive;
      CardView cardScanningServiceActive = (CardView) b_2.a(rootView, R.ViewId.cardScanningServiceActive);
      if (cardScanningServiceActive == null) {
        break missingId;
      }

      id = R.ViewId.card_scanning_service_no_interest;
      CardView cardScanningServiceNoInterest = (CardView) b_2.a(rootView, R.ViewId.card_scanning_service_no_interest);
      if (cardScanningServiceNoInterest == null) {
        break missingId;
      }

      id = R.ViewId.chk_do_not_show;
      CheckBox chkDoNotShow = (CheckBox) b_2.a(rootView, R.ViewId.chk_do_not_show);
      if (chkDoNotShow == null) {
        break missingId;
      }

      id = R.ViewId.clScanServiceNotification;
      ConstraintLayout clScanServiceNotification = (ConstraintLayout) b_2.a(rootView, R.ViewId.clScanServiceNotification);
      if (clScanServiceNotification == null) {
        break missingId;
      }

      id = R.ViewId.cvScanStatusNotification;
      CardView cvScanStatusNotification = (CardView) b_2.a(rootView, R.ViewId.cvScanStatusNotification);
      if (cvScanStatusNotification == null) {
        break missingId;
      }

      id = R.ViewId.cvScanningStatusBg;
      CardView cvScanningStatusBg = (CardView) b_2.a(rootView, R.ViewId.cvScanningStatusBg);
      if (cvScanningStatusBg == null) {
        break missingId;
      }

      id = R.ViewId.iv_close;
      ImageView ivClose = (ImageView) b_2.a(rootView, R.ViewId.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewId.iv_empty_image;
      ImageView ivEmptyImage = (ImageView) b_2.a(rootView, R.ViewId.iv_empty_image);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.ViewId.iv_mobile_phone;
      ImageView ivMobilePhone = (ImageView) b_2.a(rootView, R.ViewId.iv_mobile_phone);
      if (ivMobilePhone == null) {
        break missingId;
      }

      id = R.ViewId.ivScanStatus;
      ImageView ivScanStatus = (ImageView) b_2.a(rootView, R.ViewId.ivScanStatus);
      if (ivScanStatus == null) {
        break missingId;
      }

      id = R.ViewId.ivScanStatusArrow;
      ImageView ivScanStatusArrow = (ImageView) b_2.a(rootView, R.ViewId.ivScanStatusArrow);
      if (ivScanStatusArrow == null) {
        break missingId;
      }

      id = R.ViewId.lblScanAdDesc;
      TextView lblScanAdDesc = (TextView) b_2.a(rootView, R.ViewId.lblScanAdDesc);
      if (lblScanAdDesc == null) {
        break missingId;
      }

      id = R.ViewId.lblScanAdTitle;
      TextView lblScanAdTitle = (TextView) b_2.a(rootView, R.ViewId.lblScanAdTitle);
      if (lblScanAdTitle == null) {
        break missingId;
      }

      id = R.ViewId.llAdText;
      LinearLayout llAdText = (LinearLayout) b_2.a(rootView, R.ViewId.llAdText);
      if (llAdText == null) {
        break missingId;
      }

      id = R.ViewId.ll_empty_view;
      LinearLayout llEmptyView = (LinearLayout) b_2.a(rootView, R.ViewId.ll_empty_view);
      if (llEmptyView == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself serves as nestedScroll, so this
      // cast is where a root that is not a NestedScrollView fails. It sits between the
      // ll_empty_view and rv_address_list lookups, so only the earlier checks have run when it
      // throws.
      NestedScrollView nestedScroll = (NestedScrollView) rootView;

      id = R.ViewId.rv_address_list;
      RecyclerView rvAddressList = (RecyclerView) b_2.a(rootView, R.ViewId.rv_address_list);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.ViewId.rv_deactivate_address_list;
      RecyclerView rvDeactivateAddressList = (RecyclerView) b_2.a(rootView, R.ViewId.rv_deactivate_address_list);
      if (rvDeactivateAddressList == null) {
        break missingId;
      }

      id = R.ViewId.rvScanningStatus;
      RelativeLayout rvScanningStatus = (RelativeLayout) b_2.a(rootView, R.ViewId.rvScanningStatus);
      if (rvScanningStatus == null) {
        break missingId;
      }

      id = R.ViewId.scanAdText;
      LinearLayout scanAdText = (LinearLayout) b_2.a(rootView, R.ViewId.scanAdText);
      if (scanAdText == null) {
        break missingId;
      }

      id = R.ViewId.tvCardScanningServiceDesc;
      TextView tvCardScanningServiceDesc = (TextView) b_2.a(rootView, R.ViewId.tvCardScanningServiceDesc);
      if (tvCardScanningServiceDesc == null) {
        break missingId;
      }

      id = R.ViewId.tv_empty_text_title;
      TextView tvEmptyTextTitle = (TextView) b_2.a(rootView, R.ViewId.tv_empty_text_title);
      if (tvEmptyTextTitle == null) {
        break missingId;
      }

      id = R.ViewId.tv_report_move;
      TextView tvReportMove = (TextView) b_2.a(rootView, R.ViewId.tv_report_move);
      if (tvReportMove == null) {
        break missingId;
      }

      id = R.ViewId.tvScanNotificationDesc;
      TextView tvScanNotificationDesc = (TextView) b_2.a(rootView, R.ViewId.tvScanNotificationDesc);
      if (tvScanNotificationDesc == null) {
        break missingId;
      }

      id = R.ViewId.tvScanStatusNotification;
      TextView tvScanStatusNotification = (TextView) b_2.a(rootView, R.ViewId.tvScanStatusNotification);
      if (tvScanStatusNotification == null) {
        break missingId;
      }

      id = R.ViewId.txt_scanning_ad_title;
      TextView txtScanningAdTitle = (TextView) b_2.a(rootView, R.ViewId.txt_scanning_ad_title);
      if (txtScanningAdTitle == null) {
        break missingId;
      }

      id = R.ViewId.txtScanningStatus;
      AppCompatTextView txtScanningStatus = (AppCompatTextView) b_2.a(rootView, R.ViewId.txtScanningStatus);
      if (txtScanningStatus == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view. The root is cast again to match
      // the constructor's first parameter. Arguments must follow the constructor's parameter order
      // exactly, because many neighbouring parameters share a type and a swap would still compile.
      return new FragmentUserProfileAddressesBinding((NestedScrollView) rootView, ScanAdDesc,
          ScanAdTitle, btnAddFirstAddress, btnClose, btnLearnMore, btnLearnMoreNotInterested,
          btnNotInterested, btnVisitWidgetStore, btnWidgetStore, cardScanningService,
          cardScanningServiceActive, cardScanningServiceNoInterest, chkDoNotShow,
          clScanServiceNotification, cvScanStatusNotification, cvScanningStatusBg, ivClose,
          ivEmptyImage, ivMobilePhone, ivScanStatus, ivScanStatusArrow, lblScanAdDesc,
          lblScanAdTitle, llAdText, llEmptyView, nestedScroll, rvAddressList, rvDeactivateAddressList,
          rvScanningStatus, scanAdText, tvCardScanningServiceDesc, tvEmptyTextTitle, tvReportMove,
          tvScanNotificationDesc, tvScanStatusNotification, txtScanningAdTitle, txtScanningStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message identifies the view. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as an unchecked NullPointerException, so callers of bind and inflate
    // need no throws clause. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

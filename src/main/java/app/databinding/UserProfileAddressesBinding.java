/*
 * Gives typed access to the views of the user profile addresses layout. Its root is a
 * NestedScrollView containing buttons, cards, a checkbox, images, linear and relative layouts, two
 * RecyclerViews and text views. inflate creates the tree and hands its root to bind. bind reads
 * each id from R.ViewIds and fetches every view except scrollView beneath the root in a fixed
 * order. For scrollView it reuses the root itself. The binding is constructed only when every
 * lookup has returned a view. The first absent id stops the search and is reported in a
 * NullPointerException. A view of an unexpected class instead fails its assignment with
 * ClassCastException.
 */
package app.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.klara.epost.R;

public final class UserProfileAddressesBinding implements ViewBinding {
  /**
   * Always the same object as scrollView, since bind passes the root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ScanAdDesc;

  @NonNull
  public final TextView ScanAdTitle;

  /**
   * Held as a TextView, so the view under btnAddFirstAddress may be a TextView or any subclass of
   * it, such as Button.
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
   * Held as a RelativeLayout, so bind requires the view under btnWidgetStore to be a
   * RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout btnWidgetStore;

  @NonNull
  public final CardView cardScanningService;

  @NonNull
  public final CardView cardScanningServiceActive;

  @NonNull
  public final CardView cardScanningServiceNoInterest;

  /**
   * Exposed directly; reading or changing its checked state is left to callers.
   */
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
   * Not found by id. bind stores the root here, so this field and getRoot() return one object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final RecyclerView rvDeactivateAddressList;

  /**
   * Held as a RelativeLayout, not a RecyclerView. Code that treats it as a list would not compile
   * against this field.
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
   * The only AppCompatTextView field. If the view under txtScanningStatus is a plain TextView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtScanningStatus;

  /**
   * Private, so bind is the only way to get an instance. With dozens of positional parameters,
   * many of the same type (TextView, Button, CardView, ImageView), any change to field order must
   * be mirrored exactly in the call in bind. A swap there would compile and silently mix up
   * fields.
   */
  private UserProfileAddressesBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView ScanAdDesc, @NonNull TextView ScanAdTitle,
      @NonNull TextView btnAddFirstAddress, @NonNull Button btnClose, @NonNull Button btnLearnMore,
      @NonNull Button btnLearnMoreNotInterested, @NonNull Button btnNotInterested,
      @NonNull Button btnVisitWidgetStore, @NonNull RelativeLayout btnWidgetStore,
      @NonNull CardView cardScanningService, @NonNull CardView cardScanningServiceActive,
      @NonNull CardView cardScanningServiceNoInterest, @NonNull CheckBox chkDoNotShow,
      @NonNull ConstraintLayout clScanServiceNotification,
      @NonNull CardView cvScanStatusNotification, @NonNull CardView cvScanningStatusBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivEmptyImage, @NonNull ImageView ivMobilePhone,
      @NonNull ImageView ivScanStatus, @NonNull ImageView ivScanStatusArrow,
      @NonNull TextView lblScanAdDesc, @NonNull TextView lblScanAdTitle,
      @NonNull LinearLayout llAdText, @NonNull LinearLayout llEmptyView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView rvAddressList,
      @NonNull RecyclerView rvDeactivateAddressList, @NonNull RelativeLayout rvScanningStatus,
      @NonNull LinearLayout scanAdText, @NonNull TextView tvCardScanningServiceDesc,
      @NonNull TextView tvEmptyTextTitle, @NonNull TextView tvReportMove,
      @NonNull TextView tvScanNotificationDesc, @NonNull TextView tvScanStatusNotification,
      @NonNull TextView txtScanningAdTitle, @NonNull AppCompatTextView txtScanningStatus) {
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
    this.scrollView = scrollView;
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
    // Returns the NestedScrollView root. Callers add this object to a window or container; the
    // fields below it stay valid as long as this tree is used.
    return rootView;
  }

  @NonNull
  public static UserProfileAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters without
    // attaching the view. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_user_profile_addresses, parent, false);
    // There is no one-argument inflate here, so callers always state whether to attach. Passing
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileAddressesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before searching and breaks out on null, so control reaches the code after
    // this block only for a missing view. Only that first missing id is reported.
    missingId: {
      id = R.ViewIds.ScanAdDesc;
      TextView ScanAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (ScanAdDesc == null) {
        break missingId;
      }

      id = R.ViewIds.ScanAdTitle;
      TextView ScanAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (ScanAdTitle == null) {
        break missingId;
      }

      // Cast to TextView at this assignment, matching the field type; any view extending TextView
      // passes.
      id = R.ViewIds.btnAddFirstAddress;
      TextView btnAddFirstAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFirstAddress == null) {
        break missingId;
      }

      id = R.ViewIds.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.ViewIds.btn_learn_more;
      Button btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.ViewIds.btn_learn_more_not_interested;
      Button btnLearnMoreNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMoreNotInterested == null) {
        break missingId;
      }

      id = R.ViewIds.btn_not_interested;
      Button btnNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (btnNotInterested == null) {
        break missingId;
      }

      id = R.ViewIds.btnVisitWidgetStore;
      Button btnVisitWidgetStore = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitWidgetStore == null) {
        break missingId;
      }

      id = R.ViewIds.btnWidgetStore;
      RelativeLayout btnWidgetStore = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetStore == null) {
        break missingId;
      }

      id = R.ViewIds.card_scanning_service;
      CardView cardScanningService = ViewBindings.findChildViewById(rootView, id);
      if (cardScanningService == null) {
        break missingId;
      }

      id = R.ViewIds.cardScanningServiceActive;
      CardView cardScanningServiceActive = ViewBindings.findChildViewById(rootView, id);
      if (cardScanningServiceActive == null) {
        break missingId;
      }

      id = R.ViewIds.card_scanning_service_no_interest;
      CardView cardScanningServiceNoInterest = ViewBindings.findChildViewById(rootView, id);
      if (cardScanningServiceNoInterest == null) {
        break missingId;
      }

      id = R.ViewIds.chk_do_not_show;
      CheckBox chkDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (chkDoNotShow == null) {
        break missingId;
      }

      id = R.ViewIds.clScanServiceNotification;
      ConstraintLayout clScanServiceNotification = ViewBindings.findChildViewById(rootView, id);
      if (clScanServiceNotification == null) {
        break missingId;
      }

      id = R.ViewIds.cvScanStatusNotification;
      CardView cvScanStatusNotification = ViewBindings.findChildViewById(rootView, id);
      if (cvScanStatusNotification == null) {
        break missingId;
      }

      id = R.ViewIds.cvScanningStatusBg;
      CardView cvScanningStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (cvScanningStatusBg == null) {
        break missingId;
      }

      // iv_close is searched only under this root, so the same id used in another layout does not
      // interfere.
      id = R.ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.iv_empty_image;
      ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.ViewIds.iv_mobile_phone;
      ImageView ivMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivMobilePhone == null) {
        break missingId;
      }

      id = R.ViewIds.ivScanStatus;
      ImageView ivScanStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivScanStatus == null) {
        break missingId;
      }

      id = R.ViewIds.ivScanStatusArrow;
      ImageView ivScanStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivScanStatusArrow == null) {
        break missingId;
      }

      id = R.ViewIds.lblScanAdDesc;
      TextView lblScanAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblScanAdDesc == null) {
        break missingId;
      }

      id = R.ViewIds.lblScanAdTitle;
      TextView lblScanAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblScanAdTitle == null) {
        break missingId;
      }

      id = R.ViewIds.llAdText;
      LinearLayout llAdText = ViewBindings.findChildViewById(rootView, id);
      if (llAdText == null) {
        break missingId;
      }

      id = R.ViewIds.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken directly
      // instead of being looked up. This step leaves id unchanged. The cast throws
      // ClassCastException if the root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The two RecyclerViews are looked up separately; both must exist even if a screen state
      // shows only one.
      id = R.ViewIds.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.ViewIds.rv_deactivate_address_list;
      RecyclerView rvDeactivateAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeactivateAddressList == null) {
        break missingId;
      }

      id = R.ViewIds.rvScanningStatus;
      RelativeLayout rvScanningStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvScanningStatus == null) {
        break missingId;
      }

      id = R.ViewIds.scanAdText;
      LinearLayout scanAdText = ViewBindings.findChildViewById(rootView, id);
      if (scanAdText == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardScanningServiceDesc;
      TextView tvCardScanningServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardScanningServiceDesc == null) {
        break missingId;
      }

      id = R.ViewIds.tv_empty_text_title;
      TextView tvEmptyTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTextTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tv_report_move;
      TextView tvReportMove = ViewBindings.findChildViewById(rootView, id);
      if (tvReportMove == null) {
        break missingId;
      }

      id = R.ViewIds.tvScanNotificationDesc;
      TextView tvScanNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScanNotificationDesc == null) {
        break missingId;
      }

      id = R.ViewIds.tvScanStatusNotification;
      TextView tvScanStatusNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvScanStatusNotification == null) {
        break missingId;
      }

      id = R.ViewIds.txt_scanning_ad_title;
      TextView txtScanningAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtScanningAdTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all the ids from ScanAdDesc through
      // txtScanningStatus matched views of the expected classes.
      id = R.ViewIds.txtScanningStatus;
      AppCompatTextView txtScanningStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtScanningStatus == null) {
        break missingId;
      }

      // The cast repeats the one done for scrollView, so both arguments are the same object.
      // Argument order follows the constructor's parameter order exactly.
      return new UserProfileAddressesBinding((NestedScrollView) rootView, ScanAdDesc, ScanAdTitle,
          btnAddFirstAddress, btnClose, btnLearnMore, btnLearnMoreNotInterested, btnNotInterested,
          btnVisitWidgetStore, btnWidgetStore, cardScanningService, cardScanningServiceActive,
          cardScanningServiceNoInterest, chkDoNotShow, clScanServiceNotification,
          cvScanStatusNotification, cvScanningStatusBg, ivClose, ivEmptyImage, ivMobilePhone,
          ivScanStatus, ivScanStatusArrow, lblScanAdDesc, lblScanAdTitle, llAdText, llEmptyView,
          scrollView, rvAddressList, rvDeactivateAddressList, rvScanningStatus, scanAdText,
          tvCardScanningServiceDesc, tvEmptyTextTitle, tvReportMove, tvScanNotificationDesc,
          tvScanStatusNotification, txtScanningAdTitle, txtScanningStatus);
    }
    // For example, a layout lacking ll_empty_view leaves id at R.ViewIds.ll_empty_view when the
    // block breaks. The exception then reads "Missing required view with ID:
    // package:id/ll_empty_view", and none of the later views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

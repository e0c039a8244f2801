/*
 * Holds typed references to the views of the activity_pay_now layout, so callers reach them as
 * fields instead of looking up ids by hand. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind finds each required child in a fixed order and wraps
 * three included sub-layouts in their own binding objects. It then hands everything to the private
 * constructor, which stores each reference once in a final field. If any required view is absent,
 * bind throws at the first gap instead of returning a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.CardOnlyBinding;
import ui.binding.ConstraintPhotoBinding;

public final class PayNowBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. It is the same object
   * that bind receives, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddAccount;

  @NonNull
  public final CardView cvBackground;

  @NonNull
  public final CardView cvDocumentThumbnail;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etBic;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etFavour1;

  @NonNull
  public final EditText etFavour2;

  @NonNull
  public final EditText etIbanNumber;

  @NonNull
  public final EditText etRefrenceCode;

  @NonNull
  public final EditText etZip;

  @NonNull
  public final ImageView ivAddAccount;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivCurrencyDropDown;

  @NonNull
  public final ImageView ivDocumentThumbnail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView ivSpinnerPaymentType;

  /**
   * Binding for an included sub-layout, built by BottomBarBinding.bind on the included root view.
   * Its own fields give typed access to that layout's children, which this class does not list
   * itself.
   */
  @NonNull
  public final BottomBarBinding layoutBottomMain;

  /**
   * Binding for the layout_menu_archive include, created by ConstraintPhotoBinding.bind during
   * this class's bind.
   */
  @NonNull
  public final ConstraintPhotoBinding layoutMenuArchive;

  /**
   * Binding for the layout_menu_shadow include, created by CardOnlyBinding.bind during this
   * class's bind.
   */
  @NonNull
  public final CardOnlyBinding layoutMenuShadow;

  @NonNull
  public final TextView lblAccountNumber;

  @NonNull
  public final TextView lblIbanNumber;

  @NonNull
  public final TextView lblPaymentType;

  @NonNull
  public final TextView lblRefrenceCode;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayoutCompat llBottomPadding;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llErrorLinkedAccount;

  @NonNull
  public final LinearLayout llLinkedAccount;

  @NonNull
  public final LinearLayout llPaymentDetails;

  @NonNull
  public final LinearLayoutCompat llScrollOverKeyBoard;

  @NonNull
  public final LinearLayout llShowDetail;

  @NonNull
  public final LinearLayout mylifeMenu;

  @NonNull
  public final RelativeLayout mylifeMenuShadow;

  /**
   * ConstraintLayout Group: changing its visibility or elevation applies to every view it
   * references, so one call here can show or hide a set of views together.
   */
  @NonNull
  public final Group removeAccountGroup;

  @NonNull
  public final Group removeAccountViewGroup;

  @NonNull
  public final RelativeLayout rlAddAccount;

  @NonNull
  public final RelativeLayout rlCreditorInfo;

  @NonNull
  public final RelativeLayout rlOpenInvoice;

  @NonNull
  public final RelativeLayout rlShowDetail;

  @NonNull
  public final RecyclerView rvRemoveBankList;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Spinner widgets. The binding only stores them; adapters and selection listeners must be
   * attached by whoever uses this binding.
   */
  @NonNull
  public final AppCompatSpinner spinnerCurrency;

  @NonNull
  public final AppCompatSpinner spinnerPaymentType;

  @NonNull
  public final ScrollView svAddBankAccount;

  @NonNull
  public final ScrollView svPayNow;

  @NonNull
  public final TextView tvAddAccountSubTitle;

  @NonNull
  public final TextView tvAddAccountTitle;

  /**
   * Declared as EditText even though the field and id carry a tv prefix, so editing methods are
   * available on it directly.
   */
  @NonNull
  public final EditText tvAmount;

  @NonNull
  public final TextView tvBic;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCreditorName;

  @NonNull
  public final TextView tvCurrencyType;

  @NonNull
  public final TextView tvExecution;

  @NonNull
  public final TextView tvInFavorOf;

  @NonNull
  public final TextView tvInvoiceDate;

  @NonNull
  public final TextView tvPaymentComment;

  @NonNull
  public final TextView tvProposed;

  @NonNull
  public final TextView tvShowHideDetail;

  @NonNull
  public final TextView tvSpinnerAccount;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvYou;

  /**
   * Private, so instances come only from bind, directly or through inflate. The parameter order
   * must match the argument list in bind exactly. Many parameters share a type (dozens are
   * TextView or EditText), so swapping two of them would still compile but store views in the
   * wrong fields.
   */
  private PayNowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAddAccount,
      @NonNull CardView cvBackground, @NonNull CardView cvDocumentThumbnail,
      @NonNull EditText etAccount, @NonNull EditText etBic, @NonNull EditText etCity,
      @NonNull EditText etComment, @NonNull EditText etFavour1, @NonNull EditText etFavour2,
      @NonNull EditText etIbanNumber, @NonNull EditText etRefrenceCode, @NonNull EditText etZip,
      @NonNull ImageView ivAddAccount, @NonNull ImageView ivBankLogo, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivCurrencyDropDown, @NonNull ImageView ivDocumentThumbnail,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPost,
      @NonNull ImageView ivSpinnerPaymentType, @NonNull BottomBarBinding layoutBottomMain,
      @NonNull ConstraintPhotoBinding layoutMenuArchive, @NonNull CardOnlyBinding layoutMenuShadow,
      @NonNull TextView lblAccountNumber, @NonNull TextView lblIbanNumber,
      @NonNull TextView lblPaymentType, @NonNull TextView lblRefrenceCode,
      @NonNull LinearLayout llAmount, @NonNull LinearLayoutCompat llBottomPadding,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llErrorLinkedAccount,
      @NonNull LinearLayout llLinkedAccount, @NonNull LinearLayout llPaymentDetails,
      @NonNull LinearLayoutCompat llScrollOverKeyBoard, @NonNull LinearLayout llShowDetail,
      @NonNull LinearLayout mylifeMenu, @NonNull RelativeLayout mylifeMenuShadow,
      @NonNull Group removeAccountGroup, @NonNull Group removeAccountViewGroup,
      @NonNull RelativeLayout rlAddAccount, @NonNull RelativeLayout rlCreditorInfo,
      @NonNull RelativeLayout rlOpenInvoice, @NonNull RelativeLayout rlShowDetail,
      @NonNull RecyclerView rvRemoveBankList, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatSpinner spinnerCurrency, @NonNull AppCompatSpinner spinnerPaymentType,
      @NonNull ScrollView svAddBankAccount, @NonNull ScrollView svPayNow,
      @NonNull TextView tvAddAccountSubTitle, @NonNull TextView tvAddAccountTitle,
      @NonNull EditText tvAmount, @NonNull TextView tvBic, @NonNull TextView tvCalendar,
      @NonNull TextView tvCreditorName, @NonNull TextView tvCurrencyType,
      @NonNull TextView tvExecution, @NonNull TextView tvInFavorOf,
      @NonNull TextView tvInvoiceDate, @NonNull TextView tvPaymentComment,
      @NonNull TextView tvProposed, @NonNull TextView tvShowHideDetail,
      @NonNull TextView tvSpinnerAccount, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTo, @NonNull TextView tvYou) {
    // Plain assignments with no checks. The non-null guarantees come from bind, which never calls
    // this constructor until every lookup has succeeded.
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.cvBackground = cvBackground;
    this.cvDocumentThumbnail = cvDocumentThumbnail;
    this.etAccount = etAccount;
    this.etBic = etBic;
    this.etCity = etCity;
    this.etComment = etComment;
    this.etFavour1 = etFavour1;
    this.etFavour2 = etFavour2;
    this.etIbanNumber = etIbanNumber;
    this.etRefrenceCode = etRefrenceCode;
    this.etZip = etZip;
    this.ivAddAccount = ivAddAccount;
    this.ivBankLogo = ivBankLogo;
    this.ivCalendar = ivCalendar;
    this.ivCurrencyDropDown = ivCurrencyDropDown;
    this.ivDocumentThumbnail = ivDocumentThumbnail;
    this.ivLogo = ivLogo;
    this.ivPost = ivPost;
    this.ivSpinnerPaymentType = ivSpinnerPaymentType;
    this.layoutBottomMain = layoutBottomMain;
    this.layoutMenuArchive = layoutMenuArchive;
    this.layoutMenuShadow = layoutMenuShadow;
    this.lblAccountNumber = lblAccountNumber;
    this.lblIbanNumber = lblIbanNumber;
    this.lblPaymentType = lblPaymentType;
    this.lblRefrenceCode = lblRefrenceCode;
    this.llAmount = llAmount;
    this.llBottomPadding = llBottomPadding;
    this.llCalendar = llCalendar;
    this.llErrorLinkedAccount = llErrorLinkedAccount;
    this.llLinkedAccount = llLinkedAccount;
    this.llPaymentDetails = llPaymentDetails;
    this.llScrollOverKeyBoard = llScrollOverKeyBoard;
    this.llShowDetail = llShowDetail;
    this.mylifeMenu = mylifeMenu;
    this.mylifeMenuShadow = mylifeMenuShadow;
    this.removeAccountGroup = removeAccountGroup;
    this.removeAccountViewGroup = removeAccountViewGroup;
    this.rlAddAccount = rlAddAccount;
    this.rlCreditorInfo = rlCreditorInfo;
    this.rlOpenInvoice = rlOpenInvoice;
    this.rlShowDetail = rlShowDetail;
    this.rvRemoveBankList = rvRemoveBankList;
    this.rootLayout = rootLayout;
    this.spinnerCurrency = spinnerCurrency;
    this.spinnerPaymentType = spinnerPaymentType;
    this.svAddBankAccount = svAddBankAccount;
    this.svPayNow = svPayNow;
    this.tvAddAccountSubTitle = tvAddAccountSubTitle;
    this.tvAddAccountTitle = tvAddAccountTitle;
    this.tvAmount = tvAmount;
    this.tvBic = tvBic;
    this.tvCalendar = tvCalendar;
    this.tvCreditorName = tvCreditorName;
    this.tvCurrencyType = tvCurrencyType;
    this.tvExecution = tvExecution;
    this.tvInFavorOf = tvInFavorOf;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvPaymentComment = tvPaymentComment;
    this.tvProposed = tvProposed;
    this.tvShowHideDetail = tvShowHideDetail;
    this.tvSpinnerAccount = tvSpinnerAccount;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
    this.tvYou = tvYou;
  }

  /**
   * Returns the ConstraintLayout that bind received, the view to attach or set as content. Callers
   * get the narrower type instead of View through this covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and without attaching. LayoutInflater
   * ignores the root element's layout_ attributes when no parent is supplied, so the caller must
   * give the view layout params when adding it somewhere.
   */
  @NonNull
  public static PayNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException. When parent is given but attachToParent is false, the parent only
   * supplies layout params and the view stays detached.
   */
  @NonNull
  public static PayNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false as the inflater's attach flag, even when attaching is requested. With
    // true, LayoutInflater returns the parent rather than the inflated root, and bind needs the
    // inflated root.
    View root = inflater.inflate(ch.klara.epost.R.layout.activity_pay_now, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same end state as letting the inflater attach,
      // while root still points at the layout's own top view.
      parent.addView(root);
    }
    // Any missing-view exception from bind propagates out of inflate. If attachToParent was true,
    // the view has already been added to parent by this point.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree, for example one inflated elsewhere. rootView must
   * be a ConstraintLayout, and every id listed below must be found among its descendants. The
   * result never holds a null field; on failure it throws instead of returning.
   */
  @NonNull
  public static PayNowBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported by name.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the constructor call and
    // landing on the throw at the end. The id variable still holds the id of the lookup that
    // failed.
    missingId: {
      // Each check sets id before the lookup, so the order of these blocks decides which missing
      // view gets reported. For example, if both et_zip and tv_you were absent, et_zip would be
      // named because it is checked first.
      id = ch.klara.epost.R.id.btnAddAccount;
      // findChildViewById returns null when no descendant has this id. Its generic result is cast
      // to the declared local type on assignment, so a view of another class with this id fails
      // with ClassCastException rather than producing null.
      AppCompatButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }

      // Resource ids mix snake_case and camelCase while field names are camelCase. For example,
      // cv_background maps to cvBackground, so search by the id, not the field name, when tracing
      // a view into the XML.
      id = ch.klara.epost.R.id.cv_background;
      CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      // Each block has the same three steps: set id, look up, break on null. A new required view
      // needs such a block here, plus a matching field, constructor parameter and argument.
      id = ch.klara.epost.R.id.cvDocumentThumbnail;
      CardView cvDocumentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvDocumentThumbnail == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.etBic;
      EditText etBic = ViewBindings.findChildViewById(rootView, id);
      if (etBic == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_favour_1;
      EditText etFavour1 = ViewBindings.findChildViewById(rootView, id);
      if (etFavour1 == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_favour_2;
      EditText etFavour2 = ViewBindings.findChildViewById(rootView, id);
      if (etFavour2 == null) {
        break missingId;
      }

      // The EditTexts are only located here. Reading or validating their text is left to code
      // outside this class.
      id = ch.klara.epost.R.id.et_iban_number;
      EditText etIbanNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIbanNumber == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_refrence_code;
      EditText etRefrenceCode = ViewBindings.findChildViewById(rootView, id);
      if (etRefrenceCode == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.et_zip;
      EditText etZip = ViewBindings.findChildViewById(rootView, id);
      if (etZip == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ivAddAccount;
      ImageView ivAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAccount == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ivBankLogo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ivCurrencyDropDown;
      ImageView ivCurrencyDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyDropDown == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ivDocumentThumbnail;
      ImageView ivDocumentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentThumbnail == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.iv_post;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ivSpinnerPaymentType;
      ImageView ivSpinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerPaymentType == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View because their typed children belong to their
      // own binding class.
      id = ch.klara.epost.R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // Runs the nested bind at once, so a view missing inside the include throws from
      // BottomBarBinding.bind before any later check here. The exception then names the nested id,
      // not one from this method.
      BottomBarBinding binding_layoutBottomMain = BottomBarBinding.bind(layoutBottomMain);

      id = ch.klara.epost.R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      // Same pattern as the bottom bar: a failure inside the archive include stops this bind
      // before the menu shadow and the remaining views are checked.
      ConstraintPhotoBinding binding_layoutMenuArchive = ConstraintPhotoBinding.bind(layoutMenuArchive);

      id = ch.klara.epost.R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      // Third and last nested binding. After this, every lookup is a plain view again.
      CardOnlyBinding binding_layoutMenuShadow = CardOnlyBinding.bind(layoutMenuShadow);

      id = ch.klara.epost.R.id.lbl_account_number;
      TextView lblAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountNumber == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.lbl_iban_number;
      TextView lblIbanNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblIbanNumber == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.lblPaymentType;
      TextView lblPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentType == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.lbl_refrence_code;
      TextView lblRefrenceCode = ViewBindings.findChildViewById(rootView, id);
      if (lblRefrenceCode == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.llAmount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      // Two fields use LinearLayoutCompat rather than LinearLayout, and the local type must match
      // the class used in the layout for the cast to succeed.
      id = ch.klara.epost.R.id.llBottomPadding;
      LinearLayoutCompat llBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPadding == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.llErrorLinkedAccount;
      LinearLayout llErrorLinkedAccount = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLinkedAccount == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.llLinkedAccount;
      LinearLayout llLinkedAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLinkedAccount == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.llPaymentDetails;
      LinearLayout llPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDetails == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.llScrollOverKeyBoard;
      LinearLayoutCompat llScrollOverKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (llScrollOverKeyBoard == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.llShowDetail;
      LinearLayout llShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (llShowDetail == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      // Group views are looked up like any other child. A missing Group stops binding just as a
      // missing visible view would.
      id = ch.klara.epost.R.id.removeAccountGroup;
      Group removeAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountGroup == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.removeAccountViewGroup;
      Group removeAccountViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountViewGroup == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.rlAddAccount;
      RelativeLayout rlAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAddAccount == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.rlCreditorInfo;
      RelativeLayout rlCreditorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCreditorInfo == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.rlOpenInvoice;
      RelativeLayout rlOpenInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenInvoice == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.rlShowDetail;
      RelativeLayout rlShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlShowDetail == null) {
        break missingId;
      }

      // The RecyclerView is only located here. Its adapter and layout manager must be set by the
      // caller before it shows items.
      id = ch.klara.epost.R.id.rvRemoveBankList;
      RecyclerView rvRemoveBankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoveBankList == null) {
        break missingId;
      }

      // The root itself is cast, not searched for. If rootView is not a ConstraintLayout,
      // ClassCastException is thrown here, after all earlier lookups have already passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ch.klara.epost.R.id.spinnerCurrency;
      AppCompatSpinner spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.spinnerPaymentType;
      AppCompatSpinner spinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentType == null) {
        break missingId;
      }

      // Two separate ScrollViews are required, and both must exist in the same tree even if only
      // one is shown at a time.
      id = ch.klara.epost.R.id.svAddBankAccount;
      ScrollView svAddBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (svAddBankAccount == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.svPayNow;
      ScrollView svPayNow = ViewBindings.findChildViewById(rootView, id);
      if (svPayNow == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvAddAccountSubTitle;
      TextView tvAddAccountSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccountSubTitle == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvAddAccountTitle;
      TextView tvAddAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccountTitle == null) {
        break missingId;
      }

      // Looked up with the EditText type to match the field, so a TextView at tv_amount would fail
      // the cast.
      id = ch.klara.epost.R.id.tv_amount;
      EditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvBic;
      TextView tvBic = ViewBindings.findChildViewById(rootView, id);
      if (tvBic == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvCreditorName;
      TextView tvCreditorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditorName == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_currency_type;
      TextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_execution;
      TextView tvExecution = ViewBindings.findChildViewById(rootView, id);
      if (tvExecution == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvInFavorOf;
      TextView tvInFavorOf = ViewBindings.findChildViewById(rootView, id);
      if (tvInFavorOf == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvInvoiceDate;
      TextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvPaymentComment;
      TextView tvPaymentComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentComment == null) {
        break missingId;
      }

      // The lookups keep going in field-name order, which matches the constructor's parameter
      // order.
      id = ch.klara.epost.R.id.tv_proposed;
      TextView tvProposed = ViewBindings.findChildViewById(rootView, id);
      if (tvProposed == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_show_hide_detail;
      TextView tvShowHideDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHideDetail == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvSpinnerAccount;
      TextView tvSpinnerAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerAccount == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ch.klara.epost.R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // Last required lookup. Falling through it means every reference is non-null, so the
      // constructor below is reached only then.
      id = ch.klara.epost.R.id.tv_you;
      TextView tvYou = ViewBindings.findChildViewById(rootView, id);
      if (tvYou == null) {
        break missingId;
      }

      // Casts rootView again for the private root field. The argument order mirrors the
      // constructor signature position for position, and changing either without the other moves
      // views into the wrong fields.
      return new PayNowBinding((ConstraintLayout) rootView, btnAddAccount, cvBackground,
          cvDocumentThumbnail, etAccount, etBic, etCity, etComment, etFavour1, etFavour2,
          etIbanNumber, etRefrenceCode, etZip, ivAddAccount, ivBankLogo, ivCalendar,
          ivCurrencyDropDown, ivDocumentThumbnail, ivLogo, ivPost, ivSpinnerPaymentType,
          binding_layoutBottomMain, binding_layoutMenuArchive, binding_layoutMenuShadow,
          lblAccountNumber, lblIbanNumber, lblPaymentType, lblRefrenceCode, llAmount,
          llBottomPadding, llCalendar, llErrorLinkedAccount, llLinkedAccount, llPaymentDetails,
          llScrollOverKeyBoard, llShowDetail, mylifeMenu, mylifeMenuShadow, removeAccountGroup,
          removeAccountViewGroup, rlAddAccount, rlCreditorInfo, rlOpenInvoice, rlShowDetail,
          rvRemoveBankList, rootLayout, spinnerCurrency, spinnerPaymentType, svAddBankAccount,
          svPayNow, tvAddAccountSubTitle, tvAddAccountTitle, tvAmount, tvBic, tvCalendar,
          tvCreditorName, tvCurrencyType, tvExecution, tvInFavorOf, tvInvoiceDate, tvPaymentComment,
          tvProposed, tvShowHideDetail, tvSpinnerAccount, tvSubTitle, tvTitle, tvTo, tvYou);
    }
    // Reached only through a break from the labeled block. getResourceName turns the numeric id
    // into its package:type/entry form, for example a string ending in id/et_zip, which is easier
    // to match against the layout than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so every caller can rely on the
    // @NonNull contract. A message would read "Missing required view with ID: " followed by the
    // resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Finds every view that the pay-now screen code reads or changes and holds them as typed, final
 * fields, so callers never look views up by ID themselves. The path is: an inflate overload builds
 * the view tree from the layout resource, then bind walks a fixed list of IDs beneath the root.
 * bind either returns one fully filled instance or throws if any listed view is absent. Three of
 * the entries are included sub-layouts, which are wrapped in their own binding objects rather than
 * stored as plain views. Every instance is immutable once built; the only state it carries is the
 * set of view references and the root they hang from.
 */
package ch.klara.epost_dev.databinding;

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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.LayoutMenuArchiveBinding;
import bindings.LayoutMenuShadowBinding;

import ch.klara.epost_dev.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Each public field points at a view inside one inflated tree, so an instance is tied to that tree
 * and must not be reused after the tree is thrown away. A fresh inflate or bind call gives a fresh
 * instance.
 */
public final class ActivityPayNowBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree and the value getRoot hands back; bind casts the supplied
   * root to ConstraintLayout, so the layout must use that class at its top level.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views from its referenced children
   * and draws nothing itself; it is bound so code can reach it, not to show content.
   */
  @NonNull
  public final Barrier IBANBarrier;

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
  public final ImageView ivBankBalanceLogo;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ImageView ivBanlanceDropDown;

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
   * Not a View but a nested binding built from the included bottom layout, so its own child views
   * are reached through this object.
   */
  @NonNull
  public final BottomAppComponentBinding layoutBottomMain;

  /**
   * Nested binding for the included archive menu layout, created in bind from the view found under
   * its include ID.
   */
  @NonNull
  public final LayoutMenuArchiveBinding layoutMenuArchive;

  /**
   * Nested binding for the included menu shadow layout, wrapped the same way as the other two
   * includes.
   */
  @NonNull
  public final LayoutMenuShadowBinding layoutMenuShadow;

  @NonNull
  public final TextView lblAccountNumber;

  @NonNull
  public final TextView lblIbanNumber;

  @NonNull
  public final TextView lblPaymentType;

  @NonNull
  public final TextView lblRefrenceCode;

  @NonNull
  public final ConstraintLayout llAccountBalance;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llBankBalanceInfo;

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
   * A ConstraintLayout Group changes visibility, and some other properties, of every view it
   * references at once, so setting it hides or shows a whole set of views together.
   */
  @NonNull
  public final Group removeAccountGroup;

  /**
   * Second Group with its own list of referenced views; each Group acts only on the IDs listed for
   * it in the layout.
   */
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
   * Holds the same object as rootView, because bind assigns the cast root here instead of doing a
   * child lookup; getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout rvRootLayout;

  /**
   * ShimmerFrameLayout from the shimmer library, which draws an animated shimmer over its children
   * while a list is loading.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutAccountList;

  /**
   * Both spinners are AppCompatSpinner, so code that fills them must set an adapter on these
   * instances; bind only finds them.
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
   * Typed as EditText despite the tv prefix, so the amount can be typed and read back through
   * getText.
   */
  @NonNull
  public final EditText tvAmount;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvBalanceIbanNumber;

  @NonNull
  public final TextView tvBankDesignation;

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

  @NonNull
  public final TextView tvYourBalance;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; callers cannot build a partly filled binding.
   */
  private ActivityPayNowBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier IBANBarrier,
      @NonNull AppCompatButton btnAddAccount, @NonNull CardView cvBackground,
      @NonNull CardView cvDocumentThumbnail, @NonNull EditText etAccount, @NonNull EditText etBic,
      @NonNull EditText etCity, @NonNull EditText etComment, @NonNull EditText etFavour1,
      @NonNull EditText etFavour2, @NonNull EditText etIbanNumber,
      @NonNull EditText etRefrenceCode, @NonNull EditText etZip, @NonNull ImageView ivAddAccount,
      @NonNull ImageView ivBankBalanceLogo, @NonNull ImageView ivBankLogo,
      @NonNull ImageView ivBanlanceDropDown, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivCurrencyDropDown, @NonNull ImageView ivDocumentThumbnail,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPost,
      @NonNull ImageView ivSpinnerPaymentType, @NonNull BottomAppComponentBinding layoutBottomMain,
      @NonNull LayoutMenuArchiveBinding layoutMenuArchive,
      @NonNull LayoutMenuShadowBinding layoutMenuShadow, @NonNull TextView lblAccountNumber,
      @NonNull TextView lblIbanNumber, @NonNull TextView lblPaymentType,
      @NonNull TextView lblRefrenceCode, @NonNull ConstraintLayout llAccountBalance,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llBankBalanceInfo,
      @NonNull LinearLayoutCompat llBottomPadding, @NonNull LinearLayout llCalendar,
      @NonNull LinearLayout llErrorLinkedAccount, @NonNull LinearLayout llLinkedAccount,
      @NonNull LinearLayout llPaymentDetails, @NonNull LinearLayoutCompat llScrollOverKeyBoard,
      @NonNull LinearLayout llShowDetail, @NonNull LinearLayout mylifeMenu,
      @NonNull RelativeLayout mylifeMenuShadow, @NonNull Group removeAccountGroup,
      @NonNull Group removeAccountViewGroup, @NonNull RelativeLayout rlAddAccount,
      @NonNull RelativeLayout rlCreditorInfo, @NonNull RelativeLayout rlOpenInvoice,
      @NonNull RelativeLayout rlShowDetail, @NonNull RecyclerView rvRemoveBankList,
      @NonNull ConstraintLayout rvRootLayout,
      @NonNull ShimmerFrameLayout shimmerLayoutAccountList,
      @NonNull AppCompatSpinner spinnerCurrency, @NonNull AppCompatSpinner spinnerPaymentType,
      @NonNull ScrollView svAddBankAccount, @NonNull ScrollView svPayNow,
      @NonNull TextView tvAddAccountSubTitle, @NonNull TextView tvAddAccountTitle,
      @NonNull EditText tvAmount, @NonNull TextView tvBalanceAmount,
      @NonNull TextView tvBalanceIbanNumber, @NonNull TextView tvBankDesignation,
      @NonNull TextView tvBic, @NonNull TextView tvCalendar, @NonNull TextView tvCreditorName,
      @NonNull TextView tvCurrencyType, @NonNull TextView tvExecution,
      @NonNull TextView tvInFavorOf, @NonNull TextView tvInvoiceDate,
      @NonNull TextView tvPaymentComment, @NonNull TextView tvProposed,
      @NonNull TextView tvShowHideDetail, @NonNull TextView tvSpinnerAccount,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvTo,
      @NonNull TextView tvYou, @NonNull TextView tvYourBalance) {
    // Plain field stores in declaration order; no argument is checked here because bind has
    // already rejected nulls before calling.
    this.rootView = rootView;
    this.IBANBarrier = IBANBarrier;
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
    this.ivBankBalanceLogo = ivBankBalanceLogo;
    this.ivBankLogo = ivBankLogo;
    this.ivBanlanceDropDown = ivBanlanceDropDown;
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
    this.llAccountBalance = llAccountBalance;
    this.llAmount = llAmount;
    this.llBankBalanceInfo = llBankBalanceInfo;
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
    this.rvRootLayout = rvRootLayout;
    this.shimmerLayoutAccountList = shimmerLayoutAccountList;
    this.spinnerCurrency = spinnerCurrency;
    this.spinnerPaymentType = spinnerPaymentType;
    this.svAddBankAccount = svAddBankAccount;
    this.svPayNow = svPayNow;
    this.tvAddAccountSubTitle = tvAddAccountSubTitle;
    this.tvAddAccountTitle = tvAddAccountTitle;
    this.tvAmount = tvAmount;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBalanceIbanNumber = tvBalanceIbanNumber;
    this.tvBankDesignation = tvBankDesignation;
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
    this.tvYourBalance = tvYourBalance;
  }

  /**
   * Satisfies ViewBinding; returns the root that was passed to bind, which callers typically hand
   * to setContentView or attach to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attach, so the returned root
   * has no parent and no layout parameters from one.
   */
  @NonNull
  public static ActivityPayNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the pay-now layout and binds it in one call. When attachToParent is true, parent must
   * be non-null, since it is used directly for addView; when false, parent may be null and only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityPayNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent without
    // adding the view yet; attaching is done by hand on the next lines so the root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_pay_now, parent, false);
    // Attach happens only after inflation succeeds, so a failed inflate never leaves a half-added
    // view in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required ID still throws even though the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up each required view by ID under rootView and returns a binding only if all are found.
   * On the first absent ID it stops and throws a NullPointerException naming that ID's resource
   * name; views later in the list are not checked. For example, if et_zip is missing, every lookup
   * before it succeeds, the break fires there, and the message ends with the name of et_zip.
   */
  @NonNull
  public static ActivityPayNowBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it still holds the ID that failed;
    // the error message after the block depends on this order of assignment.
    int id;
    // Labeled block used as a single exit: any failed lookup breaks out to the error path below,
    // while full success returns from inside and never reaches it.
    missingId: {
      // Lookups run in the fixed order of this list, which decides which ID is reported when
      // several are missing at once.
      id = R.id.IBANBarrier;
      // findChildViewById infers its return type from the variable, so a view with this ID but of
      // an unrelated class fails with a ClassCastException here rather than with the missing-ID
      // error.
      Barrier IBANBarrier = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant of rootView carries this ID; the same test-and-break
      // pattern repeats for every required view below.
      if (IBANBarrier == null) {
        break missingId;
      }

      id = R.id.btnAddAccount;
      AppCompatButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.cv_background;
      CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.cvDocumentThumbnail;
      CardView cvDocumentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvDocumentThumbnail == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etBic;
      EditText etBic = ViewBindings.findChildViewById(rootView, id);
      if (etBic == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_favour_1;
      EditText etFavour1 = ViewBindings.findChildViewById(rootView, id);
      if (etFavour1 == null) {
        break missingId;
      }

      id = R.id.et_favour_2;
      EditText etFavour2 = ViewBindings.findChildViewById(rootView, id);
      if (etFavour2 == null) {
        break missingId;
      }

      id = R.id.et_iban_number;
      EditText etIbanNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIbanNumber == null) {
        break missingId;
      }

      id = R.id.et_refrence_code;
      EditText etRefrenceCode = ViewBindings.findChildViewById(rootView, id);
      if (etRefrenceCode == null) {
        break missingId;
      }

      id = R.id.et_zip;
      EditText etZip = ViewBindings.findChildViewById(rootView, id);
      if (etZip == null) {
        break missingId;
      }

      id = R.id.ivAddAccount;
      ImageView ivAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAccount == null) {
        break missingId;
      }

      id = R.id.ivBankBalanceLogo;
      ImageView ivBankBalanceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankBalanceLogo == null) {
        break missingId;
      }

      id = R.id.ivBankLogo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.ivBanlanceDropDown;
      ImageView ivBanlanceDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBanlanceDropDown == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivCurrencyDropDown;
      ImageView ivCurrencyDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyDropDown == null) {
        break missingId;
      }

      id = R.id.ivDocumentThumbnail;
      ImageView ivDocumentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentThumbnail == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_post;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.ivSpinnerPaymentType;
      ImageView ivSpinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerPaymentType == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View first, because only their presence is checked
      // before they are wrapped.
      id = R.id.layout_bottom_main;
      View layoutBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMain == null) {
        break missingId;
      }
      // The found include view is passed to the nested binding's bind, which does its own lookups;
      // a failure inside it surfaces from that call rather than through this method's missing-ID
      // path.
      BottomAppComponentBinding binding_layoutBottomMain = BottomAppComponentBinding.bind(layoutBottomMain);

      id = R.id.layout_menu_archive;
      View layoutMenuArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuArchive == null) {
        break missingId;
      }
      LayoutMenuArchiveBinding binding_layoutMenuArchive = LayoutMenuArchiveBinding.bind(layoutMenuArchive);

      id = R.id.layout_menu_shadow;
      View layoutMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuShadow == null) {
        break missingId;
      }
      LayoutMenuShadowBinding binding_layoutMenuShadow = LayoutMenuShadowBinding.bind(layoutMenuShadow);

      id = R.id.lbl_account_number;
      TextView lblAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountNumber == null) {
        break missingId;
      }

      id = R.id.lbl_iban_number;
      TextView lblIbanNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblIbanNumber == null) {
        break missingId;
      }

      id = R.id.lblPaymentType;
      TextView lblPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentType == null) {
        break missingId;
      }

      id = R.id.lbl_refrence_code;
      TextView lblRefrenceCode = ViewBindings.findChildViewById(rootView, id);
      if (lblRefrenceCode == null) {
        break missingId;
      }

      id = R.id.llAccountBalance;
      ConstraintLayout llAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (llAccountBalance == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llBankBalanceInfo;
      LinearLayout llBankBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBankBalanceInfo == null) {
        break missingId;
      }

      id = R.id.llBottomPadding;
      LinearLayoutCompat llBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPadding == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.llErrorLinkedAccount;
      LinearLayout llErrorLinkedAccount = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLinkedAccount == null) {
        break missingId;
      }

      id = R.id.llLinkedAccount;
      LinearLayout llLinkedAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLinkedAccount == null) {
        break missingId;
      }

      id = R.id.llPaymentDetails;
      LinearLayout llPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDetails == null) {
        break missingId;
      }

      id = R.id.llScrollOverKeyBoard;
      LinearLayoutCompat llScrollOverKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (llScrollOverKeyBoard == null) {
        break missingId;
      }

      id = R.id.llShowDetail;
      LinearLayout llShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (llShowDetail == null) {
        break missingId;
      }

      id = R.id.mylife_menu;
      LinearLayout mylifeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenu == null) {
        break missingId;
      }

      id = R.id.mylife_menu_shadow;
      RelativeLayout mylifeMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (mylifeMenuShadow == null) {
        break missingId;
      }

      id = R.id.removeAccountGroup;
      Group removeAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountGroup == null) {
        break missingId;
      }

      id = R.id.removeAccountViewGroup;
      Group removeAccountViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountViewGroup == null) {
        break missingId;
      }

      id = R.id.rlAddAccount;
      RelativeLayout rlAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAddAccount == null) {
        break missingId;
      }

      id = R.id.rlCreditorInfo;
      RelativeLayout rlCreditorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCreditorInfo == null) {
        break missingId;
      }

      id = R.id.rlOpenInvoice;
      RelativeLayout rlOpenInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenInvoice == null) {
        break missingId;
      }

      id = R.id.rlShowDetail;
      RelativeLayout rlShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlShowDetail == null) {
        break missingId;
      }

      id = R.id.rvRemoveBankList;
      RecyclerView rvRemoveBankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoveBankList == null) {
        break missingId;
      }

      // No lookup for this entry: the root itself fills the field, so this cast fails with
      // ClassCastException if the top-level view is not a ConstraintLayout, before any later
      // lookups run.
      ConstraintLayout rvRootLayout = (ConstraintLayout) rootView;

      id = R.id.shimmerLayoutAccountList;
      ShimmerFrameLayout shimmerLayoutAccountList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutAccountList == null) {
        break missingId;
      }

      id = R.id.spinnerCurrency;
      AppCompatSpinner spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.spinnerPaymentType;
      AppCompatSpinner spinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentType == null) {
        break missingId;
      }

      id = R.id.svAddBankAccount;
      ScrollView svAddBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (svAddBankAccount == null) {
        break missingId;
      }

      id = R.id.svPayNow;
      ScrollView svPayNow = ViewBindings.findChildViewById(rootView, id);
      if (svPayNow == null) {
        break missingId;
      }

      id = R.id.tvAddAccountSubTitle;
      TextView tvAddAccountSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccountSubTitle == null) {
        break missingId;
      }

      id = R.id.tvAddAccountTitle;
      TextView tvAddAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      EditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBalanceAmount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvBalanceIbanNumber;
      TextView tvBalanceIbanNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceIbanNumber == null) {
        break missingId;
      }

      id = R.id.tvBankDesignation;
      TextView tvBankDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvBankDesignation == null) {
        break missingId;
      }

      id = R.id.tvBic;
      TextView tvBic = ViewBindings.findChildViewById(rootView, id);
      if (tvBic == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvCreditorName;
      TextView tvCreditorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditorName == null) {
        break missingId;
      }

      id = R.id.tv_currency_type;
      TextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      id = R.id.tv_execution;
      TextView tvExecution = ViewBindings.findChildViewById(rootView, id);
      if (tvExecution == null) {
        break missingId;
      }

      id = R.id.tvInFavorOf;
      TextView tvInFavorOf = ViewBindings.findChildViewById(rootView, id);
      if (tvInFavorOf == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDate;
      TextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentComment;
      TextView tvPaymentComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentComment == null) {
        break missingId;
      }

      id = R.id.tv_proposed;
      TextView tvProposed = ViewBindings.findChildViewById(rootView, id);
      if (tvProposed == null) {
        break missingId;
      }

      id = R.id.tv_show_hide_detail;
      TextView tvShowHideDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHideDetail == null) {
        break missingId;
      }

      id = R.id.tvSpinnerAccount;
      TextView tvSpinnerAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerAccount == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_you;
      TextView tvYou = ViewBindings.findChildViewById(rootView, id);
      if (tvYou == null) {
        break missingId;
      }

      id = R.id.tvYourBalance;
      TextView tvYourBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvYourBalance == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so the constructor's non-null
      // promise holds; the root is cast again here for the rootView field.
      return new ActivityPayNowBinding((ConstraintLayout) rootView, IBANBarrier, btnAddAccount,
          cvBackground, cvDocumentThumbnail, etAccount, etBic, etCity, etComment, etFavour1,
          etFavour2, etIbanNumber, etRefrenceCode, etZip, ivAddAccount, ivBankBalanceLogo,
          ivBankLogo, ivBanlanceDropDown, ivCalendar, ivCurrencyDropDown, ivDocumentThumbnail,
          ivLogo, ivPost, ivSpinnerPaymentType, binding_layoutBottomMain, binding_layoutMenuArchive,
          binding_layoutMenuShadow, lblAccountNumber, lblIbanNumber, lblPaymentType,
          lblRefrenceCode, llAccountBalance, llAmount, llBankBalanceInfo, llBottomPadding,
          llCalendar, llErrorLinkedAccount, llLinkedAccount, llPaymentDetails,
          llScrollOverKeyBoard, llShowDetail, mylifeMenu, mylifeMenuShadow, removeAccountGroup,
          removeAccountViewGroup, rlAddAccount, rlCreditorInfo, rlOpenInvoice, rlShowDetail,
          rvRemoveBankList, rvRootLayout, shimmerLayoutAccountList, spinnerCurrency,
          spinnerPaymentType, svAddBankAccount, svPayNow, tvAddAccountSubTitle, tvAddAccountTitle,
          tvAmount, tvBalanceAmount, tvBalanceIbanNumber, tvBankDesignation, tvBic, tvCalendar,
          tvCreditorName, tvCurrencyType, tvExecution, tvInFavorOf, tvInvoiceDate, tvPaymentComment,
          tvProposed, tvShowHideDetail, tvSpinnerAccount, tvSubTitle, tvTitle, tvTo, tvYou,
          tvYourBalance);
    }
    // Turns the last attempted ID into its resource name for a readable message; getResourceName
    // throws Resources.NotFoundException if the ID has no name in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is what callers see for a layout that lacks a required view, for
    // example when a variant of activity_pay_now drops one of the IDs listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

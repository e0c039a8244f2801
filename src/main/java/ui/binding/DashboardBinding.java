/*
 * Binds the dashboard layout, rooted at a RelativeLayout, to twenty-five typed child view fields.
 * There is no inflate method here, so the caller inflates the layout and passes its root to bind.
 * bind first walks fifteen lookups as nested null checks, then switches to ten flat checks that
 * each throw at once; either way the first missing view stops the work with a NullPointerException
 * naming its ID. The later ten IDs come from the app's generated R class rather than IdRes. The
 * constructor runs only after all lookups succeed, and the root is cast to RelativeLayout last.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class DashboardBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; set from the view passed to bind once every child has been
     * found.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view found at IdRes.header, not from an ID named after panel1.
     */
    @NonNull
    public final ConstraintLayout panel1;

    @NonNull
    public final ConstraintLayout panel2;

    @NonNull
    public final ConstraintLayout panel3;

    /**
     * The nine image fields are filled in order from IdRes.image1 through IdRes.image9, each
     * lookup nested inside the previous one.
     */
    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final ImageView image6;

    @NonNull
    public final ImageView image7;

    @NonNull
    public final ImageView image8;

    @NonNull
    public final ImageView image9;

    /**
     * Looked up after all nine images, at IdRes.list; if it is missing, the title and subtitle
     * lookups are skipped.
     */
    @NonNull
    public final LinearLayout list;

    /**
     * Filled from IdRes.dashboardTitle; subtitle likewise comes from IdRes.dashboardSubtitle.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

  /**
   * This field and the nine after it are resolved from the app's generated R class instead of
   * IdRes, and are checked only after the fifteen nested lookups succeed.
   */
  @NonNull
  public final ConstraintLayout clSlideToSign;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout menuArchive;

  @NonNull
  public final LinearLayout menuDocument;

  @NonNull
  public final LinearLayout menuDocumentExtra;

  @NonNull
  public final LinearLayout menuDocumentMore;

  @NonNull
  public final LinearLayout menuInvoice;

  @NonNull
  public final LinearLayout menuPayment;

  @NonNull
  public final LinearLayout menuPrimaryActions;

  @NonNull
  public final ImageView reminderButton;

    /**
     * Takes the root first, then the twenty-five children in the order bind finds them; bind is
     * the only caller, so adding a view means changing the parameter list, the field list and the
     * call together.
     */
    private DashboardBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout panel1,
            @NonNull ConstraintLayout panel2, @NonNull ConstraintLayout panel3,
            @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6,
            @NonNull ImageView image7, @NonNull ImageView image8, @NonNull ImageView image9,
            @NonNull LinearLayout list, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ConstraintLayout clSlideToSign, @NonNull ImageView ivShare, @NonNull LinearLayout menuArchive, @NonNull LinearLayout menuDocument, @NonNull LinearLayout menuDocumentExtra, @NonNull LinearLayout menuDocumentMore, @NonNull LinearLayout menuInvoice, @NonNull LinearLayout menuPayment, @NonNull LinearLayout menuPrimaryActions, @NonNull ImageView reminderButton) {
    // Fields are assigned in a different order from the parameters; this has no effect because
    // each final field is set exactly once and no assignment reads another field.
    this.clSlideToSign = clSlideToSign;
    this.ivShare = ivShare;
    this.menuArchive = menuArchive;
    this.menuDocument = menuDocument;
    this.menuDocumentExtra = menuDocumentExtra;
    this.menuDocumentMore = menuDocumentMore;
    this.menuInvoice = menuInvoice;
    this.menuPayment = menuPayment;
    this.menuPrimaryActions = menuPrimaryActions;
    this.reminderButton = reminderButton;
        this.rootView = rootView;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Requires the root of an already inflated dashboard layout; a root that is not a
     * RelativeLayout fails, with a ClassCastException, only after every child lookup has
     * succeeded.
     */
    @NonNull
    public static DashboardBinding bind(@NonNull View rootView) {
        // id tracks the ID currently searched, so any failure in the nested section can be
        // reported by the shared throw after it.
        int id = IdRes.header;
        ConstraintLayout panel1 = ViewBindings.findChildViewById(rootView, id);
        if (panel1 != null) {
            id = IdRes.panel2;
            ConstraintLayout panel2 = ViewBindings.findChildViewById(rootView, id);
            if (panel2 != null) {
                id = IdRes.panel3;
                ConstraintLayout panel3 = ViewBindings.findChildViewById(rootView, id);
                if (panel3 != null) {
                    id = IdRes.image1;
                    ImageView image1 = ViewBindings.findChildViewById(rootView, id);
                    if (image1 != null) {
                        id = IdRes.image2;
                        ImageView image2 = ViewBindings.findChildViewById(rootView, id);
                        if (image2 != null) {
                            id = IdRes.image3;
                            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
                            if (image3 != null) {
                                id = IdRes.image4;
                                ImageView image4 = ViewBindings.findChildViewById(rootView, id);
                                if (image4 != null) {
                                    id = IdRes.image5;
                                    ImageView image5 = ViewBindings.findChildViewById(rootView, id);
                                    if (image5 != null) {
                                        id = IdRes.image6;
                                        ImageView image6 = ViewBindings.findChildViewById(rootView, id);
                                        if (image6 != null) {
                                            id = IdRes.image7;
                                            ImageView image7 = ViewBindings.findChildViewById(rootView, id);
                                            if (image7 != null) {
                                                id = IdRes.image8;
                                                ImageView image8 = ViewBindings.findChildViewById(rootView, id);
                                                if (image8 != null) {
                                                    id = IdRes.image9;
                                                    ImageView image9 = ViewBindings.findChildViewById(rootView, id);
                                                    if (image9 != null) {
                                                        id = IdRes.list;
                                                        LinearLayout list = ViewBindings.findChildViewById(rootView, id);
                                                        if (list != null) {
                                                            id = IdRes.dashboardTitle;
                                                            TextView title = ViewBindings.findChildViewById(rootView, id);
                                                            if (title != null) {
                                                                id = IdRes.dashboardSubtitle;
                                                                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (subtitle != null) {
                                                                    // From here the checks are flat: each missing view
                                                                    // throws immediately with the same message format,
                                                                    // instead of falling through to the shared throw at
                                                                    // the end.
                                                                    id = ch.klara.epost.R.id.dash_cl_slide_to_sign;
                                                                    ConstraintLayout clSlideToSign = ViewBindings.findChildViewById(rootView, id);
                                                                    if (clSlideToSign == null) {
                                                                      // If clSlideToSign is absent, ivShare and the rest
                                                                      // of the flat lookups never run.
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }

                                                                    // Like each flat check below, this one reassigns id
                                                                    // first, so getResourceName receives the ID that
                                                                    // just failed.
                                                                    id = ch.klara.epost.R.id.dash_iv_share;
                                                                    ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivShare == null) {
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }

                                                                    // Seven LinearLayout menu containers follow, each
                                                                    // required; the first one missing is the one
                                                                    // reported.
                                                                    id = ch.klara.epost.R.id.dash_menu_archive;
                                                                    LinearLayout menuArchive = ViewBindings.findChildViewById(rootView, id);
                                                                    if (menuArchive == null) {
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }

                                                                    id = ch.klara.epost.R.id.dash_menu_document;
                                                                    LinearLayout menuDocument = ViewBindings.findChildViewById(rootView, id);
                                                                    if (menuDocument == null) {
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }

                                                                    id = ch.klara.epost.R.id.dash_menu_document_extra;
                                                                    LinearLayout menuDocumentExtra = ViewBindings.findChildViewById(rootView, id);
                                                                    if (menuDocumentExtra == null) {
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }

                                                                    id = ch.klara.epost.R.id.dash_menu_document_more;
                                                                    LinearLayout menuDocumentMore = ViewBindings.findChildViewById(rootView, id);
                                                                    if (menuDocumentMore == null) {
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }

                                                                    id = ch.klara.epost.R.id.dash_menu_invoice;
                                                                    LinearLayout menuInvoice = ViewBindings.findChildViewById(rootView, id);
                                                                    if (menuInvoice == null) {
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }

                                                                    id = ch.klara.epost.R.id.dash_menu_payment;
                                                                    LinearLayout menuPayment = ViewBindings.findChildViewById(rootView, id);
                                                                    if (menuPayment == null) {
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }

                                                                    id = ch.klara.epost.R.id.dash_menu_primary_actions;
                                                                    LinearLayout menuPrimaryActions = ViewBindings.findChildViewById(rootView, id);
                                                                    if (menuPrimaryActions == null) {
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }

                                                                    // Last required view; once it is found, all
                                                                    // twenty-five children are known to be non-null.
                                                                    id = ch.klara.epost.R.id.dash_reminder_button;
                                                                    ImageView reminderButton = ViewBindings.findChildViewById(rootView, id);
                                                                    if (reminderButton == null) {
                                                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                                                                    }
                                                                    // The cast to RelativeLayout happens only here, so a
                                                                    // wrong root type is detected after all lookups
                                                                    // rather than before them.
                                                                    return new DashboardBinding((RelativeLayout) rootView,
                                                                            panel1, panel2, panel3, image1, image2,
                                                                            image3, image4, image5, image6, image7,
                                                                            image8, image9, list, title, subtitle, clSlideToSign, ivShare, menuArchive, menuDocument, menuDocumentExtra, menuDocumentMore, menuInvoice, menuPayment, menuPrimaryActions, reminderButton);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the fifteen nested lookups fails, since the flat checks throw
        // on their own. For example, if image5 is absent, id equals IdRes.image5 and the message
        // names it, whereas a missing menuInvoice throws earlier, at its own check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the detail screen layout, which has a RelativeLayout root, into one object with typed
 * references to its title texts, chip groups, hero image, header and section containers, scroll
 * view and eight labels. inflate creates the view tree from the detail layout and passes it to
 * bind. bind looks up twenty-one children by id in a fixed chain and builds the binding only when
 * every one is present. The first id not found stops the chain and is reported by resource name in
 * a NullPointerException. The root serves twice: as the value of getRoot and as the contentLayout
 * field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import res.IdRes;
import res.LayoutIds;

public final class DetailScreenBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as a RelativeLayout; it is the same object that is stored
     * in contentLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * tagGroup, categoryGroup, sectionGroup and footerGroup are four separate ChipGroup views
     * found under distinct ids, so chips added to one do not appear in the others.
     */
    @NonNull
    public final ChipGroup tagGroup;

    @NonNull
    public final ChipGroup categoryGroup;

    @NonNull
    public final ImageView heroImage;

    /**
     * Found under header_layout; the view there must be a LinearLayout, or bind fails with
     * ClassCastException at its lookup.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Holds the root view itself rather than a looked-up child: bind passes rootView both here and
     * in the root slot, so contentLayout is the same object getRoot returns for every instance
     * that bind builds.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout sectionOne;

    @NonNull
    public final RelativeLayout sectionTwo;

    @NonNull
    public final ChipGroup sectionGroup;

    @NonNull
    public final RelativeLayout sectionThree;

    @NonNull
    public final RelativeLayout sectionFour;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ChipGroup footerGroup;

    /**
     * The eight labels are filled in order from label_one through label_eight; each field matches
     * the id with the same ordinal.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final TextView labelEight;

    /**
     * Stores each argument in the field of the same name without checks; the constructor is
     * private and bind is its only caller, and bind has already confirmed that every view is
     * non-null.
     */
    private DetailScreenBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ChipGroup tagGroup,
            @NonNull ChipGroup categoryGroup,
            @NonNull ImageView heroImage,
            @NonNull LinearLayout headerLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull RelativeLayout sectionOne,
            @NonNull RelativeLayout sectionTwo,
            @NonNull ChipGroup sectionGroup,
            @NonNull RelativeLayout sectionThree,
            @NonNull RelativeLayout sectionFour,
            @NonNull NestedScrollView scrollView,
            @NonNull ChipGroup footerGroup,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull TextView labelSix,
            @NonNull TextView labelSeven,
            @NonNull TextView labelEight) {

        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tagGroup = tagGroup;
        this.categoryGroup = categoryGroup;
        this.heroImage = heroImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionGroup = sectionGroup;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.scrollView = scrollView;
        this.footerGroup = footerGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }

    /**
     * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use layout
     * methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the detail screen from its layout resource and binds it; the layout must contain all
     * twenty-one ids or this throws.
     */
    @NonNull
    public static DetailScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Inflating without attaching makes the returned view the detail layout's own root rather
        // than the parent; parent, when given, still shapes the layout params.
        View root = inflater.inflate(LayoutIds.detail_screen, parent, false);
        // With attachToParent true, a null parent makes addView throw, so callers that pass a null
        // parent must pass false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so if bind throws, the root has already been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // id is rewritten before every lookup, so when the chain stops it holds the id of the
        // first view not found; views later in the chain are never searched.
        int id;
        // The labeled block gives every failed null check one shared exit: falling out of the
        // nested ifs reaches the break and then the throw below, while full success returns from
        // inside.
        missingId: {
            id = IdRes.detail_title;
            // Lookups search the descendants of rootView, not rootView itself, and return null
            // when no child carries the id; a found view of a different type throws
            // ClassCastException at the assignment.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = IdRes.detail_subtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = IdRes.tag_group;
                    ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
                    if (tagGroup != null) {
                        id = IdRes.category_group;
                        ChipGroup categoryGroup = ViewBindings.findChildViewById(rootView, id);
                        if (categoryGroup != null) {
                            id = IdRes.hero_image;
                            ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
                            if (heroImage != null) {
                                // contentLayout has no lookup of its own between the header and
                                // the sections; it is taken from the root when the binding is
                                // built.
                                id = IdRes.header_layout;
                                LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (headerLayout != null) {
                                    id = IdRes.section_one;
                                    RelativeLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
                                    if (sectionOne != null) {
                                        id = IdRes.section_two;
                                        RelativeLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
                                        if (sectionTwo != null) {
                                            id = IdRes.section_group;
                                            ChipGroup sectionGroup = ViewBindings.findChildViewById(rootView, id);
                                            if (sectionGroup != null) {
                                                id = IdRes.section_three;
                                                RelativeLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
                                                if (sectionThree != null) {
                                                    id = IdRes.section_four;
                                                    RelativeLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
                                                    if (sectionFour != null) {
                                                        // Because the search covers all descendants, the
                                                        // scroll view is found whether the sections sit
                                                        // inside it or beside it.
                                                        id = IdRes.scroll_view;
                                                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                        if (scrollView != null) {
                                                            id = IdRes.footer_group;
                                                            ChipGroup footerGroup = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerGroup != null) {
                                                                // For example, if all thirteen earlier views resolve
                                                                // but label_one is absent, id is label_one when the
                                                                // chain stops and the message names that resource.
                                                                id = IdRes.label_one;
                                                                TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                                                if (labelOne != null) {
                                                                    id = IdRes.label_two;
                                                                    TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                                                    if (labelTwo != null) {
                                                                        id = IdRes.label_three;
                                                                        TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                                                        if (labelThree != null) {
                                                                            id = IdRes.label_four;
                                                                            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
                                                                            if (labelFour != null) {
                                                                                id = IdRes.label_five;
                                                                                TextView labelFive = ViewBindings.findChildViewById(rootView, id);
                                                                                if (labelFive != null) {
                                                                                    id = IdRes.label_six;
                                                                                    TextView labelSix = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (labelSix != null) {
                                                                                        id = IdRes.label_seven;
                                                                                        TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (labelSeven != null) {
                                                                                            id = IdRes.label_eight;
                                                                                            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (labelEight != null) {
                                                                                                // All twenty-one lookups succeeded. The root is cast
                                                                                                // to RelativeLayout twice, once for the root field
                                                                                                // and once for contentLayout, so a root of any other
                                                                                                // type throws ClassCastException here.
                                                                                                return new DetailScreenBinding(
                                                                                                        (RelativeLayout) rootView,
                                                                                                        titleText,
                                                                                                        subtitleText,
                                                                                                        tagGroup,
                                                                                                        categoryGroup,
                                                                                                        heroImage,
                                                                                                        headerLayout,
                                                                                                        (RelativeLayout) rootView,
                                                                                                        sectionOne,
                                                                                                        sectionTwo,
                                                                                                        sectionGroup,
                                                                                                        sectionThree,
                                                                                                        sectionFour,
                                                                                                        scrollView,
                                                                                                        footerGroup,
                                                                                                        labelOne,
                                                                                                        labelTwo,
                                                                                                        labelThree,
                                                                                                        labelFour,
                                                                                                        labelFive,
                                                                                                        labelSix,
                                                                                                        labelSeven,
                                                                                                        labelEight
                                                                                                );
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
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some null check failed; success always returns before this point.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name for the message; an id
        // unknown to the resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException carrying the resource name, so the
        // message shows which layout id was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

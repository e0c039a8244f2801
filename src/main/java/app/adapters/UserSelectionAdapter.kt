package app.adapters

import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.security.AppUiHelper
import app.state.AppState
import com.valrelin.data.model.GivenUserAccessList
import gb.ColorRes
import ui.binding.ConstraintCardBinding

/**
 * RecyclerView adapter for selecting a user.
 *
 * <h3>Overview</h3>
 *
 * This adapter renders a list of {@link GivenUserAccessList} items and allows
 * selection of a single user at a time by updating the "selected" state and
 * notifying {@link OnUserClickListener} callbacks.
 *
 * Each row is bound to {@code ConstraintCardBinding} and shows:
 *
 * <ul>
 *   <li>Initials badge in {@code titleText} (derived from first/last name)</li>
 *   <li>Full name in {@code captionText}</li>
 *   <li>Selected state visuals (content alpha, card visibility and divider visibility)</li>
 * </ul>
 *
 * <h3>App-Specific Styling</h3>
 *
 * For {@code GivenUserAccessList.type == "ADMIN_USER"}, the initials badge uses
 * accent styling ({@code AppUiHelper.setBackgroundTintForApp} +
 * {@code AppUiHelper.setTextColorAccent}). For other types, the badge uses
 * {@code AppUiHelper.setButtonBackground} and {@code AppUiHelper.setBackgroundForApp}
 * and a fixed text color resource.
 *
 * <h3>Selection Behavior</h3>
 *
 * Tapping a row:
 * <ol>
 *   <li>Clears selection for every item in {@link BaseItemAdapter#items}</li>
 *   <li>Marks the clicked item as selected</li>
 *   <li>Calls {@code notifyDataSetChanged()}</li>
 *   <li>Invokes {@link OnUserClickListener#onUserClick(GivenUserAccessList)} if set</li>
 * </ol>
 *
 * Selected rows are highlighted (alpha {@code 1.0f}, card visible, divider hidden).
 * Non-selected rows are dimmed (alpha {@code 0.8f}, card hidden, divider shown except last row).
 *
 * <h3>Threading</h3>
 *
 * Interacts with Android {@code View} APIs and must be used from the main thread.
 */
class UserSelectionAdapter(private val context: Context) :
    BaseItemAdapter<GivenUserAccessList, ConstraintCardBinding>() {

    /**
     * Listener invoked when a user row is tapped.
     */
    interface OnUserClickListener {
        /**
         * Called after the tapped user is marked as selected and the list has been rebound.
         *
         * @param user The selected user
         */
        fun onUserClick(user: GivenUserAccessList)
    }

    /** Optional selection callback. */
    private var listener: OnUserClickListener? = null

    /**
     * Binds a {@link GivenUserAccessList} to a ViewHolder and configures selection UI.
     *
     * Sets:
     * <ul>
     *   <li>Caption = "first last"</li>
     *   <li>Initials badge from {@link #getInitials(String, String)}</li>
     *   <li>Badge colors by {@link GivenUserAccessList#type}</li>
     *   <li>Selected vs non-selected visuals</li>
     *   <li>Click handling that updates selection + callback</li>
     * </ul>
     *
     * @param holder ViewHolder containing the layout binding
     * @param list   User data for this row
     */
    private fun bindUser(holder: BindingViewHolder<ConstraintCardBinding>, list: GivenUserAccessList) {
        val b = holder.binding

        b.captionText.text = listOfNotNull(list.firstName, list.lastName).joinToString(" ")

        val initials = getInitials(list.firstName, list.lastName)
        b.titleText.text = initials

        // Only the exact type string "ADMIN_USER" gets accent styling. Both branches set the badge
        // colors because a recycled holder may still carry the other style.
        if (list.type == "ADMIN_USER") {
            AppUiHelper.setBackgroundTintForApp(b.titleText, AppState.appName, context)
            AppUiHelper.setTextColorAccent(b.titleText, AppState.appName, context)
        }else{
            AppUiHelper.setButtonBackground(b.titleText, AppState.appName, context)
            AppUiHelper.setBackgroundForApp(b.titleText, AppState.appName, context)
            b.titleText.setTextColor(context.getColor(ColorRes.badge_text_color))
        }

        // isSelected is compared with == true, so a null value is treated as not selected.
        if (list.isSelected == true) {
            b.contentLayout.alpha = 1.0f
            b.cardView.visibility = View.VISIBLE
            b.divider.visibility = View.GONE
        } else {
            b.contentLayout.alpha = 0.8f
            b.cardView.visibility = View.GONE
            // The last row never shows a divider, even when it is unselected.
            if (holder.adapterPosition != items.size - 1) {
                holder.binding.divider.visibility = View.VISIBLE
            } else {
                holder.binding.divider.visibility = View.GONE
            }
        }

        // The click listener is re-installed on every bind, so it captures this bind's item.
        b.contentLayout.setOnClickListener {
            // Clearing every item before marking one keeps at most one user selected.
            // adapterPosition is read at click time, so the row's current position is used.
            val position = holder.adapterPosition
            if (position < 0) return@setOnClickListener
            items.forEach { it.isSelected = false }
            items[position].isSelected = true
            // Rebinds all rows so the old selection is dimmed and the new one highlighted. The
            // callback then runs after the model has been updated.
            notifyDataSetChanged()
            listener?.onUserClick(list)
        }
    }

    /**
     * Inflates {@code ConstraintCardBinding} and creates a {@link BindingViewHolder}.
     *
     * @param parent Parent ViewGroup
     * @return New view holder instance
     */
    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<ConstraintCardBinding> {
        return BindingViewHolder(
            ConstraintCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Builds uppercase initials from first/last name.
     *
     * Returns empty string on error (defensive).
     *
     * @param firstName First name
     * @param lastName  Last name
     * @return Initials (e.g., "JD") or "" on error
     */
    fun getInitials(firstName: String?, lastName: String?): String {
        return try {
            // For example, ("john", "doe") gives "JD". An empty name makes get(0) throw; the
            // exception is caught and "" is returned.
            (firstName?.get(0)?.toString()?.uppercase() ?: "") + (lastName?.get(0)?.toString()?.uppercase() ?: "")
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Binds data at a position by delegating to {@link #bindUser(BindingViewHolder, GivenUserAccessList)}.
     *
     * @param holder ViewHolder to bind into
     * @param position Adapter position
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ConstraintCardBinding>, position: Int) {
        bindUser(holder, items[position])
    }

    /**
     * Registers a selection callback.
     *
     * @param itemClickListener Callback to set
     */
    fun setOnUserClickListener(itemClickListener: OnUserClickListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = itemClickListener
    }

}

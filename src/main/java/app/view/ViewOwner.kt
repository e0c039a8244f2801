/*
 * Stores the given owner, or null, in the view's tag slot R.id.view_owner.
 */
package app.view

import android.view.View

fun View.setViewOwner(owner: ViewOwner?)
{
    setTag(R.id.view_owner, owner)
}

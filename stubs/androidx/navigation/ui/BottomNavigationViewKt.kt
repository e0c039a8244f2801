// Stand-in for androidx.navigation:navigation-ui (not served by the registries here): the one call
// the eHealth main screen makes, joining its bottom navigation bar to the NavController.
@file:JvmName("BottomNavigationViewKt")

package androidx.navigation.ui

import androidx.core.view.forEach
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView

/** A tap on an item opens the destination of the same id; the item of the shown destination is checked. */
fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item ->
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        runCatching { navController.navigate(item.itemId, null, options) }.isSuccess
    }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        menu.forEach { item ->
            if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
        }
    }
}

/*
 * Sets up the main layout and ties its bottom navigation bar to the navigation controller of the
 * hosted graph.
 */
package com.welvotro.ror.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.ui.listeners.BaseHiltActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.cchmc.ror.readingbees.R

/**
 * Hosts the screens in one navigation graph, with a bottom navigation between the top-level ones.
 */
class MainActivity : BaseHiltActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // setContentView must come first, because the host fragment and the bottom bar are looked
        // up in that layout. The cast fails if nav_host_fragment is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Links the two both ways: tapping a bottom item navigates, and each navigation updates
        // the selected item.
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.bottom_nav), host.navController)
    }
}

/*
 * Picks the first screen after launch. It checks the force-upgrade flag first and then reads only
 * the first value of the user flow, inside lifecycleScope, so the wait is cancelled if the
 * activity is destroyed before a value arrives.
 */
package com.welvotro.ror.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.listeners.BaseHiltActivity
import com.welvotro.ror.viewmodels.SplashScreenViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.cchmc.ror.readingbees.R

/**
 * The launcher. When remote config forces an upgrade it stays and says so; otherwise a stored user
 * goes on to MainActivity and a new one to AccountActivity.
 */
class SplashActivity : BaseHiltActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val viewModel = ViewModelProvider(this)[SplashScreenViewModel::class.java]
        // Returns before launching anything, so with a forced upgrade the splash stays open and no
        // next screen starts.
        if (viewModel.isForceUpgradeRequired()) {
            findViewById<TextView>(R.id.splash_message).setText(R.string.force_upgrade)
            return
        }
        lifecycleScope.launch {
            // observeHasUser emits true while the user table is empty
            val next = if (viewModel.repository.observeHasUser().first()) {
                // AccountActivity is named by a string rather than a class reference, so renaming
                // that class fails only at run time.
                Intent().setClassName(this@SplashActivity, ACCOUNT_ACTIVITY)
            } else {
                Intent(this@SplashActivity, MainActivity::class.java)
            }
            startActivity(next)
            // finish removes the splash so Back from the next screen doesn't return to it.
            finish()
        }
    }

    companion object {
        const val ACCOUNT_ACTIVITY = "com.welvotro.ror.ui.accounts.AccountActivity"
    }
}

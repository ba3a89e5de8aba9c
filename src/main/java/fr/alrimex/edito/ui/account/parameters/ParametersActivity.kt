/*
 * Hosts the parameters navigation graph in a NavHostFragment and shows a loader whenever the base
 * class reports loading. An intent built with createModifyAccountIntent carries a boolean extra.
 * That extra makes onCreate move straight from the parameters start screen to the modify-profile
 * screen.
 */
package fr.alrimex.edito.ui.account.parameters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.binding.ParametersActivityBinding
import fr.airweb.alrimex.R

class ParametersActivity : BaseActivity() {

	companion object {

		/**
		 * Key for the boolean extra, read only through navToModifyFlag.
		 */
		private const val EXTRA_NAV_TO_MODIFY_ACCOUNT = "PreferencesActivity.EXTRA_NAV_TO_MODIFY_ACCOUNT"

		fun createIntent(context: Context) = Intent(context, ParametersActivity::class.java)

		fun createModifyAccountIntent(context: Context) =
			createIntent(context).putExtra(EXTRA_NAV_TO_MODIFY_ACCOUNT, true)
	}

	private lateinit var binding: ParametersActivityBinding
	private lateinit var navController: NavController

	/**
	 * A missing extra yields false, so an intent from plain createIntent opens on the start
	 * destination.
	 */
	private val navToModifyFlag: Boolean by lazy {
		intent.getBooleanExtra(EXTRA_NAV_TO_MODIFY_ACCOUNT, false)
	}

	private fun isNavToModifyAccount() = navToModifyFlag

	override fun onLoadingChanged(loading: Boolean) {
		binding.parametersLoader.isVisible = loading
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ParametersActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// The cast throws if the layout has no NavHostFragment under this id.
		val navHost = (supportFragmentManager.findFragmentById(R.id.parameters_nav_host) as NavHostFragment)
		navController = navHost.navController
		// Navigating only on a fresh start keeps recreation from pushing the modify-profile screen
		// a second time. After recreation the nav controller restores its own back stack.
		if (savedInstanceState == null && isNavToModifyAccount()) {
			Log.v("LOG-LOG","nav to modify")
			navController.navigate(R.id.action_parametersFragment_to_parametersModifyProfileFragment)
		}
	}
}

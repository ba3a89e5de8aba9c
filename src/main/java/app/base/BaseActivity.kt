/*
 * Base for activities: onCreate locks the orientation and then runs the overridable status bar
 * hook, and every resume passes the concrete subclass's simple name to AdManager.
 */
package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.helpers.ActivityUtils
import app.helpers.AdManager
import fr.airweb.alrimex.R

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Called once from onCreate; subclasses override it to set a different colour.
     */
    open fun applyStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.background)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Vérouillage de l'orientation en entrant dans l'activity
        ActivityUtils.lockPortrait(this)
        applyStatusBarColor()
    }

    override fun onResume() {
        super.onResume()
        AdManager.updateAdViewState(javaClass.simpleName)
    }

    /**
     * No-op by default; BaseFragment.showLoading forwards its flag here.
     */
    open fun onLoadingChanged(isLoading: Boolean) {}
}

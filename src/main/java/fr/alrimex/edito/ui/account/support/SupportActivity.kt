/*
 * Hosts the support screen by inflating R.layout.support_activity; loading-state changes from the
 * base class are ignored.
 */
package fr.alrimex.edito.ui.account.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import fr.airweb.alrimex.R
import app.base.BaseActivity

class SupportActivity : BaseActivity() {
    companion object {
        /**
         * Builds an explicit intent for this activity; callers add any extras and start it
         * themselves.
         */
        fun createIntent(context: Context) = Intent(context, SupportActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_activity)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Nothing to do here
    }
}

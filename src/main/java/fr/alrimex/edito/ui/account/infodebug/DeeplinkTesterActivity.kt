/*
 * Debug screen that takes a URI typed into a search field and fires it as an ACTION_VIEW intent,
 * so whichever activity handles that link is launched.
 */
package fr.alrimex.edito.ui.account.infodebug

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import app.base.BaseActivity
import app.binding.DeeplinkTesterActivityBinding
import app.helpers.startIntentSafely

class DeeplinkTesterActivity : BaseActivity() {

	companion object {
		fun createIntent(context: Context) = Intent(context, DeeplinkTesterActivity::class.java)
	}

	private lateinit var binding: DeeplinkTesterActivityBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DeeplinkTesterActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Submitting a query opens it as a VIEW deeplink
		binding.deeplinkInput.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
			android.widget.SearchView.OnQueryTextListener {
			// Returning true marks the submit as handled. Uri.parse does not validate its input,
			// so any text produces a Uri and reaches startIntentSafely.
			override fun onQueryTextSubmit(query: String): Boolean {
				startIntentSafely(
					Intent(Intent.ACTION_VIEW).apply {
						data = Uri.parse(query)
					}
				)
				return true
			}

			// Typing alone never launches anything; only submitting does.
			override fun onQueryTextChange(query: String): Boolean {
				return true
			}
		})
	}
}

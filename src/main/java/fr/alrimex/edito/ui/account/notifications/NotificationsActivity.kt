/*
 * Shows the push notification opt-ins as a list. The list is filled only after OptInManager.create
 * reports success through its first callback. That callback builds the adapter from the ready
 * helper and from a name-and-sections pair for each entry in the view model's pushOptIns. If
 * creation fails, the second callback shows an error toast and closes the screen, so no list is
 * ever shown.
 */
package fr.alrimex.edito.ui.account.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NotificationsActivityBinding
import app.base.BaseActivity
import app.helpers.OptInManager
import fr.airweb.alrimex.R
import notifications.OptInAdapter
import notifications.OptInViewModel

class NotificationsActivity : BaseActivity() {

	companion object {
		fun createIntent(context: Context) = Intent(context, NotificationsActivity::class.java)
	}

	private lateinit var binding: NotificationsActivityBinding
	/**
	 * Assigned only inside the success callback, so reading it before that callback runs throws.
	 */
	private lateinit var adapter: OptInAdapter
	private val viewModel: OptInViewModel by viewModels()

	/**
	 * The toolbar's back arrow finishes the activity rather than navigating up.
	 */
	private fun onNavigationClick(view: View) {
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = NotificationsActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
		binding.recyclerView.layoutManager = LinearLayoutManager(this)
		// The opt-in list is built once the helper is ready; on failure the screen closes
		OptInManager.create(this, { batchHelper: OptInManager ->
			adapter = OptInAdapter(this, batchHelper)
			adapter.populateItems(viewModel.pushOptIns.map { it.name to it.sections })
			binding.recyclerView.adapter = adapter
		}, {
			Toast.makeText(this, R.string.notification_activity_error, Toast.LENGTH_SHORT).show()
			finish()
		})
	}
}

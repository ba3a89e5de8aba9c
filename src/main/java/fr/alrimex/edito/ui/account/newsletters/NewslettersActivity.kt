/*
 * Shows a screen where the signed-in user switches newsletter subscriptions on and off, and can
 * subscribe to one newsletter passed in through the launching intent. Changes made with the list
 * switches go to the view model, while the forced code goes straight to the user presenter and
 * then reloads the user. Two coroutines started in setStateCollectors watch the view model's user
 * state and opt-in state. The user state refreshes the list, and both states drive the loader and
 * the error snackbar. Collectors are started before the first load so they can see its Loading
 * state.
 */
package fr.alrimex.edito.ui.account.newsletters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding.NewslettersActivityBinding
import app.helpers.DeepLinkNavigator
import app.helpers.DialogHelper
import app.helpers.ErrorSnackbar
import app.startup.PresenterLocator
import state.ConfigState as Resource
import kotlinx.coroutines.launch
import newsletters.NewsletterOptInAdapter
import newsletters.NewslettersViewModel
import session.SessionManager

class NewslettersActivity : BaseActivity() {

    private lateinit var binding: NewslettersActivityBinding

    /**
     * Created lazily because the adapter takes the activity as its context and a switch callback,
     * and it is first touched in onCreate.
     */
    private val adapter: NewsletterOptInAdapter by lazy {
        NewsletterOptInAdapter(this) { code, value ->
            onSwitchChange(code, value)
        }
    }

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes while the
     * activity is recreated.
     */
    private val viewModel: NewslettersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = NewslettersActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        setStateCollectors()
        // Passes true on each load here, both on first creation and after the forced subscription
        // is confirmed.
        viewModel.loadUserInfo(true)

        // Reads the extra set by newIntentWithForceCode and keeps it only if it is a String, so a
        // missing or other-typed extra gives null and skips the forced path.
        val code = intent.getSerializableExtra("NewsLettersActivity.EXTRA_FORCE_CODE_NL") as? String

        // The check on savedInstanceState limits the forced subscription to the first creation. A
        // rotation replays the same intent, and without this check it would subscribe and show the
        // dialog again.
        if (savedInstanceState == null) code?.let {
            // An invalid code shows the error dialog. A valid code with no usable email shows
            // nothing.
            if(viewModel.isValidCode(code)){
                val userEmail = SessionManager.emailCompat
                if (!userEmail.isNullOrBlank()) {
                    Log.v("LOG-LOG", " USEREMAIL NOT NULL")
                    // Subscribes only to the given code, for example mapOf("X" to true). On
                    // success, closing the dialog reloads the user so the list shows the new
                    // switch state.
                    PresenterLocator.userPresenter.updateNewsletterOptins(
                        mapOf(
                            code to true
                        ),
                        {},
                        onSuccess = {
                            Log.v("LOG-LOG", " UPDATE NL OK ")
                            DialogHelper.instance.showOkDialog(
                                this,
                                message = "Vous êtes abonné à la newsletter",
                                title = "Ajout de newsletter",
                                buttonLabel = "OK",
                                onOk = {
                                    viewModel.loadUserInfo(true)
                                }
                            )
                        }, onError = {
                            Log.v("LOG-LOG", " UPDATE NL ERROR ")
                            DialogHelper.instance.showOkDialog(
                                this,
                                message = "Une erreur est survenue, essayez plus tard dans Mon compte > Mes Newsletters",
                                title = "Ajout de newsletter",
                                buttonLabel = "OK",
                                onOk = {

                                }
                            )
                        }
                    )
                }
            } else {
                DialogHelper.instance.showOkDialog(
                    this,
                    "Ajout de newsletter",
                    message = "Une erreur est survenue, essayez plus tard dans Mon compte > Mes Newsletters",
                    "OK",
                    onOk = {

                    }
                )
            }

        }

    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, NewslettersActivity::class.java)
        }

        /**
         * A null code still adds the extra, and in that case the cast in onCreate yields null, so
         * the forced path is skipped.
         */
        fun newIntentWithForceCode(context: Context, code: String?): Intent {
            return Intent(context,NewslettersActivity::class.java)
                .putExtra("NewsLettersActivity.EXTRA_FORCE_CODE_NL", code)
        }
    }

    /**
     * Shared by both collectors and by onSwitchChange, so each of them has the final word on the
     * loader's visibility.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        binding.newsletterLoader.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Shows the loader at once, before the view model reports Loading, so the switch does not look
     * idle while the request is in flight.
     */
    private fun onSwitchChange(code: String, value: Boolean) {
        onLoadingChanged(true)
        viewModel.updateNewsletterOptins(mapOf(code to value))
    }

    private fun setStateCollectors() {
        lifecycleScope.launch {
            // whenStarted runs the block only while the activity is at least started and suspends
            // it otherwise, so no dialog or snackbar is shown to a stopped screen.
            whenStarted {
                launch {
                    viewModel.userState.collect {
                        when (it) {
                            is Resource.Loading -> onLoadingChanged(true)
                            is Resource.Success -> {
                                val user = it.data
                                // A blank email still falls through to update the list. The dialog
                                // then sends the user to parameters or account and closes this
                                // screen either way.
                                if (user.email.isBlank()) {
                                    DialogHelper.instance.showAlertDialogWithCancel(this@NewslettersActivity,
                                        title = "Profitez pleinement de votre abonnement",
                                        message = "Vous devez renseigner un email pour avoir accès aux newsletters",
                                        positiveButtonLabel = "Renseigner mon email",
                                        negativeButtonLabel = "Plus tard",
                                        onPositive = {
                                            DeepLinkNavigator.openParameters(this@NewslettersActivity)
                                            finish()
                                        },
                                        onNegative = {
                                            DeepLinkNavigator.openAccount(this@NewslettersActivity)
                                            finish()
                                        }
                                    )
                                }
                                // The sections come from the view model and are paired with the
                                // freshly loaded user, so the switch states follow the server
                                // copy.
                                adapter.updateSections(viewModel.optinSections,user)
                                onLoadingChanged(false)
                            }
                            is Resource.Error -> {
                                onLoadingChanged(false)
                                ErrorSnackbar.instance.showErrorSnackbar(
                                    this@NewslettersActivity,
                                    binding.root,
                                    it.error
                                )
                            }
                        }
                    }
                }
                // A successful opt-in update only hides the loader, and the list is not rebuilt
                // from this state.
                launch {
                    viewModel.optinsState.collect {
                        when (it) {
                            is Resource.Loading -> onLoadingChanged(true)
                            is Resource.Success -> {
                                onLoadingChanged(false)
                            }
                            is Resource.Error -> {
                                onLoadingChanged(false)
                                ErrorSnackbar.instance.showErrorSnackbar(
                                    this@NewslettersActivity,
                                    binding.root,
                                    it.error
                                )
                            }
                        }
                    }
                }

            }
        }
    }

}

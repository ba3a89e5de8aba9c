/*
 * Drives the registration screen: it renders the newsletter and legal labels as HTML, checks the
 * form locally and hands the fields to the view model only when every check passes. Results come
 * back through the view model's state flow, which is collected while the view exists. On success a
 * confirmation dialog leads to the login screen with the typed credentials, and on error a text
 * view shows the message and the form scrolls to the top. Every helper reads the view binding
 * through requireBinding, so they may run only between onCreateView and onDestroyView.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.binding.RegisterFragmentBinding
import app.helpers.DialogHelper
import app.helpers.ErrorSnackbar
import app.login.RegisterViewModel
import fr.airweb.alrimex.R
import state.ConfigState
import kotlinx.coroutines.launch

class RegisterFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold on to the
     * view tree once the view is gone.
     */
    private var binding: RegisterFragmentBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    private val viewModel: RegisterViewModel by viewModels()

    private fun bindLegalTexts() = with(requireBinding) {
        newsletterTextView.text = HtmlCompat.fromHtml(
            getString(
                R.string.register_newsletter_label,
                getString(R.string.register_newsletter_label_editor)
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        cgvTextView.text = HtmlCompat.fromHtml(
            getString(R.string.register_cgv_label, TextUtils.htmlEncode(viewModel.marketingRules)),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Without this movement method, links parsed from the HTML would show but ignore taps.
        cgvTextView.movementMethod = LinkMovementMethod.getInstance()

        // This label uses a literal %URL_DATA% placeholder that is replaced by hand rather than
        // through format arguments.
        rgpdTextView.text = HtmlCompat.fromHtml(
            getString(R.string.register_rgpd_label).replace("%URL_DATA%", TextUtils.htmlEncode(viewModel.privacyRules)),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        rgpdTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun observeState() {
        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed and
        // starts again with each recreated view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { handleState(it) }
        }
    }

    private fun handleState(state: ConfigState<*>) {
        android.util.Log.v("LOG-LOG", ">>>> COLLECTOR REGISTER")
        when (state) {
            is ConfigState.Success -> {
                android.util.Log.v("LOG-LOG", ">>>> COLLECTOR REGISTER SUCCESS")

                if (activity != null) {
                    // Bookmark ids are read only when the host is a LoginDispatcherActivity, fall
                    // back to an empty string, and are only logged.
                    val articleSummary =
                        (activity as? LoginDispatcherActivity)?.bookmarkSummary
                    val artSumId = articleSummary?.id ?: ""
                    android.util.Log.v("LOG-LOG", "ART SUM : ${artSumId}")

                    val articleEntity =
                        (activity as? LoginDispatcherActivity)?.bookmarkArticle
                    val artEntId = articleEntity?.articleId ?: ""
                    android.util.Log.v("LOG-LOG", "ART ENT : ${artEntId}")


                }

                DialogHelper.showOkDialog(
                    context = requireContext(),
                    title = getString(R.string.confirmation),
                    message = getString(R.string.register_email_activation),
                    buttonLabel = getString(R.string.login)
                ) {
                    // The inputs are read when the dialog button is tapped, not when the success
                    // state arrives.
                    val directions = RegisterFragmentDirections.toLoginFragment(
                        email = requireBinding.emailTextInput.text.toString(),
                        password = requireBinding.passwordTextInput.text.toString()
                    )
                    findNavController().navigate(directions)
                }
            }

            is ConfigState.Error -> {
                android.util.Log.v("LOG-LOG", ">>>> COLLECTOR REGISTER ERROR")
                showError(
                    ErrorSnackbar.getErrorMessage(
                        state.error,
                        requireContext()
                    )
                )
            }

            else -> {
                android.util.Log.v("LOG-LOG", ">>>> COLLECTOR REGISTER ELSE")
            }
        }
    }

    private fun showError(message: String) {
        requireBinding.serverError.run {
            visibility = View.VISIBLE
            text = message
        }
        // Resets the scroll position to the top after revealing the error text.
        requireBinding.registerScrollView.smoothScrollTo(0, 0)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time: a blank email together with a blank password reports just the email. The view model is
     * called only when all checks pass.
     */
    private fun register() = with(requireBinding) {
        clearError()
        try {
            val email = emailTextInput.text.toString()
            val password = passwordTextInput.text.toString()
            val passwordConfirm = passwordConfirmTextInput.text.toString()
            val newsletter = newsletterCheckbox.isChecked
            val cgvChecked = cgvCheckbox.isChecked

            // reset
            emailInput.error = null
            passwordInput.error = null
            passwordConfirmInput.error = null
            newsletterCheckbox.error = null
            cgvCheckbox.error = null
            newsletterTextView.visibility = View.VISIBLE
            cgvTextView.visibility = View.VISIBLE

            when {
                email.isBlank() -> {
                    emailInput.error = getString(R.string.email_compulsory)
                    // A null drawable hides the error icon, so only the message is shown.
                    emailInput.setErrorIconDrawable(null)
                }
                // Reached only for a non-blank email, and the whole text must match the pattern,
                // so surrounding spaces make it invalid.
                !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() -> {
                    emailInput.error = getString(R.string.email_invalid)
                    emailInput.setErrorIconDrawable(null)
                }
                password.isBlank() -> {
                    passwordInput.error = getString(R.string.password_compulsory)
                    passwordInput.setErrorIconDrawable(null)
                }
                passwordConfirm.isBlank() -> {
                    passwordConfirmInput.error =
                        getString(R.string.confirmation_compulsory)
                    passwordConfirmInput.setErrorIconDrawable(null)
                }
                // The comparison is exact, so any difference in case or whitespace counts as a
                // mismatch.
                password != passwordConfirm -> {
                    passwordConfirmInput.error =
                        getString(R.string.passwords_not_matching)
                    passwordConfirmInput.setErrorIconDrawable(null)
                }
                // Only the CGV box is required, and the newsletter choice is passed along either
                // way.
                !cgvChecked -> {
                    cgvCheckbox.error = getString(R.string.cgv_unchecked)
                }
                else -> {
                    // The result arrives later through the state flow and is handled by
                    // handleState.
                    viewModel.register(
                        email,
                        password,
                        passwordConfirm,
                        newsletter
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception while reading or checking the form is shown as a generic unknown-error
            // message instead of propagating.
            showError(getString(R.string.unknown_error))
        }
    }


    private fun clearError() = with(requireBinding) {
        serverError.visibility = View.GONE
        serverError.text = ""
    }

    private fun setupListeners() = with(requireBinding) {
        registerToolbar
            .setNavigationOnClickListener {
                findNavController().navigateUp()
            }

        registerButton
            .setOnClickListener {
                register()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = RegisterFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindLegalTexts()
        setupListeners()
        observeState()
    }
}

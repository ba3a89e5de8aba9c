/*
 * Runs the login screen. It checks the email and password fields, passes them to a LoginViewModel
 * shared with the host activity, and reacts to the state that model emits. On a successful login
 * it identifies the user to analytics, Purchasely and Batch. It then replays any pending bookmark
 * held by the hosting LoginDispatcherActivity, may subscribe the user to a forced newsletter code,
 * and closes the activity. The view binding exists only between onCreateView and onDestroyView,
 * and onViewCreated wires inputs, listeners and state collection inside that window.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsDispatcher
import app.article.ArticleViewModel
import app.base.BaseFragment
import app.binding.LoginFragmentBinding
import app.helpers.ActivityUtils
import app.helpers.DeepLinkNavigator
import app.helpers.DialogHelper
import app.helpers.ErrorSnackbar
import app.login.LoginFragmentArgs
import app.login.LoginViewModel
import app.startup.PresenterLocator
import com.batch.android.Batch
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.PictureEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.purchasely.ext.Purchasely
import java.time.Instant
import kotlinx.coroutines.launch
import session.SessionManager
import state.ConfigState

class LoginFragment : BaseFragment() {

    private val navArgs: LoginFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the login state is shared with anything else in that activity and
     * outlives this fragment's view.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so views are not held after the view is
     * gone; getBinding() throws outside that window.
     */
    private var binding: LoginFragmentBinding? = null

    /**
     * Clears the server error, sets a message on each invalid field, and calls viewModel.login
     * only when both fields pass. For example, a valid email with a password of only spaces gets
     * the "compulsory" error and nothing is sent. A non-blank password is sent untrimmed.
     */
    private fun onLoginClick(view: View, binding: LoginFragmentBinding) {
        clearError()

        // email validation
        val email = getBinding().emailTextInput.text.toString()
        // Blank is checked before the pattern, so an empty field shows "compulsory" rather than
        // "invalid". The matcher tests the whole string, so a leading or trailing space makes the
        // email invalid.
        getBinding().emailInput.error = when {
            email.isBlank() -> getString(R.string.email_compulsory)
            !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() -> getString(R.string.email_invalid)
            else -> null
        }

        // password validation
        val password = getBinding().passwordTextInput.text.toString()
        getBinding().passwordInput.error = when {
            password.isBlank() -> getString(R.string.password_compulsory)
            else -> null
        }

        // Repeats the same three conditions used for the field errors; the two must be kept in
        // step, or a field could show no error while the login is still blocked.
        val isValid = !(
            email.isBlank()
                || password.isBlank()
                || !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
            )

        if (isValid) {
            // Reads from the binding passed in by the click listener, which is the same instance
            // getBinding() returns while the view exists.
            viewModel.login(
                email = binding.emailTextInput.text.toString(),
                password = binding.passwordTextInput.text.toString()
            )
        }
    }

    private fun onNavigateUpClick(view: View) {
        findNavController().navigateUp()
    }

    private fun setupInputs() {

        val binding = getBinding()

        // forgotten pwd
        binding.forgottenPwdText.apply {

            // Spans the whole sentence, so a tap anywhere on the text opens the forgotten-password
            // screen.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    findNavController().navigate(ForgottenPasswordFragmentDirections.toForgottenPasswordFragment())
                }
            }

            val ss = SpannableString(getString(R.string.forgotten_password_question))
            ss.setSpan(clickableSpan, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = ss
            // Sets the colour used to highlight the span while it is pressed.
            highlightColor = ContextCompat.getColor(requireContext(), R.color.white)
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }


        // email input
        binding.emailTextInput.apply {
            // Prefills the field from the navigation arguments when a value is given; a null
            // argument leaves the field as inflated.
            navArgs.email?.let {
                setText(it)
            }

            // The field's error is cleared when it gains focus; losing focus leaves any error in
            // place.
            setOnFocusChangeListener { view, focus ->
                onEmailFocusChanged(view, focus)
            }
        }


        // password input
        binding.passwordTextInput.apply {
            navArgs.password?.let {
                setText(it)
            }

            setOnFocusChangeListener { view, focus ->
                onPasswordFocusChanged(view, focus)
            }
        }
    }

    private fun onEmailFocusChanged(view: View?, focus: Boolean) {
        if (focus) {
            getBinding().emailInput.error = null
        }
    }

    private fun onPasswordFocusChanged(view: View?, focus: Boolean) {
        if (focus) {
            getBinding().passwordInput.error = null
        }
    }

    /**
     * The button becomes INVISIBLE rather than GONE, so it keeps its layout space while the
     * progress bar shows in its place.
     */
    private fun showLoading2(show: Boolean) {
        getBinding().loginButton.visibility = if (show) View.INVISIBLE else View.VISIBLE
        getBinding().pbLogin.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun observeState() {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again on each onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    is ConfigState.Loading -> showLoading2(true)
                    is ConfigState.Error -> {
                        showLoading2(false)
                        showError(
                            ErrorSnackbar.instance.getErrorMessage(
                                state.error,
                                requireContext()
                            )
                        )
                    }
                    is ConfigState.Success -> {
                        // Any data that is not a UserEntity counts as no user and takes the final
                        // fallback, which hides loading and closes the activity.
                        val user = state.data as? UserEntity

                        user?.let {
                            // identify user
                            AnalyticsDispatcher.onUserLogin(user)
                            // Purchasely and Batch are both given the same user.id as identifier.
                            Purchasely.userLogin(user.id, null)
                            Batch.User.editor().setIdentifier(user.id).save()

                            if (activity != null) {
                                // A pending summary bookmark takes precedence; the stored article
                                // is used only when there is no summary.
                                val bookmarkSummary =
                                    (activity as? LoginDispatcherActivity)?.bookmarkSummary

                                // Resolves the activity-scoped ArticleViewModel lazily, inside the
                                // collector.
                                val viewArticleModel: ArticleViewModel by activityViewModels()

                                if (bookmarkSummary != null) {
                                    viewArticleModel.toggleBookmark(bookmarkSummary)
                                } else {
                                    // article

                                    val bookmarkArticle =
                                        (activity as? LoginDispatcherActivity)?.bookmarkArticle

                                    bookmarkArticle?.let {
                                        // Builds a minimal summary from the stored article fields.
                                        // The creation date is set to now, url, author and header
                                        // are empty strings, and a single picture reuses
                                        // pictureUrl for all three URL fields.
                                        val summary = ArticleSummaryEntity(
                                            id = it.articleId,
                                            free = it.free,
                                            title = it.title,
                                            format = it.format,
                                            creationDate = Instant.now(),
                                            updateDate = null,
                                            url = "",
                                            author = "",
                                            header = "",
                                            pictures = listOf(
                                                PictureEntity(
                                                    legend = it.pictureLegend,
                                                    credit = it.pictureCredit,
                                                    author = "",
                                                    urls = listOf(it.pictureUrl),
                                                    urlApp = it.pictureUrl,
                                                    urlOriginal = it.pictureUrl
                                                )
                                            ),
                                            topics = listOf(),
                                            relatedArticles = listOf()
                                        )
                                        viewArticleModel.toggleBookmark(summary)

                                        showLoading(false)

                                        // Calling finish does not stop this block; the forced
                                        // newsletter handling and the origin check below still
                                        // run.
                                        activity?.finish()
                                    }
                                }
                            }

                            val forcedNlCode =
                                (activity as? LoginDispatcherActivity)?.forceCodeNl

                            // without a newsletter code to handle, the login screen is simply closed
                            forcedNlCode?.let {
                                if (viewModel.isValidCode(forcedNlCode)) {
                                    // Newsletter opt-in is attempted only when the session has an
                                    // email; otherwise the activity is just closed.
                                    if (!SessionManager.instance.userEmail.isNullOrBlank()) {
                                        PresenterLocator.userPresenter
                                            .updateNewsletterOptins(
                                                mapOf(Pair(forcedNlCode, true)),
                                                onLoading = {

                                                },
                                                onSuccess = {
                                                    if (binding == null) return@updateNewsletterOptins
                                                    DialogHelper.instance.showOkDialog(
                                                        requireActivity(),
                                                        "Ajout de newsletter",
                                                        "Vous êtes abonné à la newsletter",
                                                        "OK"
                                                    ) {
                                                        // Runs only once the user taps OK, followed by
                                                        // hiding the loading state and the keyboard before
                                                        // closing.
                                                        viewModel.forceUserInfo()
                                                        showLoading2(false)
                                                        ActivityUtils.hideKeyboard(requireActivity())
                                                        activity?.finish() }
                                                },
                                                onError = {
                                                    if (binding == null) return@updateNewsletterOptins
                                                    DialogHelper.instance.showOkDialog(
                                                        requireActivity(),
                                                        "Ajout de newsletter",
                                                        "Une erreur est survenue, essayez plus tard dans Mon compte > Mes Newsletters",
                                                        "OK"
                                                    ) {
                                                        showLoading2(false)
                                                        ActivityUtils.hideKeyboard(requireActivity())
                                                        activity?.finish() }
                                                }
                                            )
                                    } else {
                                        showLoading(false)
                                        activity?.finish()
                                    }
                                } else {
                                    // An invalid forced code shows the same error dialog as a
                                    // failed opt-in, and closing waits for OK.
                                    DialogHelper.instance.showOkDialog(
                                        requireActivity(),
                                        "Ajout de newsletter",
                                        "Une erreur est survenue, essayez plus tard dans Mon compte > Mes Newsletters",
                                        "OK"
                                    ) {
                                        showLoading2(false)
                                        ActivityUtils.hideKeyboard(requireActivity())
                                        activity?.finish() }
                                    // Makes this branch yield a non-null value, so the let result
                                    // does not fall through to the elvis fallback below and close
                                    // the activity twice.
                                    Unit
                                }
                            } ?: run {
                                showLoading2(false)
                                ActivityUtils.hideKeyboard(requireActivity())
                                activity?.finish()
                            }
                        } ?: run {
                            showLoading2(false)
                            ActivityUtils.hideKeyboard(requireActivity())
                            activity?.finish()
                        }

                        val origin = (activity as? LoginDispatcherActivity)?.origin
                        // Runs after the success handling above, whichever path was taken, and
                        // opens the newsletter screen only for the "newsletter" origin.
                        if (!origin.isNullOrBlank() && (activity as? LoginDispatcherActivity)?.origin == "newsletter") {
                            DeepLinkNavigator.instance.openNewsletters(requireContext())
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Shows server-side errors in a separate view from the per-field errors; clearError hides it
     * again on the next login attempt.
     */
    private fun showError(message: String) {
        getBinding().serverError.apply {
            visibility = View.VISIBLE
            text = message
        }
    }

    /**
     * The non-null assertion throws if this is called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    private fun clearError() {
        getBinding().serverError.apply {
            visibility = View.GONE
            text = ""
        }
    }

    private fun setupListeners() {
        val binding = getBinding()
        binding.loginToolbar.setNavigationOnClickListener {
            onNavigateUpClick(it)
        }
        // The binding captured here is passed along so onLoginClick reads the inputs from the same
        // instance.
        binding.loginButton.setOnClickListener {
            onLoginClick(it, binding)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These need the binding set in onCreateView, so they run here and not in onCreate.
        setupInputs()
        setupListeners()
        observeState()
    }
}

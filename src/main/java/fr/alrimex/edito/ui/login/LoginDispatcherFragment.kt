/*
 * Shows the login entry screen, which offers Google, Facebook, registration, email login and a
 * web-view login, then acts on the sign-in result. Google sign-in runs through an activity-result
 * launcher and Facebook through a CallbackManager registered with LoginManager. Both end by
 * passing a provider token to LoginDispatcherViewModel.loginWithSocial, whose state flow
 * observeState collects. On a user result the screen identifies the user to analytics, Purchasely
 * and Batch. It then replays any pending bookmark or newsletter opt-in held by the host
 * LoginDispatcherActivity and finishes that activity. onCreateView must set the binding before
 * onViewCreated runs bindUi and bindClickListeners.
 */
package fr.alrimex.edito.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.article.ArticleViewModel
import app.base.BaseFragment
import app.binding.LoginDispatcherFragmentBinding
import state.ConfigState
import app.helpers.DeepLinkNavigator
import app.helpers.DialogHelper
import app.helpers.ErrorSnackbar
import app.login.LoginDispatcherViewModel
import app.social.SocialProvider
import app.logging.LogFacade
import app.startup.PresenterLocator
import analytics.AnalyticsDispatcher
import session.SessionManager
import com.batch.android.Batch
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.PictureEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.purchasely.ext.Purchasely
import java.time.Instant
import kotlinx.coroutines.launch

/**
 * Reads its launch options (skip, blocking, newsletter code, origin, pending bookmarks) from the
 * host activity through safe casts, so a different host gets the defaults.
 */
class LoginDispatcherFragment : BaseFragment() {

    private var _binding: LoginDispatcherFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any access must happen while
     * the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: LoginDispatcherViewModel by viewModels()

    /**
     * Kept on the fragment instance rather than the view, so it survives returning to this
     * fragment from the back stack. A newly created fragment instance starts again at false.
     */
    private var navigated: Boolean = false

    /**
     * Resolved on first use in bindUi, which reads the social-connect options from it.
     */
    private val sessionState by lazy {
        PresenterLocator.configurationPresenter
    }

    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * One manager per fragment, shared by the callback registration, the login call and the
     * unregistration in onDestroy.
     */
    private val facebookCallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created.
     */
    private val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
                // Throws ApiException when the Google result carries a failure, so the catch below
                // turns it into a snackbar.
                val account = task.getResult(ApiException::class.java)
                val token = account.idToken
                // A null ID token ends the flow with no message and no login call.
                if (token != null) {
                    viewModel.loginWithSocial(token, SocialProvider.GOOGLE)
                }
            } catch (e: ApiException) {
                ErrorSnackbar.showErrorSnackbar(requireActivity(), requireView(), e)
            }
        } else {
            // Joins the value of every extra, one per line, for the log. For extras {a=1, b=2} it
            // gives "1\n2". With no intent or no extras, causes is null and the log shows "null".
            val causes = it.data?.extras?.keySet()?.joinToString("\n") { k ->
                it.data?.extras?.get(k).toString()
            }
            LogFacade.instance.error("Failed to sign in with google, causes: $causes")
            showDefaultError()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LoginDispatcherFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Detaches this fragment's callback manager from the LoginManager singleton so Facebook
        // results are no longer delivered to this fragment.
        LoginManager.getInstance().unregisterCallback(facebookCallbackManager)

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; the binding getter throws from here
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindUi and bindClickListeners need the binding. The Google launcher needs
        // googleSignInClient only at click time, and setupGoogleSignIn assigns it before any click
        // can happen.
        bindUi()
        bindClickListeners()
        observeState()
        setupGoogleSignIn()
        registerFacebookCallback()

        // When the host asks for email login, this jumps straight to the login fragment. navigated
        // stops the jump from repeating when the user comes back and this view is created again.
        if (!navigated) {
            if ((activity as? LoginDispatcherActivity)?.isLoginEmail == true) {
                findNavController().navigate(LoginFragmentDirections.toLoginFragment(null, null))
                navigated = true
            }
        }
    }

    private fun registerFacebookCallback() {
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object: FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The Facebook access token takes the same view-model path as the Google ID token.
                viewModel.loginWithSocial(result.accessToken.token, SocialProvider.FACEBOOK)
            }

            // Cancelling the Facebook dialog leaves the screen as it is, with no message.
            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                showDefaultError()
            }
        })
    }

    private fun setupGoogleSignIn() {
        // requestIdToken with the server client id is what makes account.idToken non-null in the
        // launcher callback. Without it, Google logins would stop silently at the null check.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.gsi_server_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        // Clears any Google account cached from an earlier sign-in, so each launch of the sign-in
        // intent starts from no signed-in account.
        googleSignInClient.signOut()
    }

    private fun showDefaultError() {
        // requireView throws if this runs after the view is gone.
        ErrorSnackbar.showSnackbar(requireActivity(), requireView(), getString(R.string.error_default))
    }

    private fun bindClickListeners() {
        with(binding) {
            googleButton.setOnClickListener {
                // Each login route records a session start before its flow begins.
                AnalyticsDispatcher.onSessionStart()
                googleSignInLauncher.launch(googleSignInClient.signInIntent)
            }
            facebookButton.setOnClickListener {
                AnalyticsDispatcher.onSessionStart()
                // The visible button only forwards to the hidden one, whose listener starts the
                // Facebook login. The result comes back through facebookCallbackManager.
                facebookRegisterHiddenButton.performClick()
            }
            facebookRegisterHiddenButton.setOnClickListener {
                // Asks for the email and public_profile read permissions, with the fragment as the
                // caller.
                LoginManager.getInstance()
                    .logInWithReadPermissions(this@LoginDispatcherFragment,
                        facebookCallbackManager, listOf( "email", "public_profile"))
            }
            registerButton.setOnClickListener {
                AnalyticsDispatcher.onSessionStart()
                findNavController().navigate(LoginFragmentDirections.toRegisterFragment())
            }
            cplusButton.setOnClickListener {
                // Passes the host's newsletter code and origin, or null when the host is not
                // LoginDispatcherActivity. The login activity then finishes so the web view is not
                // left on top of it.
                DeepLinkNavigator.openWebView(
                    requireContext(),
                    getString(R.string.cplus_login_wv_title),
                    "",
                    (activity as? LoginDispatcherActivity)?.forceCodeNl,
                    (activity as? LoginDispatcherActivity)?.origin)
                activity?.finish()
            }
            // Both buttons simply finish the activity, and bindUi shows only one of them depending
            // on canSkip.
            goNextButton.setOnClickListener {
                activity?.finish()
            }
            dispatcherCloseButton.setOnClickListener {
                activity?.finish()
            }
        }
    }

    private fun bindUi() {
        // Button visibility changes only when a social-connect config exists; otherwise the
        // layout's own visibility stays.
        val socialConnect = sessionState.getSocialConnect()
        if (socialConnect != null) {
            with(binding) {
                facebookButton.isVisible = socialConnect.useFacebook
                googleButton.isVisible = socialConnect.useGoogle
                cplusButton.isVisible = socialConnect.useCanalPlus
            }
        }

        // The URL placeholder is replaced before HTML parsing, so the link target is inside the
        // markup that fromHtml turns into spans.
        binding.cgvTextview.text =
            HtmlCompat.fromHtml(
                getString(R.string.login_dispatcher_cgv)
                    .replace("%URL_CGU%", viewModel.getMarketingRules()),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        // Without LinkMovementMethod the parsed links would render but not respond to taps.
        binding.cgvTextview.movementMethod = LinkMovementMethod.getInstance()

        binding.rgpdTextview.text =
            HtmlCompat.fromHtml(
                getString(R.string.register_rgpd_label)
                    .replace("%URL_DATA%", viewModel.getPrivacyRules()),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        binding.rgpdTextview.movementMethod = LinkMovementMethod.getInstance()

        // A non-LoginDispatcherActivity host counts as not skippable, so only the close button
        // shows.
        val canSkip = (activity as? LoginDispatcherActivity)?.isCanSkip ?: false
        binding.goNextButton.isVisible = canSkip
        binding.dispatcherCloseButton.isVisible = !canSkip

        // A blocking launch shows the default title; every other launch shows the onboarding
        // title.
        val isBlocking = (activity as? LoginDispatcherActivity)?.isBlocking ?: false
        binding.dispatcherOnboardingTitleLayout.isVisible = !isBlocking
        binding.dispatcherDefaultTitleLayout.isVisible = isBlocking

        with(binding.existingAccountText) {
            val suggestion = getString(R.string.existing_account_suggestion)
            val action = getString(R.string.login_action)
            // The clickable span runs from the first occurrence of the action text to the end. For
            // suggestion "Have one?" (9 chars) and action "Log in", the text is 16 chars long and
            // the span covers 10 to 16.
            val builder = SpannableString("$suggestion\n$action")
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    findNavController().navigate(LoginFragmentDirections.toLoginFragment(null, null))
                }
            }, builder.indexOf(action), builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = builder
            // Sets the colour shown while the link is pressed.
            highlightColor = ContextCompat.getColor(requireContext(), R.color.white)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun observeState() {
        // Collection is tied to the view lifecycle, so it stops at onDestroyView before the
        // binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    is ConfigState.Loading -> showLoading(true)
                    is ConfigState.Success -> {
                        // Set when the forced newsletter dialogs close the screen themselves.
                        var closeLater = false
                        when (val data = it.data) {
                            is UserEntity -> {
                                // These three calls run before the activity null check, so they
                                // happen even when the fragment is detached.
                                AnalyticsDispatcher.onUserLogin(data)
                                Purchasely.userLogin(data.id, null)
                                Batch.User.editor().setIdentifier(data.id).save()
                                if (activity != null) {
                                    val bookmarkSummary = (activity as? LoginDispatcherActivity)?.bookmarkSummary
                                    // Scoped to the host activity, so this is the same
                                    // ArticleViewModel instance the activity's other fragments
                                    // use.
                                    val articleVM: ArticleViewModel by activityViewModels()

                                    // A pending summary bookmark takes priority. On that branch no
                                    // newsletter opt-in runs and the loading indicator is not
                                    // turned off here.
                                    if (bookmarkSummary != null) {
                                        articleVM.toggleBookmark(bookmarkSummary)
                                    } else {
                                        val nlCode = (activity as? LoginDispatcherActivity)?.forceCodeNl
                                        val bookmarkArticle = (activity as? LoginDispatcherActivity)?.bookmarkArticle
                                        if (bookmarkArticle != null) {
                                            // Builds a summary from the related article. The
                                            // picture URL fills the URL list and two picture
                                            // fields, the date is the current instant, and the
                                            // remaining fields get empty strings, lists or null.
                                            val article: ArticleEntity.RelatedArticle = bookmarkArticle
                                            val pictureEntity = PictureEntity(
                                                article.pictureLegend,
                                                article.pictureCredit,
                                                "",
                                                listOf(article.pictureUrl),
                                                article.pictureUrl,
                                                article.pictureUrl
                                            )
                                            articleVM.toggleBookmark(
                                                ArticleSummaryEntity(
                                                    article.articleId,
                                                    article.free,
                                                    article.title,
                                                    article.format,
                                                    Instant.now(),
                                                    null,
                                                    "", "", "",
                                                    listOf(pictureEntity),
                                                    emptyList(),
                                                    emptyList()
                                                )
                                            )
                                            showLoading(false)
                                        }
                                        // The newsletter opt-in is only attempted when the session
                                        // holds a non-blank email; otherwise loading is just
                                        // hidden.
                                        if (nlCode != null) {
                                            val email = SessionManager.instance.getUserEmail()
                                            if (!email.isNullOrBlank()) {
                                                // From here the dialogs below finish the activity,
                                                // so the finish at the end of the Success branch is
                                                // skipped.
                                                closeLater = true
                                                // Subscribes to the single newsletter code. The
                                                // second callback shows the subscribed dialog and
                                                // the third shows the error dialog, and both finish
                                                // the activity when OK is pressed.
                                                val result = PresenterLocator.userPresenter.updateNewsletterOptins(
                                                    mapOf(nlCode to true),
                                                    {},
                                                    {
                                                        DialogHelper.showOkDialog(
                                                            requireActivity(),
                                                            "Ajout de newsletter",
                                                            "Vous êtes abonné à la newsletter",
                                                            "OK"
                                                        ) {
                                                            showLoading(false)
                                                            activity?.finish()
                                                        }
                                                    },
                                                    {
                                                        DialogHelper.showOkDialog(
                                                            requireActivity(),
                                                            "Ajout de newsletter",
                                                            "Une erreur est survenue, essayez plus tard dans Mon compte > Mes Newsletters",
                                                            "OK"
                                                        ) {
                                                            showLoading(false)
                                                            activity?.finish()
                                                        }
                                                    }
                                                )
                                                // A null return only hides the loading indicator.
                                                // closeLater stays true, so this branch does not
                                                // finish the activity itself.
                                                if (result == null) {
                                                    showLoading(false)
                                                }
                                            } else {
                                                showLoading(false)
                                            }
                                        } else {
                                            showLoading(false)
                                        }
                                    }
                                    // Runs after either bookmark branch; only the "newsletter"
                                    // origin opens a screen, and any other origin does nothing.
                                    val origin = (activity as? LoginDispatcherActivity)?.origin
                                    if (!origin.isNullOrBlank()) {
                                        when ((activity as? LoginDispatcherActivity)?.origin) {
                                            "newsletter" -> DeepLinkNavigator.openNewsletters(requireContext())
                                        }
                                    }
                                }
                            }
                            else -> showLoading(false)
                        }
                        // Nothing is finished when the host is not LoginDispatcherActivity.
                        if (!closeLater) (activity as? LoginDispatcherActivity)?.finish()
                    }

                    is ConfigState.Error -> {
                        // Errors keep the user on this screen with a snackbar so they can retry.
                        showLoading(false)
                        ErrorSnackbar.showErrorSnackbar(requireActivity(), requireView(), it.throwable)
                    }
                }
            }
        }
    }
}

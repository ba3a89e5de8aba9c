/*
 * Shows a subscription screen whose text and single button come from a view model shared with the
 * host activity. The button either opens a subscribe URL or places a phone call to a configured
 * number. onCreateView inflates the binding, onViewCreated fills the text and button and then
 * attaches the listeners, and onDestroyView drops the binding again.
 */
package fr.alrimex.edito.ui.account.subscription

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.binding.SubscriptionManagementFragmentBinding
import fr.airweb.alrimex.R
import app.helpers.DeepLinkNavigator
import app.helpers.SupportInfo
import presentation.user.UserPresenter
import app.startup.PresenterLocator
import viewmodel.SubscriptionManagementViewModel

class SubscriptionManagementFragment : BaseFragment() {
    companion object

    private var binding: SubscriptionManagementFragmentBinding? = null
    /**
     * Scoped to the host activity, so values set there before this fragment is shown are read
     * here.
     */
    private val viewModel: SubscriptionManagementViewModel by activityViewModels()
    /**
     * Read lazily, so it throws only when the number is first needed, either for the button label
     * or for dialing, and viewModel.phoneNumber is null; after that the value stays cached.
     */
    private val phoneNumber: String by lazy { viewModel.phoneNumber ?: throw IllegalStateException() }
    private val subscriptionManager : UserPresenter by lazy { PresenterLocator.userPresenter }
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws because binding
     * is null.
     */
    private val binder get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SubscriptionManagementFragmentBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val buttonText = viewModel.buttonText
        if (buttonText != null) {
            viewModel.description?.let { binder.subscriptionManagementText.text = it }
            binder.subscriptionManagementButton.text = buttonText
            // Removes any icon so this label is shown as text only, unlike the phone branch.
            binder.subscriptionManagementButton.icon = null
        } else {
            // Without a button text, the button shows the phone number to call
            viewModel.description?.let { binder.subscriptionManagementText.text = it }
            binder.subscriptionManagementButton.text = phoneNumber
            binder.subscriptionManagementButton.icon = requireContext().getDrawable(R.drawable.ic_phone)
        }

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binder.subscriptionManagementToolbar.setNavigationOnClickListener {
            // Finishes the whole host activity rather than just leaving this fragment.
            activity?.finish()
        }

        val subscribeUrl = viewModel.subscribeUrl
        if (subscribeUrl != null) {
            // Open the subscribe URL, with the user's details when logged in
            binder.subscriptionManagementButton.setOnClickListener {
                // Logged-in users get a URL built from subscribeUrl plus ?firstname=, &lastname=
                // and &email= parameters, with null names sent as empty text, followed by
                // &infodebug=.
                if (subscriptionManager.isUserLoggedIn()) {
                    // Uses cached user data (refresh = false). If onLoading is called, this
                    // tap opens nothing.
                    subscriptionManager.getUserInfo(
                        refresh = false,
                        onLoading = {},
                        onSuccess = { user ->
                            var url = subscribeUrl + "?firstname=" + Uri.encode(user.firstName ?: "") + "&lastname=" + Uri.encode(user.lastName ?: "") + "&email=" + Uri.encode(user.email) + "&infodebug=" + SupportInfo.instance.buildSupportEmailBody(user)
                            DeepLinkNavigator.instance.openUrl(requireContext(), "", url)
                        },
                        onError = {
                            DeepLinkNavigator.instance.openUrl(requireContext(), "", subscribeUrl+"?infodebug="+SupportInfo.instance.buildSupportEmailBody(null))
                        }
                    )
                } else {
                    // Same form as the onError case: only the infodebug parameter, with support
                    // text built without a user.
                    DeepLinkNavigator.instance.openUrl(requireContext(), "", subscribeUrl+"?infodebug="+SupportInfo.instance.buildSupportEmailBody(null))
                }
            }
        } else {
            // Without a subscribe URL: call the phone number
            binder.subscriptionManagementButton.setOnClickListener {
                // The permission is checked on every tap; when it is missing, this tap only asks
                // for it and does not dial.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Skipped when the fragment is not attached to an activity.
                    activity?.let {
                        // Request code 1 tags this request in the activity's permission result
                        // callback.
                        ActivityCompat.requestPermissions(
                            it,
                            arrayOf(Manifest.permission.CALL_PHONE),
                            1
                        )
                    }
                } else {
                    dialPhone()
                }
            }
        }
    }

    private fun dialPhone() {
        // ACTION_CALL starts the call directly instead of opening the dialer, which is why
        // CALL_PHONE is checked first.
        val dialIntent = Intent(Intent.ACTION_CALL)
        dialIntent.data = Uri.parse("tel:" + phoneNumber)

        startActivity(dialIntent)
    }
}

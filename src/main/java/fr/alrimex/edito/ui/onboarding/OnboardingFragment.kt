package fr.alrimex.edito.ui.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.binding.OnboardingFragmentBinding
import app.helpers.DeepLinkNavigator
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import preferences.TextScale

class OnboardingFragment : BaseFragment() {
    private var binding: OnboardingFragmentBinding? = null

    private var didomiListener: EventListener? = null

    /**
     * Launchers are created as field initializers because the activity-result API requires
     * registration before the fragment reaches STARTED.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onLocationPermissionResult(it)
        }

    /**
     * The result is deliberately unused: grant or refusal both continue to the notification step.
     */
    private fun onLocationPermissionResult(granted: Boolean) {
        // On enchaine par l'autorisation de notification...
        requestNotificationPermission()
    }

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onNotificationPermissionResult(it)
        }

    /**
     * Unused as well: the flow finishes whatever the answer.
     */
    private fun onNotificationPermissionResult(granted: Boolean) {
        // ...puis on termine l'onboarding
        finishOnboarding()
    }

    private fun setupAcceptButton() {
        getBinding().onboardingNextButton.setOnClickListener { onAcceptClicked(it) }
    }

    /**
     * Flow order is consent notice, then location, then notifications, then finish. When the
     * notice is visible, nothing continues here; the Didomi listener resumes the flow once it
     * closes.
     */
    private fun onAcceptClicked(view: View) {
        Didomi.getInstance().setupUI(requireActivity())
        if (!Didomi.getInstance().isReady()) {
            // Le SDK n'est pas prêt : on passe directement à la suite
            requestLocationPermission()
        } else if (!Didomi.getInstance().isNoticeVisible()) {
            // Aucune notice de consentement affichée : on passe directement à la suite
            requestLocationPermission()
        }
        // Sinon, le listener Didomi prend le relais à la fermeture de la notice
    }

    private fun requestLocationPermission() {
        // Préparation au déclenchement de la demande d'autorisation de localisation...
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // La permission est déjà autorisée, on peut aller voir la suite : l'autorisation de notification
            requestNotificationPermission()
        } else {
            // On déclenche la demande d'autorisation de localisation...
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    private fun requestNotificationPermission() {
        // La permission de notification n'existe que depuis Android 13 (Tiramisu).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Le consentement est déjà donné, on passe à l'écran suivant
                finishOnboarding()
            } else {
                // On déclenche la demande de consentement, et nous rappellera à la fin ...
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // On passe à l'écran suivant...
            finishOnboarding()
        }
    }

    /**
     * Throws if called before onCreateView has assigned the binding.
     */
    private fun getBinding(): OnboardingFragmentBinding = binding!!

    /**
     * Starts both navigations, records that onboarding is completed, then closes the host
     * activity; the safe call skips finishing when the fragment is no longer attached.
     */
    private fun finishOnboarding() {
        DeepLinkNavigator.openHome(requireContext())
        DeepLinkNavigator.openLoginDefault(
            context = requireContext(),
            isDismissable = false,
            showInProgressOverlay = true
        )
        TextScale.setOnboardingCompleted(true)
        activity?.finish()
    }

    private fun addDidomiListener() {
        // La notice ou les préférences de consentement ont été fermées : on poursuit l'onboarding
        val listener = object : EventListener() {
            override fun hideNotice(event: HideNoticeEvent) {
                requestLocationPermission()
            }

            override fun hidePreferences(event: HidePreferencesEvent) {
                requestLocationPermission()
            }
        }
        didomiListener = listener
        Didomi.getInstance().addEventListener(listener)
    }

    override fun onDestroyView() {
        didomiListener?.let { Didomi.getInstance().removeEventListener(it) }
        didomiListener = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before the button is wired, so a notice opened by a click is
        // already observed.
        addDidomiListener()
        setupAcceptButton()
    }
}

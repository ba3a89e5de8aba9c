/*
 * Lets a user request a password reset by email. onViewCreated wires the toolbar and reset button,
 * starts collectors on the view model's flows, and asks for the signed-in user's info so the email
 * field can be prefilled. The reset button checks the typed address locally and passes only a
 * well-formed one to the view model. The resulting state drives the loading indicator, an error
 * snackbar or navigation to a success screen.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.PatternsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.binding.ForgottenPasswordBinding
import app.helpers.ErrorSnackbar
import app.helpers.ActivityUtils
import app.login.ForgottenPasswordViewModel
import state.ConfigState
import state.ConfigState as UiResult
import fr.airweb.alrimex.R
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import session.SessionManager

class ForgottenPasswordFragment : BaseFragment() {

    private var _binding: ForgottenPasswordBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!
    private val viewModel: ForgottenPasswordViewModel by viewModels()

    private fun onSubmitClick(view: View) {
        submitEmail()
    }

    private fun setStateCollector(){
        // Scoped to viewLifecycleOwner, so both collectors are cancelled when the view is
        // destroyed, before _binding is cleared. whenStarted suspends the block while the view
        // lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launch{
            whenStarted {
                // Each collect suspends until its flow ends, so each collector needs its own child
                // coroutine; in one coroutine the second collector would never be reached.
                launch {
                    viewModel.userInfo.collect {
                        when(it){
                            // Loading and failure of the user lookup leave the field as it is;
                            // only success fills it.
                            UiResult.Loading -> {}
                            is UiResult.Failure -> {}
                            is UiResult.Success -> {
                                showLoading(false)
                                // Only the first component of the success data is used, and its
                                // email replaces whatever the field holds.
                                val (user, _) = it.data
                                binding.emailTextInput.setText(user.email)
                            }
                        }
                    }
                }
                launch {
                    // drop(1): the state kept from before (a success already shown) is not acted on again when the view comes back.
                    viewModel.state.drop(1).collect {
                        when ( it ) {
                            ConfigState.Loading -> {
                                showLoading(true)
                            }
                            is ConfigState.Success -> {
                                showLoading(false)
                                ActivityUtils.hideKeyboard(requireActivity())
                                // The navigation action depends on the host activity:
                                // LoginDispatcherActivity gets one action, any other activity gets
                                // the _Params one.
                                if ( activity is LoginDispatcherActivity) {
                                    findNavController().navigate(R.id.toResetPasswordSuccessFragment)
                                } else {
                                    findNavController().navigate(R.id.toResetPasswordSuccessFragment_Params)
                                }
                            }
                            is ConfigState.Error -> {
                                showLoading(false)
                                ErrorSnackbar.showErrorSnackbar(requireActivity(), requireView(), it.error)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun submitEmail() {
        val binding = binding
        try {
            val email = binding.emailTextInput.text.toString()
            // Cleared first so an earlier message goes away once the input passes.
            binding.emailInput.error = null
            when {
                email.isBlank() -> {
                    binding.emailInput.error = getString(R.string.email_compulsory)
                    binding.emailInput.errorIconDrawable=null
                }
                !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() -> {
                    binding.emailInput.error =
                        getString(R.string.email_invalid)
                    binding.emailInput.errorIconDrawable=null
                }
                else -> {
                    viewModel.resetPassword(
                        email
                    )
                }
            }
        }catch (e: Exception){
            // failures while submitting are ignored
        }

    }

    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClick(it) }
        binding.resetButton.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * The clicked view is ignored.
     */
    private fun onNavigateUpClick(it: View?) {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ForgottenPasswordBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no reference to the destroyed view; reading binding after
        // this throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        setStateCollector()
        // For a signed-out user no lookup runs and the email field starts empty.
        if (SessionManager.isLoggedIn) {
            viewModel.loadUserInfo()
        }
    }
}

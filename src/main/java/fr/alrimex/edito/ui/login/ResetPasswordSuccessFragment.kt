/*
 * Shows the confirmation screen after a password reset, where both the toolbar navigation icon and
 * the main button pop back up the navigation stack.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.binding.ResetPasswordSuccessFragmentBinding
import fr.airweb.alrimex.R

class ResetPasswordSuccessFragment : BaseFragment() {

    private var binding: ResetPasswordSuccessFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and reading it outside that window
     * throws.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ResetPasswordSuccessFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's default button and subtitle texts are kept only inside
        // LoginDispatcherActivity, and any other host gets the reset-password-success strings
        // instead.
        if(activity !is LoginDispatcherActivity) {
            requireBinding.resetButton.text = getString(R.string.reset_password_success_button)
            requireBinding.subtitle.text = getString(R.string.reset_password_success_subtitle)
        }

         with(requireBinding){
             toolbar
                 .setNavigationOnClickListener {
                     findNavController().navigateUp()
                 }

             resetButton
                 .setOnClickListener {
                     // Does the same as the toolbar's navigation icon, so the button offers no
                     // other way out.
                     findNavController().navigateUp()
                 }

         }
    }
}

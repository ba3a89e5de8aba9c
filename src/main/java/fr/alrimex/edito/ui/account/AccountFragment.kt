/*
 * Shows the account screen as a list of rows that AccountAdapter builds from the current user, and
 * handles logout. userState drives the rows. logoutState drives the loading indicator, the logout
 * analytics event and a user reload. onResume calls getUserInfo every time, so the rows follow
 * changes made on other screens. The binding exists only between onCreateView and onDestroyView,
 * and both collectors live in the view's lifecycle scope.
 */
package fr.alrimex.edito.ui.account

import accountlist.AccountAdapter
import analytics.AnalyticsDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountViewModel
import app.base.BaseFragment
import app.binding.AccountFragmentBinding
import app.helpers.DeepLinkNavigator
import app.helpers.ErrorSnackbar
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.launch
import state.ConfigState

/**
 * The account tab: AccountAdapter's rows for the session as it is when the user is (re)loaded
 * (logged out, logged in, subscriber), each row opening its own screen.
 */
class AccountFragment : BaseFragment() {

    private var _binding: AccountFragmentBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: AccountViewModel by viewModels()

    /**
     * It is lazy because requireContext and requireActivity need the fragment to be attached. The
     * two lambdas are the login and logout actions given to the rows.
     */
    private val adapter: AccountAdapter by lazy {
        AccountAdapter(
            requireContext(),
            requireActivity(),
            { DeepLinkNavigator.openLoginDefault(requireContext()) },
            { viewModel.logOut() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AccountFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Back from login, register, a purchase or the parameters: the rows follow the session.
        viewModel.getUserInfo()
    }

    private fun observeState() {
        // Collection stops when the view is destroyed and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userState.collect {
                // Loading is not handled here, so the rows stay as they are while a reload runs. A
                // Success whose data is not a UserEntity builds the logged-out rows.
                when (it) {
                    is ConfigState.Success<*> -> adapter.buildItems(it.data as? UserEntity)
                    // No stored user: the logged-out rows.
                    is ConfigState.Error -> adapter.buildItems(null)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.logoutState.collect {
                when (it) {
                    is ConfigState.Loading -> showLoading(true)
                    is ConfigState.Success<*> -> {
                        // The analytics logout event is sent before the user is reloaded. The
                        // reload then rebuilds the rows in logged-out form.
                        showLoading(false)
                        AnalyticsDispatcher.onLogout()
                        viewModel.getUserInfo()
                    }
                    is ConfigState.Error -> {
                        showLoading(false)
                        ErrorSnackbar.showErrorSnackbar(requireActivity(), requireView(), it.error)
                        // The local user is cleared even when the server refuses the logout.
                        viewModel.getUserInfo()
                    }
                }
            }
        }
    }
}

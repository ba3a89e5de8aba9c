/*
 * Shows the signed-in user's favorites in a vertical list, or an empty or not-allowed message in
 * their place. onViewCreated attaches one lazily built adapter to the RecyclerView and opens login
 * for a signed-out user. onResume then either reloads from the view model or shows the not-allowed
 * state, so the list is rebuilt every time the screen comes back to the foreground. The adapter's
 * callback also calls reloadData, so a change made from a row redraws the whole list.
 */
package fr.alrimex.edito.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.FavoritesFragmentBinding
import app.helpers.DeepLinkNavigator
import fr.airweb.alrimex.R
import viewmodels.FavoritesViewModel
import adapters.FavoritesAdapter
import session.SessionManager

class FavoritesFragment : BaseFragment() {
    private var _binding: FavoritesFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: FavoritesViewModel by viewModels ()

    /**
     * Created on first use in setupRecyclerView, after attachment, so requireContext succeeds; the
     * instance outlives view recreation and is reattached to each new RecyclerView.
     */
    private val adapter: FavoritesAdapter by lazy {
        FavoritesAdapter(requireContext()) { reloadData() }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FavoritesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before the binding is dropped, so the adapter, which lives as long as the
        // fragment, is not left attached to a destroyed view.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        _binding = null
    }


    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FavoritesFragment.adapter
        }

    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from the login screen opened in onViewCreated
        // shows the list once the user has signed in.
        if(SessionManager.isLoggedIn())
            reloadData()
        else{
            showNotAllowedState()
        }
    }

    private fun showNotAllowedState(){
        binding.favoritesEmptyTitle.run {
            text = getString(R.string.favorites_not_allowed_title)
            visibility = View.VISIBLE
        }
        binding.favoritesEmptyImage.visibility = View.VISIBLE
    }

    /**
     * With an empty list both the title and the image become VISIBLE, and with one or more items
     * both are GONE.
     */
    private fun reloadData(){
        viewModel.getFavorites().let{
            adapter.setItems(it)
            binding.favoritesEmptyTitle.run {
                visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }

            binding.favoritesEmptyImage.run {
                visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }

            // The title view is shared with the not-allowed state, so its text is reset here even
            // when it is hidden.
            binding.favoritesEmptyTitle.text = getText(R.string.favorites_empty_title)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(null)
        setupRecyclerView()
        // This only opens login; until the user signs in, onResume keeps showing the not-allowed
        // state.
        if (!SessionManager.isLoggedIn()) {
            DeepLinkNavigator.openLoginDefault(requireContext())
        }
    }


}
